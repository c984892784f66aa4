/*
 * Fills each row of a comment list from a CommentInfo: the nickname with a trailing colon, the
 * comment text, the time, a star rating and an avatar loaded from the comment's icon URL. Views
 * are found once when a row is inflated. They are kept in a CommentListViewHolder stored as the
 * row's tag and reused when the list passes back a recycled row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentListAdapter extends ArrayAdapter<CommentInfo> {
	private Context context;
	private ImageLoader imageLoader;
	public CommentListAdapter(Context context) {
		super(context);
		this.context = context;
		// The loader comes from ImageLoaderHelper, using mContext from the ArrayAdapter
		// superclass.
		this.imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		CommentListViewHolder holder=null;
		if(view==null){
			view = mInflater.inflate(R.layout.product_comment_item_layout, null);
			holder = new CommentListViewHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_head_icon);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rb_product_score);
			view.setTag(holder);
		}
		// Read back from the tag on both paths, so a freshly inflated row and a recycled row are
		// bound the same way.
		holder=(CommentListViewHolder) view.getTag();
		CommentInfo info = list.get(position);
		holder.nicknameView.setText(info.getAppClientusernickname()+":");
		String appClientusericon = info.getAppClientusericon();
		System.out.println("compic:"+appClientusericon);
		// The avatar is requested only when SettingsPrefs.noImg is false.
		if (!SettingsPrefs.noImg) {
			this.imageLoader.displayImage(appClientusericon,holder.avatarView, ImageLoaderHelper.displayOptions);
		}
	    
		holder.contentView.setText(info.getAppContent());
		holder.timeView.setText(info.getAppAddtime());
		// setRating takes a float, so the score is passed through Float.valueOf first.
		holder.ratingBar.setRating(Float.valueOf(info.getAppScore()));
		
		return view;
	}

	
}
