/*
 * Routes a tap in the notification list by the tapped PushMessage's type. The type "comment" opens
 * MyCommentListActivity, and any other type passes the message's advertise id to
 * NotifyListActivity.requestMessages.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;
import com.cyvino.taobao.demo.m1.vo.PushMessage;

public class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	final NotifyListActivity activity;

	public NotifyItemClickListener(NotifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the activity's own push message list, so that list must be in the same
		// order as the rows the adapter shows.
		PushMessage msg = NotifyListActivity.getPushMessages(activity).get(position);
		if (msg.getAppType().equals("comment")) {
			Intent intent = new Intent(activity.getContext(), MyCommentListActivity.class);
			activity.startOtherActivity(intent);
		} else {
			NotifyListActivity.requestMessages(activity, Integer.valueOf(msg.getAppAdvertiseid()));
		}
	}
}
