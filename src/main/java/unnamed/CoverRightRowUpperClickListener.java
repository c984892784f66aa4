package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * Handles clicks on the first small image of a cover-right row. It opens that product's detail screen
 * through the hosting TaoBaoActivity.
 */
class CoverRightRowUpperClickListener implements View.OnClickListener {
    final AppTaobaoProduct product;
    final CoverRowGridAdapter adapter;

    CoverRightRowUpperClickListener(CoverRowGridAdapter adapter, AppTaobaoProduct p) {
        this.adapter = adapter;
        this.product = p;
    }


    @Override
    public void onClick(View v) {

        TaoBaoActivity activity = (TaoBaoActivity) adapter.context;
        // The product id must be a numeric string, or Long.valueOf throws NumberFormatException.
        Long id = Long.valueOf(product.getAppNumIid());
        activity.startOtherActivity(ProductInfoActivity.newIntent(adapter.context, id.longValue()));
    }
}
