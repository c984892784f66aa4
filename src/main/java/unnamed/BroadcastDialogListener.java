/*
 * Dialog button handler that sends a broadcast whatever button was pressed. The broadcast's action
 * is the string resource BROADCAST_CLOSE_ACION, and receivers registered for that action handle
 * it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;

public class BroadcastDialogListener implements DialogInterface.OnClickListener {

	final NavHomeActivity homeActivity;

	public BroadcastDialogListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        Intent closeBroadcastIntent = new Intent(homeActivity.getString(R.string.BROADCAST_CLOSE_ACION));  
        homeActivity.sendBroadcast(closeBroadcastIntent); 
	}

}
