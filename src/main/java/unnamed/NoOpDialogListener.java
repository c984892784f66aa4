/*
 * Dialog button handler whose onClick does nothing; the stored home activity is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

	final NavHomeActivity homeActivity;

	public NoOpDialogListener(NavHomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
