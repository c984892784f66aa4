/*
 * Shows a paged list of news items that load one page at a time. onCreate resets the pager and
 * starts NewsListLoadTask. Clicking the footer calls triggerNextPage, which advances the pager and
 * starts another task. The task reaches the pager, adapter and inflater through the static
 * accessors. Tapping a row opens either an in-app web page or AdvertiseDetailActivity.
 */
package com.cyvino.taobao.demo.m1.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.libs4and.utils.TaskUtils;

import unnamed.NewsListAdapter;
import unnamed.NewsListClickListener;
import unnamed.NewsListLoadTask;

/**
 * 新闻资讯列表
 */
public class NewsListActivity extends TaoBaoActivity implements AdapterView.OnItemClickListener {

	private static final String TITLE_NEWS = "新闻资讯";
	
	private static final String TAG = "NewsListActivity";


	/**
	 * Shared by every load. refresh resets it, loadNextPage advances it, and load tasks read it
	 * through getPager.
	 */
	private Pager pager = new Pager(1, 24);

	private ListView listView;
	private View footerView;

	private NewsListAdapter adapter;
	private ActionBar actionBar;
	private NewsListLoadTask loadTask;

	@Override
	public View instanceTop() {
	    actionBar = new ActionBar(this, super.instanceTop(), TITLE_NEWS);
		return actionBar.getRootView();
	}

	@Override
	public View instanceCenter() {
		View rootView = getInflater().inflate(R.layout.news_list, null);
		listView = (ListView)rootView.findViewById(R.id.list);
		// The progress footer sits below the rows as an extra list item, and clicking it loads the
		// next page.
		footerView = getInflater().inflate(R.layout.progressbar_footer, null);
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new NewsListClickListener(this));
		
		adapter = new NewsListAdapter(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	/**
	 * Resets the pager before loading, so the first request starts from the pager's initial page.
	 */
	private void refresh() {
		pager.resetPage();
		loadAdvertises();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh();
	}

	private void loadAdvertises() {
		// The previous task is passed to TaskUtils.cancelTaskInterrupt before a new one replaces
		// it. This means quick successive loads leave only the latest task in loadTask.
		TaskUtils.cancelTaskInterrupt(loadTask);
		loadTask = new NewsListLoadTask(this, null);
		loadTask.execute();
	}
	
	
	public static void triggerNextPage(NewsListActivity instance) {
		instance.loadNextPage();
	}

	public static LayoutInflater getInflaterFrom(NewsListActivity instance) {
		return instance.getInflater();
	}

	public static TaoBaoActivity getTaoBaoContext(NewsListActivity instance) {
		return instance.context;
	}

	/**
	 * The page moves forward before the task is created, so the new task reads the advanced page.
	 */
	private void loadNextPage() {
		pager.nextPage();
		loadAdvertises();
	}
	
	
	
	public static Pager getPager(NewsListActivity instance) {
		return instance.pager;
	}

	public static NewsListAdapter getAdapter(NewsListActivity instance) {
		return instance.adapter;
	}
    /*
     * this method is called when a list item is clicked.
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item is logged with its position and the adapter count, then shown as a toast,
		// and nothing is opened.
		Advertise news = adapter.getItem(position);
		if (news != null) {
			// Click-out items open their HTML URL and title in WebViewInClientActivity. Other
			// items open the detail page by their id, with type "news".
			if(news.isAppIsclickout()){
				Intent intent = new Intent(getContext(), WebViewInClientActivity.class);
				intent.putExtra("webviewurl", news.getAppHtmlurl()); 
				intent.putExtra("webviewtitle", news.getAppTitle());
				startOtherActivity(intent);
			}else{
				startOtherActivity(AdvertiseDetailActivity.createIntent(getContext(), news.getAppId(), "news", news.getAppTitle()));
			}
		} else {
			Log.e(TAG, "点击的新闻对象不存在（数组越界?） ， position: "+position+", list.size="+adapter.getCount());
			Toast.makeText(getApplicationContext(), "该新闻不存在", Toast.LENGTH_SHORT).show();
		}
	}
	
}
