/*
 * Fills each row of a list of DynamicInfo entries with the poster's nickname, the content, the
 * time and an avatar. Views are found once when a row is inflated from dynamic_item_layout and
 * kept in a DynamicViewHolder as the row's tag. They are rebound on every call, including for
 * recycled rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DynamicListAdapter extends ArrayAdapter<DynamicInfo> {
	private ImageLoader imageLoader;
	
	public DynamicListAdapter(Context context) {
		super(context);
		// mContext comes from the ArrayAdapter superclass.
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		DynamicViewHolder holder=null;
		if(view==null){
			view = mInflater.inflate(R.layout.dynamic_item_layout, null);
			holder = new DynamicViewHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_picture);
			holder.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(holder);
		}
		// Taken from the tag on both paths, so new and recycled rows are bound the same way.
		holder=(DynamicViewHolder) view.getTag();
		DynamicInfo info = list.get(position);
		holder.nicknameView.setText(info.getAppClientusernickname());
		holder.contentView.setText(info.getAppContent());
		holder.timeView.setText(info.getAppAddtime());
		String appClientusericon = info.getAppClientusericon();
		// The avatar loads only when no-image mode is off; otherwise the view shows the placeholder.
		if(!SettingsPrefs.noImg){
		imageLoader.displayImage(appClientusericon,holder.avatarView, ImageLoaderHelper.displayOptions);
		}else{
		// Setting the placeholder also replaces any avatar left from the row's earlier use.
		holder.avatarView.setImageResource(R.drawable.ic_userphoto_48);
		}
		
		
		return view;
	}

	
}
