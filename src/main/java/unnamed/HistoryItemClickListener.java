package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final ProductViewHistory history;

	public HistoryItemClickListener(ProductViewHistory history) {
		this.history = history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ProductListAdapter gives the product id, -1 for the footer and rows without an id.
		if (id > 0) {
			history.startOtherActivity(ProductInfoActivity.newIntent(history, id));
		}
	}
}
