/*
 * Dialog button listener whose onClick does nothing, so pressing the button has no effect beyond
 * the dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final NavHomeActivity2 activity;
	public EmptyDialogClickListener(NavHomeActivity2 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}

	
}
