package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views with IDs 4 to 7 of a cover-right row.
 */
class CoverRightRowViewHolder {
    ImageView coverImage;
    ImageView imageOne;
    ImageView imageTwo;
    TextView titleText;
    final CoverRowGridAdapter owner;

    CoverRightRowViewHolder(CoverRowGridAdapter adapter) {
        this.owner = adapter;
    }

}
