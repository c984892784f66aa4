/*
 * Caches the image, title and container views of one ProductInfoAdapter row, kept in that row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductInfoViewHolder {
    final ProductInfoAdapter owner;
    
    public ImageView imageView;
    public TextView titleView;
    public LinearLayout container;
    
    ProductInfoViewHolder(ProductInfoAdapter owner) {
        this.owner = owner;
    }
}
