/*
 * Opens the detail screen of the product shown on the cover of a cover-left row. onClick casts the
 * adapter's context to TaoBaoActivity and turns the product's appNumIid into a long. It then asks
 * that activity to start the intent built by ProductInfoActivity.newIntent.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class  CoverLeftRowCoverClickListener implements View.OnClickListener {
    final AppTaobaoProduct product;
    final CoverRowGridAdapter adapter;

    CoverLeftRowCoverClickListener(CoverRowGridAdapter adapter, AppTaobaoProduct p) {
        this.adapter = adapter;
        this.product = p;
    }


    @Override
    public void onClick(View v) {
        TaoBaoActivity activity = (TaoBaoActivity)adapter.context;
        Long id = Long.valueOf(product.getAppNumIid());
        activity.startOtherActivity(ProductInfoActivity.newIntent(adapter.context, id.longValue()));

    }
}
