/*
 * Binds each CommentInfo from the inherited list into a griditem_comment row. getView inflates the
 * layout only for a new row, keeps its child views in a CommentViewHolder set as the row's tag,
 * and on every call fills the text, rating, product picture and reply block. getItemId turns the
 * comment's product id string into the row id.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentAdapter extends ArrayAdapter<CommentInfo> {
	private Context context;
	private ImageLoader imageLoader;
	public CommentAdapter(Context context) {
		super(context);
		this.context=context;
		imageLoader=ImageLoaderHelper.getImageLoader(mContext);
	}
	@Override
	public long getItemId(int position) {
		// Returns -1 for a position outside the list or for a null product id. A non-null id must
		// be a decimal long, or Long.parseLong throws NumberFormatException.
		long retval=-1;
		if (position >= 0 && position < list.size()) {
			String id = list.get(position).getAppProductid();
			if (id != null) retval = Long.parseLong(id);
		}
		return retval;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_comment, null);
			final CommentViewHolder holder = new CommentViewHolder(this);
			holder.pictureView = (ImageView)convertView.findViewById(R.id.gd_avatar);
			holder.contentView = (TextView)convertView.findViewById(R.id.content);
			holder.timeView = (TextView)convertView.findViewById( R.id.gd_time);
			holder.replyTimeView = (TextView)convertView.findViewById(R.id.reply_time);
			holder.replyContentView = (TextView)convertView.findViewById(R.id.reply_content);
			holder.productNameView = (TextView)convertView.findViewById(R.id.productname);
			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.reply_layout);
			holder.ratingBar=(RatingBar)convertView.findViewById(R.id.ratingBar);
			// store holder
			convertView.setTag(holder);
		}
		// A recycled row comes back through convertView with the tag set above, so the holder
		// lookup avoids repeating the findViewById calls.
		final CommentViewHolder holder = (CommentViewHolder)convertView.getTag();
		final CommentInfo ci = list.get(position);
		System.out.println("ci:"+ci);
		holder.contentView.setText(ci.getAppContent());
		holder.productNameView.setText(ci.getAppProductname());
		
		String headPicUrl=ci.getAppProductpic();
		// While SettingsPrefs.noImg is set, no image request is made and the picture view is left
		// untouched.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(headPicUrl, holder.pictureView , ImageLoaderHelper.displayOptions);
		}
		// The shown text is built as HTML and rendered by Html.fromHtml: the app name string in
		// bold red, then the comment content in bold, with the black colour resource's string as
		// its color attribute.
		String content="<font color='red'><b>"+context.getString(R.string.name)+"</b></font>"
				+"<b><font color="+context.getString(R.color.black)+">"+ci.getAppContent()+"</b></font>";
		holder.contentView.setText(Html.fromHtml(content));
		holder.timeView.setText(ci.getAppAddtime());
		// Visibility is set on every bind, in both branches, because a recycled row may still
		// carry the previous comment's reply state.
		if(ci.isAppIsreply()){
			holder.replyLayout.setVisibility(View.VISIBLE);
			holder.replyContentView.setText(ci.getAppReplycontent());
			holder.replyTimeView.setText(ci.getAppReplytime());
		}else{
			holder.replyLayout.setVisibility(View.GONE);
		}
		holder.ratingBar.setRating(Float.valueOf(ci.getAppScore()));
		return convertView;
	}
}
