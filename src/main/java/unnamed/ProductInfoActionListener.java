/*
 * Click handler that calls ProductInfoActivity.startFetch, so a tap on the bound view runs the
 * activity's fetch routine.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductInfoActionListener implements
	    android.view.View.OnClickListener {
	final ProductInfoActivity activity;

	public ProductInfoActionListener(ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductInfoActivity.startFetch(activity);		
	}
}
