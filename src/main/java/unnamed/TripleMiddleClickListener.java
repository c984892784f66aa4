/*
 * Opens the product page for the middle picture of a triple row through the TaoBaoActivity cast of
 * the adapter's context. The intent comes from ProductInfoActivity.newIntent with the product's
 * num iid as a Long. Any other context type fails the cast.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class TripleMiddleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			((TaoBaoActivity) adapter.context).startOtherActivity(ProductInfoActivity.newIntent(adapter.context,
					Long.valueOf(product.getAppNumIid())));
		}
		final PairTripleGridAdapter adapter;
		final AppTaobaoProduct product;
		TripleMiddleClickListener(PairTripleGridAdapter adapter, AppTaobaoProduct product)
		  {this.adapter=adapter;this.product=product;}
	}
