package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views with IDs 4 to 7 of a type two row.
 */
class TypeTwoViewHolder {
    ImageView coverImage;
    ImageView imageOne;
    ImageView imageTwo;
    TextView titleText;
    final CoverRowGridAdapter owner;

    TypeTwoViewHolder(CoverRowGridAdapter paramCoupleTripleAdapter2) {
        this.owner = paramCoupleTripleAdapter2;
    }

}
