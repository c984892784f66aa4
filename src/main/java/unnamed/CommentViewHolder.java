/*
 * Holds the child views of one comment row, found once when the row is inflated and reused through
 * the row's tag, along with the CommentAdapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder {
	public ImageView pictureView;
	public TextView contentView;
	public TextView timeView;
	public TextView replyTimeView;
	public TextView replyContentView;
	public TextView productNameView;
	public RelativeLayout replyLayout;
	public RatingBar ratingBar;
	final CommentAdapter adapter;
	CommentViewHolder(CommentAdapter adapter) 
	  {this.adapter=adapter;}
}
