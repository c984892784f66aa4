package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * Handles clicks on the second small image of a type one row. adapter.context must be a
 * TaoBaoActivity for the cast to succeed.
 */
class ProductClickListenerThree implements View.OnClickListener {
    final AppTaobaoProduct product;
    final CoverRowGridAdapter adapter;

    ProductClickListenerThree(CoverRowGridAdapter paramCoupleTripleAdapter3, AppTaobaoProduct p) {
        this.adapter = paramCoupleTripleAdapter3;
        this.product = p;
    }


    @Override
    public void onClick(View v) {
        TaoBaoActivity mainactivity = (TaoBaoActivity) adapter.context;
        // The product id must be a numeric string, or Long.valueOf throws NumberFormatException.
        Long id = Long.valueOf(product.getAppNumIid());
        mainactivity.startOtherActivity(ProductInfoActivity.newIntent(adapter.context, id.longValue()));

    }
}
