/*
 * Dismisses the favorite delete confirmation when its cancel button is pressed, leaving the list
 * and the handler untouched.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			final FavoriteDeleteClickListener parent;
			DialogCancelListener(FavoriteDeleteClickListener parent) {
				this.parent=parent;
			}
		}
