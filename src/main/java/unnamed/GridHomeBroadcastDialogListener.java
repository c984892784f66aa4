/*
 * Dialog button handler that sends a broadcast whose action is the taobao_package string resource,
 * so any receiver registered for that action reacts to the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;

public class GridHomeBroadcastDialogListener implements DialogInterface.OnClickListener {final NavHomeActivity_ activity;
	public GridHomeBroadcastDialogListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent filterIntent = new Intent(activity.getString(R.string.taobao_package));
		activity.sendBroadcast(filterIntent);
	}
}
