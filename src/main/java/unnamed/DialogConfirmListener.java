/*
 * Runs when the favorite delete is confirmed: it first tells the adapter's Handler which product
 * was dropped, then removes the row at the position captured at bind time.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

class DialogConfirmListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				{Message m=parent.adapter.handler.obtainMessage(5, parent.pi.getAppNumIid());
				 parent.adapter.handler.sendMessage(m);
				}
				parent.adapter.removeItem(parent.position);									 
			}
			final FavoriteDeleteClickListener parent;
			DialogConfirmListener(FavoriteDeleteClickListener parent) {
				this.parent=parent;
			}
		}
