package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

/**
 * Cancel on the logout question: only dismisses the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(UserCenterActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
