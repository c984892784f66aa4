/*
 * Caches one share row's image, title, price and time views so ShareProductAdapter can rebind a
 * recycled row without searching it again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ShareProductViewHolder {

	final ShareProductAdapter adapter;

	ImageView imageView;
	TextView titleView;
	TextView priceView;
	TextView timeView;
	
	ShareProductViewHolder(ShareProductAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
