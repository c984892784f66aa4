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
    final ProductGridAdapter3 owner;

    TypeTwoViewHolder(ProductGridAdapter3 paramCoupleTripleAdapter2) {
        this.owner = paramCoupleTripleAdapter2;
    }

}
