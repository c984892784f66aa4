/*
 * Binds each DynamicInfo from the inherited list into a griditem_dynamic row, reusing the inflated
 * row and its DynamicInfoViewHolder through the row's tag. Every bind refills the nickname, time,
 * content, product name, rating and avatar. It also attaches a fresh DynamicInfoClickListener to
 * the detail text, so a tap opens the product of the entry the row now shows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DynamicInfoAdapter extends ArrayAdapter<DynamicInfo> {
	/**
	 * Package-private so that DynamicInfoClickListener can build its intent from this context and
	 * start the activity with it.
	 */
	Context context;
	private ImageLoader imageLoader;
	public DynamicInfoAdapter(Context context) {
		super(context); 
		this.context=context;
		imageLoader=ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.griditem_dynamic, null);
			final DynamicInfoViewHolder holder = new DynamicInfoViewHolder(this);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.gd_avatar);
			holder.nicknameView = (TextView)convertView.findViewById(R.id.gd_nickname);
			holder.contentView = (TextView)convertView.findViewById(R.id.content);
			holder.timeView = (TextView)convertView.findViewById( R.id.gd_time);
			holder.ratingBar=(RatingBar)convertView.findViewById( R.id.ratingBar);
			holder.productNameView = (TextView)convertView.findViewById(R.id.productname);
			holder.detailButton=(TextView)convertView.findViewById(R.id.detail);
			// store holder
			convertView.setTag(holder);
		}
		final DynamicInfoViewHolder holder = (DynamicInfoViewHolder)convertView.getTag();
		final DynamicInfo di = list.get(position);
		
		holder.nicknameView.setText(di.getAppClientusernickname());
		holder.timeView.setText(di.getAppAddtime());
		holder.contentView.setText(di.getAppContent());
		holder.productNameView.setText(di.getAppProductname());
		holder.ratingBar.setRating(Float.valueOf(di.getScore()));
		
		
		String headPicUrl=di.getAppClientusericon();
		// Avatar loading is skipped entirely while SettingsPrefs.noImg is set.
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(headPicUrl, holder.avatarView , ImageLoaderHelper.displayOptions);
		}
		// A new listener is created on each bind because a recycled row must point at the entry it
		// now shows, not at the one it was created for.
		holder.detailButton.setOnClickListener(new DynamicInfoClickListener(this,di));
		return convertView;
	}
}
