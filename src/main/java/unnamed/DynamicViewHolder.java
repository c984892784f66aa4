/*
 * Keeps the four views of one dynamic-entry row so a recycled row needs no new findViewById calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DynamicViewHolder {
		public ImageView avatarView;
		public TextView  nicknameView;  
		public TextView  contentView;  
		public TextView  timeView;
		final DynamicListAdapter owner;

		DynamicViewHolder(DynamicListAdapter adapter) {
			owner=adapter;
		}
	}
