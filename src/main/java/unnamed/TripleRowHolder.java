/*
 * Holds the three pictures of a triple row, found by the ids 4 to 6 that createTripleRow gives
 * them.
 */
package unnamed;

import android.widget.ImageView;

class TripleRowHolder {
	ImageView leftImageView;
	ImageView middleImageView;
	ImageView rightImageView;
	final PairTripleGridAdapter adapter;
	TripleRowHolder(PairTripleGridAdapter adapter) 
	  {this.adapter=adapter;}
}
