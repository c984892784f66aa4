package unnamed;

import android.widget.ImageView;

/**
 * Image cells of a triple row, found by the ids 4 to 6 set in createTripleRow.
 */
class TripleRowHolder {
	ImageView leftImageView;
	ImageView middleImageView;
	ImageView rightImageView;
	final ProductGridAdapter2 adapter;
	TripleRowHolder(ProductGridAdapter2 adapter) 
	  {this.adapter=adapter;}
}
