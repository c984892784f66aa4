/*
 * Holds the title and content views of one push-message row for reuse.
 */
package unnamed;

import android.widget.TextView;

class PushMessageViewHolder {
	public TextView titleView;
	public TextView contentView;
	final PushMessageAdapter owner;

	PushMessageViewHolder(PushMessageAdapter adapter) {
		owner = adapter;
	}
}
