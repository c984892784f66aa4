/*
 * Caches the five views of one comment row so a recycled row needs no new findViewById calls;
 * owner records the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentListViewHolder {
	public ImageView avatarView;
	public TextView  contentView;  
	public TextView  timeView;
	public TextView nicknameView;
	public RatingBar ratingBar;
	final CommentListAdapter owner;

	  CommentListViewHolder(CommentListAdapter adapter) {
		owner=adapter;
	}
}
