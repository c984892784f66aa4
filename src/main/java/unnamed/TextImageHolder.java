package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so each recycled row is looked up only once.
 */
class TextImageHolder {
	public ImageView pictureView;
	public TextView nameView;
	public TextView dateView;
	public TextView priceView;
	
	final AdapterTalk_ListView adapter;
	TextImageHolder(AdapterTalk_ListView adapter) {
		this.adapter = adapter;
	}
}
