/*
 * Holds a picture view and three text views for one row, together with the ChatListAdapter that
 * created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {
	public ImageView pictureView;
	public TextView nameView;
	public TextView dateView;
	public TextView priceView;
	
	final ChatListAdapter adapter;
	TextImageHolder(ChatListAdapter adapter) {
		this.adapter = adapter;
	}
}
