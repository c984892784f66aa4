/*
 * Dialog button listener that sends a broadcast whose action string comes from the
 * broadcast_customer_share resource; the pressed button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;

public class ShareBroadcastDialogListener implements DialogInterface.OnClickListener {
	final NavHomeActivity2 activity;
	public ShareBroadcastDialogListener(NavHomeActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getString(R.string.broadcast_customer_share));
		activity.sendBroadcast(intent);

	}

	
}
