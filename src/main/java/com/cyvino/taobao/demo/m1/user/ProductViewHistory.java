/*
 * Shows recently viewed products with a "load more" footer. instanceCenter builds the list,
 * footer, one adapter and an item click handler. onCreate resets the pager and starts a
 * LoadProductTask. The footer listener calls requestNextPage, which advances the pager and starts
 * a new task. Every start cancels the previous task first, so at most one load started here is
 * running.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.libs4and.utils.TaskUtils;

import unnamed.HistoryItemClickListener;
import unnamed.LoadProductTask;
import unnamed.ProductListAdapter;
import unnamed.ProductViewHistoryClickListener;

public class ProductViewHistory extends TaoBaoActivity {
	private static final CharSequence TITLE = "最新看过的商品";

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.product_history, null);
		listView = (ListView) center.findViewById(R.id.list);

		footerView = getInflater().inflate(R.layout.load_more, null);
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new ProductViewHistoryClickListener(
				this));

		// The adapter is created once with the view, and each load task reaches it through
		// getHistoryAdapter.
		historyAdapter = new ProductListAdapter(this);
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		return center;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		TextView title = (TextView) top.findViewById(R.id.top_title_text);
		title.setText(TITLE);
		return top;
	}

	/**
	 * Constructed with 1 and 24. resetPage and nextPage change it in place before each load.
	 */
	private Pager pager = new Pager(1, 24);
	private LoadProductTask loadTask;
	private ListView listView;
	private ProductListAdapter historyAdapter;
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resetAndLoad();
	}

	private void resetAndLoad() {
		pager.resetPage();
		startLoadTask();
	}

	private void loadNextPage() {
		pager.nextPage();
		startLoadTask();
	}

	private void startLoadTask() {
		// The previous task is cancelled before a new one replaces it, so a slow older load cannot
		// be the one still running.
		TaskUtils.cancelTaskInterrupt(loadTask);
		loadTask = new LoadProductTask(this, null);
		loadTask.execute();
	}

	public static void requestNextPage(ProductViewHistory host) {
		host.loadNextPage();
	}

	public static Pager getPager(ProductViewHistory host) {
		return host.pager;
	}

	public static ProductListAdapter getHistoryAdapter(ProductViewHistory host) {
		return host.historyAdapter;
	}

	/**
	 * Returns the activity's context field, which helper classes use for UI work tied to this
	 * screen.
	 */
	public static TaoBaoActivity getActivityContext(ProductViewHistory host) {
		return host.context;
	}
}
