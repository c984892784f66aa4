/*
 * Dialog button listener whose click does nothing, so pressing the button just lets the dialog
 * close as it normally does.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class NavHome3NoOpDialogListener implements DialogInterface.OnClickListener {
	final NavHomeActivity3 activity;

	public NavHome3NoOpDialogListener(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
