/*
 * Caches the picture, text and delete button views of one favorite row. They are found once at
 * inflation and reused through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FavoritesViewHolder {
	public ImageView pictureView;
	public TextView titleView;
	public TextView volumeView;
	public TextView priceView;
	public TextView timeView;
	public ImageView deleteButton;
	final FavoritesAdapter adapter;
	FavoritesViewHolder(FavoritesAdapter adapter) 
	  {this.adapter=adapter;}
}
