package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	final NavHomeActivity3 activity;

	public NoOpDialogListener2(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	/**
	 * The button does nothing beyond the dialog's own closing.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
