/*
 * Dialog button handler that always dismisses the dialog. When stay is false it also finishes the
 * activity's context and opens NavHomeActivity; when stay is true it only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
	final boolean stay;
	final TaoBaoActivity activity;

	public ExitDialogListener(TaoBaoActivity activity, boolean stay) {
		super();
		this.activity = activity;
		this.stay = stay;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!stay) {
			((Activity) activity.getContext()).finish();
			activity.startOtherActivity(NavHomeActivity.class);
		}
	}
}
