/*
 * Shows a dialog, reads the whole viewing history off the UI thread, then cuts out the pager's
 * current page. Back on the UI thread it ends loading and either gives the page to the adapter or
 * shows a no-more-data toast.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the viewing history (kept on the device) using the screen's pager, then passes
 * the page and pager.append to the adapter.
 */
public class LoadProductTask extends AsyncTask<Void, Void, List<AppTaobaoProduct>> {
	final ProductViewHistory history;

	public LoadProductTask(ProductViewHistory history, AccessMarker marker) {
		this.history = history;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ProductViewHistory.getActivityContext(history).showPopDialog();
	}

	@Override
	protected List<AppTaobaoProduct> doInBackground(Void... params) {
		List<AppTaobaoProduct> products = TaobaoappApi.getInstance().getProductViewHistory();
		Pager pager = ProductViewHistory.getPager(history);
		// With page 3 and size 10 over 25 items, from is 20 and to is 25, giving 5 items. A page
		// past the end clamps both bounds to the size and yields an empty list.
		int from = Math.min((pager.pageNumber - 1) * pager.pageSize, products.size());
		int to = Math.min(from + pager.pageSize, products.size());
		// subList is only a view of the full list, so the page is copied.
		return new ArrayList<AppTaobaoProduct>(products.subList(from, to));
	}

	@Override
	protected void onPostExecute(List<AppTaobaoProduct> page) {
		super.onPostExecute(page);
		// Loading ends before the empty check, so both outcomes close it.
		history.endLoading();
		if (page.size() > 0) {
			ProductViewHistory.getHistoryAdapter(history).refresh(page, ProductViewHistory.getPager(history).append);
		} else {
			history.toastshow(history.getString(R.string.no_more_data));
		}
	}
}
