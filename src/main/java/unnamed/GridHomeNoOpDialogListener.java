/*
 * Dialog click handler with an empty onClick, so the button does nothing beyond the dialog's own
 * default behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;

public class GridHomeNoOpDialogListener implements DialogInterface.OnClickListener {final NavHomeActivity_ activity;
	public GridHomeNoOpDialogListener(NavHomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
