/*
 * Caches the views of one dynamic row so that rebinding a recycled row needs no findViewById
 * lookups. detailButton is a TextView that serves as the tap target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class DynamicInfoViewHolder {
	public ImageView avatarView;
	public TextView nicknameView;
	public TextView contentView;
	public TextView timeView;
	public RatingBar ratingBar;
	public TextView productNameView;
	public TextView detailButton;
	final DynamicInfoAdapter adapter;
	DynamicInfoViewHolder(DynamicInfoAdapter adapter) 
	  {this.adapter=adapter;}
}
