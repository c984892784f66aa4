package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views with IDs 0 to 3 of a cover-left row.
 */
class CoverLeftRowViewHolder {

    ImageView coverImage;
    ImageView imageOne;
    ImageView imageTwo;
    TextView titleText;
    final CoverRowGridAdapter owner;

    CoverLeftRowViewHolder(CoverRowGridAdapter adapter) {
        this.owner = adapter;
    }
}
