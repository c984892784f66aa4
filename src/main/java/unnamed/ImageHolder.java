/*
 * Holds the image view of one ImageListAdapter row, kept in the row's tag.
 */
package unnamed;

import android.widget.ImageView;

class ImageHolder {
	final ImageListAdapter owner;
	public ImageView imageView;
	
	ImageHolder(ImageListAdapter owner) {
		this.owner = owner;
	}
}
