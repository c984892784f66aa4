/*
 * Screen that lists the user's shared products in a ListView, with a footer that fetches more.
 * onCreate resets the pager to its first page and starts a ShareProductsLoadTask. triggerNextPage
 * advances the pager, which also sets append, and starts a new task. The static accessors give the
 * separate listener, adapter and task classes access to the activity's context, pager, adapter and
 * inflater.
 */
package com.cyvino.taobao.demo.m1.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.libs4and.utils.TaskUtils;

import unnamed.MyShareClickListener;
import unnamed.MyShareItemClickListener;
import unnamed.ShareProductAdapter;
import unnamed.ShareProductsLoadTask;

/**
 * 我的分享: the products the user shared, a page at a time; the footer loads the next page.
 */
public class MyShareActivity extends TaoBaoActivity {

	private static final String TITLE_SHARE = "我的分享";

	/**
	 * Pages of 24 starting at 1; getPager exposes this pager to the helper classes.
	 */
	private Pager pager = new Pager(1, 24);
	private ListView listView;
	private ShareProductAdapter adapter;
	private ShareProductsLoadTask loadTask;

	@Override
	public View instanceTop() {
		return new ActionBar(this, super.instanceTop(), TITLE_SHARE).getRootView();
	}

	@Override
	public View instanceCenter() {
		View rootView = getInflater().inflate(R.layout.news_list, null);
		listView = (ListView) rootView.findViewById(R.id.list);
		View footerView = getInflater().inflate(R.layout.progressbar_footer, null);
		// The footer is added before setAdapter, because older Android versions accept
		// addFooterView only before an adapter is set.
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new MyShareClickListener(this));
		adapter = new ShareProductAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyShareItemClickListener(this));
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets page 1 and clears append, so the first load replaces the rows instead of adding to
		// them.
		pager.resetPage();
		loadShares();
	}

	private void loadShares() {
		// The previous task is cancelled before a new one starts, so only the newest load task is
		// kept in loadTask.
		TaskUtils.cancelTaskInterrupt(loadTask);
		loadTask = new ShareProductsLoadTask(this);
		loadTask.execute();
	}

	public static void triggerNextPage(MyShareActivity activity) {
		// nextPage raises pageNumber, e.g. from 1 to 2, and sets append, so the loaded page is
		// added below the rows already shown.
		activity.pager.nextPage();
		activity.loadShares();
	}

	public static Context getContext(MyShareActivity activity) {
		return activity.context;
	}

	public static Pager getPager(MyShareActivity activity) {
		return activity.pager;
	}

	public static ShareProductAdapter getAdapter(MyShareActivity activity) {
		return activity.adapter;
	}

	public static LayoutInflater getInflater(MyShareActivity activity) {
		return activity.getInflater();
	}
}
