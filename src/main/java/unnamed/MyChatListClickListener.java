/*
 * On each click, moves the chat list to its next page and then sends a page request, in that
 * order.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.user.MyChatListActivity;

public class MyChatListClickListener implements View.OnClickListener {

	final MyChatListActivity activity;
	
	public MyChatListClickListener(MyChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyChatListActivity.nextPage(activity);
		MyChatListActivity.requestChatPage(activity);
	}
}
