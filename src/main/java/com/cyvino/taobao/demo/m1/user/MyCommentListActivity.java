/*
 * Lists the user's comments 10 per page, reusing the chat list layout, with a "load more" footer
 * and clickable rows. onCreate wires the footer and item listeners, then requests page 1.
 * MyCommentListStateListener passes each reply to onCommentDataReceived, which parses it. The
 * first non-empty page creates the adapter, and later pages are appended. An empty or unparsable
 * page decrements pageIndex so the page nextPage advanced to is asked for again.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.CommentAdapter;
import unnamed.CommentItemClickListener;
import unnamed.MyCommentListClickListener;
import unnamed.MyCommentListStateListener;

public class MyCommentListActivity extends TaoBaoActivity {
	private ListView listView;
	private CommentAdapter commentAdapter;
	private View footerView;
	private int pageIndex = 1;
	private int pageSize = 10;
	private List<CommentInfo> commentList = new ArrayList<CommentInfo>();

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.chat_list, null);
		listView = (ListView) center.findViewById(R.id.listView1);

		return center;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		TextView title = (TextView) top.findViewById(R.id.top_title_text);
		title.setText(getString(R.string.my_comment_list));
		return top;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		loadCommentPage();
	}

	private void initView() {
		footerView = LayoutInflater.from(context).inflate(R.layout.load_more, null);

		listView.setOnItemClickListener(new CommentItemClickListener(
				this));
		// The footer is added before any adapter is set. The adapter is attached only once the
		// first page arrives.
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new MyCommentListClickListener(
				this));
	}

	private void loadCommentPage() {
		System.out.println("page=" + pageIndex);
		showPopDialog();
		// Unlike the chat list, this uses the paged list request, passing the size and index as
		// strings.
		ApiRequests.createPagedListRequest(ApiConfig.getCommentListApi(), String.valueOf(pageSize),
				String.valueOf(pageIndex), context).getAsyncData(
				asyncListener);

	}

	/**
	 * Created when the activity object is built, so it already exists when onCreate calls
	 * loadCommentPage.
	 */
	AsyncListener asyncListener = new MyCommentListStateListener(this);

	public static void requestCommentPage(MyCommentListActivity host) {
		host.loadCommentPage();
	}

	public static void onCommentDataReceived(MyCommentListActivity host,
			Object data) {
		host.updateCommentList(data);
	}

	private void updateCommentList(Object data) {
		System.out.println("api处理的数据" + data);
		List<CommentInfo> infos = JsonParser.getCommentList(data.toString());
		if (infos != null && infos.size() > 0) {
			if (commentAdapter == null) {
				this.commentList = infos;
				commentAdapter = new CommentAdapter(context);
				commentAdapter.refresh(commentList);
				listView.setAdapter(commentAdapter);
			} else {
				commentAdapter.refresh(infos, true);
			}
		} else {
			// An empty reply after nextPage moved the counter from 1 to 2 sets it back to 1.
			pageIndex--;
			toastshow(getString(R.string.no_more_data));
		}
	}

	public static int nextPage(MyCommentListActivity host) {
		host.pageIndex++;
		return host.pageIndex;
	}
}
