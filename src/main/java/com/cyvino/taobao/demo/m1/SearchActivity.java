/*
 * Shows a keyword list under a full-search action bar. onCreate starts a KeywordFetchTask that
 * fills the list. Tapping a keyword opens NavSearchActivity with that keyword's app value, and
 * submitted input is handled by SearchInputSubmitListener. The static accessors at the end let
 * those helper classes reach this screen's action bar, adapter and pager.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.ActionBar.Mode;

import unnamed.SearchInputSubmitListener;
import unnamed.KeywordAdapter;
import unnamed.KeywordFetchTask;

public class SearchActivity extends TaoBaoActivity implements AdapterView.OnItemClickListener {
	private ActionBar actionBar;
	private ListView listView;
	private KeywordAdapter adapter;
	private KeywordFetchTask loadTask;
	private Pager pager = new Pager(1, 24);

	@Override
	public View instanceCenter() {
		View layout = getInflater().inflate(R.layout.full_search, null);

		listView = (ListView) layout.findViewById(R.id.keyword_list);

		adapter = new KeywordAdapter(this, this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		return layout;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop());
		actionBar.setMode(Mode.FULL_SEARCH);
		actionBar.setSearchListener(new SearchInputSubmitListener(this));
		return actionBar.getRootView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new task is created and started on each onCreate, so recreating the screen fetches the
		// keywords again.
		loadTask = new KeywordFetchTask(this, null);
		loadTask.execute();
	}

	// 点击关键字后查询
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("onclick: " + position);
		// A null item, for example at a position the adapter does not cover, is ignored and
		// nothing is opened.
		Keyword keyword = adapter.getItem(position);
		if (keyword != null) {
			startOtherActivity(NavSearchActivity.createIntent(this, keyword.getAppValue()));
		}
	}

	// Accessors for the listeners and the task of this screen.

	public static ActionBar getActionBar(SearchActivity activity) {
		return activity.actionBar;
	}

	public static KeywordAdapter getAdapter(SearchActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns the screen's single Pager instance, so callers that change it share that state.
	 */
	public static Pager getPager(SearchActivity activity) {
		return activity.pager;
	}
}
