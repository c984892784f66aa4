/*
 * Caches the five views of one dynamic-info row so the adapter can reuse them through the row's
 * tag instead of looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DynamicInfoItemViewHolder {
    public ImageView iconImage;
    public ImageView productImage;
    public TextView nickText;
    public TextView nameText;
    public TextView timeText;
    final DynamicInfoProductAdapter adapter;
    
    DynamicInfoItemViewHolder(final DynamicInfoProductAdapter adapter) {
        this.adapter = adapter;
    }
}
