/*
 * Loads community events one page at a time on a background task. onCreate fixes the type, then
 * calls loadPage once. Tapping the footer advances the shared pager and loads again. Each load
 * shows a dialog, runs the API call off the main thread, and back on the main thread either hands
 * the rows to the adapter or undoes the page step and shows a toast. The type field is read inside
 * the background task, so it must be set before loadPage runs.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

import unnamed.AppConstants;
import unnamed.DynamicListAdapter;

/**
 * 社区动态: the server's dynamics of the type in the DYNAMIC_TYPE extra ("home" when none), ten
 * per page; the footer loads the next page.
 */
public class SnsActivity extends TaoBaoActivity {
	private ListView listView;
	private DynamicListAdapter adapter;
	private String type;
	/**
	 * Shared between the footer click, which advances it, the task, which sends it and reads its
	 * append flag, and the empty-result branch, which lowers pageNumber again.
	 */
	private Pager pager = new Pager(1, 10);

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.chat_list, null);
		listView = (ListView) center.findViewById(R.id.listView1);
		View footerView = getInflater().inflate(R.layout.load_more, null);
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The page moves forward before the request goes out; if the answer comes back
				// empty, onPostExecute undoes this step.
				pager.nextPage();
				loadPage();
			}
		});
		adapter = new DynamicListAdapter(this);
		listView.setAdapter(adapter);
		return center;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		TextView title = (TextView) top.findViewById(R.id.top_title_text);
		title.setText("社区动态");
		return top;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra(AppConstants.DYNAMIC_TYPE);
		if (type == null) {
			type = "home";
		}
		loadPage();
	}

	private void loadPage() {
		new AsyncTask<Void, Void, List<DynamicInfo>>() {
			@Override
			protected void onPreExecute() {
				showPopDialog();
			}

			@Override
			protected List<DynamicInfo> doInBackground(Void... params) {
				try {
					// Both catch blocks fall through to the null return, which onPostExecute
					// handles like an empty page.
					return TaobaoappApi.getInstance().getDynamicList(getApplicationContext(), type, pager).getArray();
				} catch (SimpleHttpException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(List<DynamicInfo> infos) {
				endLoading();
				// A null list (a failed request) and an empty list take the same branch.
				if (infos != null && infos.size() > 0) {
					adapter.refresh(infos, pager.append);
				} else {
					// An empty page steps back, so the next tap asks for the same page again.
					pager.pageNumber--;
					toastshow(getString(R.string.no_more_data));
				}
			}
		}.execute();
	}
}
