package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity2 homeActivity;

	public ProductItemClickListener(NavHomeActivity2 homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long itemId) {
		// The row's item id is passed on as the product id. Zero or negative ids open no screen.
		if (itemId > 0) {
			homeActivity.startOtherActivity(ProductInfoActivity.newIntent(homeActivity.getContext(), itemId));
		}
	}

}
