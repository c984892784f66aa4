/*
 * Shows the user's private chats 10 at a time, with a "load more" footer and a long-press delete.
 * onCreate adds the footer and context menu, then requests page 1. MyChatListStateListener
 * receives the reply and passes it back through onChatDataReceived to updateChatList. That method
 * builds the adapter on the first non-empty page and appends to it afterwards. The footer's
 * listener is expected to call nextPage and then requestChatPage, and an empty reply undoes that
 * step.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ChatInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.ChatDeleteTask;
import unnamed.ChatListAdapter;
import unnamed.MyChatListClickListener;
import unnamed.MyChatListStateListener;

public class MyChatListActivity extends TaoBaoActivity {
	private ListView listView;
	private ChatListAdapter chatAdapter;
	private View footerView;
	/**
	 * Page numbers start at 1. The number is only raised by nextPage and lowered after an empty
	 * reply.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private List<ChatInfo> chatList = new ArrayList<ChatInfo>();
	/**
	 * The only context menu entry, so onContextItemSelected handles just this id.
	 */
	private static final int MENU_ACTION_ID = Menu.FIRST + 1;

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
		title.setText(getString(R.string.my_chat_list));
		return top;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		loadChatPage();
	}

	private void initView() {
		footerView = LayoutInflater.from(context).inflate(R.layout.load_more, null);
		registerForContextMenu(listView);
		// The footer is added here, while the adapter is set only later in updateChatList. Older
		// ListView versions require footers to be added before setAdapter.
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new MyChatListClickListener(
				this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(Menu.NONE, MENU_ACTION_ID, Menu.NONE, R.string.del_chat);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		Log.i("LDS", "onContextItemSeleted");
		// The superclass gets the item first, and its result is returned unless this id overrides
		// it to true.
		boolean swallow = super.onContextItemSelected(item);
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		ChatInfo chat = chatAdapter.getItem(menuInfo.position);
		switch (item.getItemId()) {
		case MENU_ACTION_ID:
			deleteChat(menuInfo.position, chat.getAppId());
			swallow = true;
			break;
		}
		return swallow;
	}
	
	private void deleteChat(int position, String chatId){
		// The position goes to the task together with the chat id, so the task can find the row to
		// change after the delete.
		new ChatDeleteTask(this, position).execute(new String[] {chatId });
	}

	private void loadChatPage() {
		showPopDialog();
		// Page size and index are sent as strings. The reply arrives at asyncListener, not as a
		// return value.
		ApiRequests.createPagedRecordRequest(ApiConfig.getChatListApi(),
				String.valueOf(pageSize), String.valueOf(pageIndex), context)
				.getAsyncData(asyncListener);

	}

	/**
	 * Field initialisers run before onCreate, so this listener exists by the time loadChatPage
	 * first uses it.
	 */
	AsyncListener asyncListener = new MyChatListStateListener(this);

	public static void requestChatPage(MyChatListActivity host) {
		host.loadChatPage();
	}

	public static void onChatDataReceived(MyChatListActivity host,
			Object data) {
		host.updateChatList(data);
	}

	private void updateChatList(Object data) {
		System.out.println("api处理的数据" + data);
		List<ChatInfo> infos = JsonParser.getChatList(data.toString());
		// An empty page rolls the counter back. For example, if nextPage moves it to 3 and page 3
		// is empty, pageIndex returns to 2, so the next tap asks for 3 again.
		if (infos != null && infos.size() > 0) {
			if (chatAdapter == null) {
				// Only the first page keeps its list in chatList. Later pages go straight into the
				// adapter with the append flag set.
				this.chatList = infos;
				chatAdapter = new ChatListAdapter(context);
				chatAdapter.refresh(chatList);
				listView.setAdapter(chatAdapter);
			} else {
				chatAdapter.refresh(infos, true);
			}
		} else {
			pageIndex--;
			toastshow(getString(R.string.no_more_data));
		}
	}

	public static ChatListAdapter getChatAdapter(MyChatListActivity host) {
		return host.chatAdapter;
	}

	/**
	 * Increments first and returns the new value, which the next request then uses.
	 */
	public static int nextPage(MyChatListActivity host) {
		host.pageIndex++;
		return host.pageIndex;
	}
}
