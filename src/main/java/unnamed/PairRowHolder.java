/*
 * Holds the two pictures and two titles of a pair row, found by the ids 0 to 3 that createPairRow
 * gives them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PairRowHolder {
	ImageView leftImageView;
	ImageView rightImageView;
	TextView leftTitleView;
	TextView rightTitleView;
	final PairTripleGridAdapter adapter;
	PairRowHolder(PairTripleGridAdapter adapter) 
	  {this.adapter=adapter;}
}
