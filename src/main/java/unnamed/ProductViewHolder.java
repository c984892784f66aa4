/*
 * Caches the picture and three text views of one product row, with the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	public ImageView picView;
	public TextView titleView;
	public TextView volumeView;
	public TextView priceView;
	final ProductListAdapter owner;

	ProductViewHolder(ProductListAdapter adapter) {
		owner=adapter;
	}
}
