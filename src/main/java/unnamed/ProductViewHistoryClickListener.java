/*
 * Asks the product view history to request its next page each time the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.user.ProductViewHistory;

public class ProductViewHistoryClickListener implements View.OnClickListener {
	final ProductViewHistory history;

	public ProductViewHistoryClickListener(ProductViewHistory history) {
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		ProductViewHistory.requestNextPage(history);
	}
}
