package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views with IDs 0 to 3 of a type one row.
 */
class TypeOneViewHolder {

    ImageView coverImage;
    ImageView imageOne;
    ImageView imageTwo;
    TextView titleText;
    final CoverRowGridAdapter owner;

    TypeOneViewHolder(CoverRowGridAdapter paramCoupleTripleAdapter2) {
        this.owner = paramCoupleTripleAdapter2;
    }
}
