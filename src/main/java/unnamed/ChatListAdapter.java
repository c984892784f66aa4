/*
 * List adapter that shows ChatInfo entries, one row per entry. Each row holds an avatar, the
 * content, the add time and the sender's nickname. Rows are inflated once and reused through a
 * TextImageHolder kept in the view's tag. Avatars load through a shared ImageLoader unless the
 * global no-image setting is on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.ChatInfo;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatListAdapter extends ArrayAdapter<ChatInfo> {
	private Context context;
	private ImageLoader imageLoader;

	public ChatListAdapter(Context context){
		super(context);
		this.context = context;
		// Takes the loader from the inherited mContext, not from the context field set just above.
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate and look up child views only for a new row; a recycled convertView already
		// carries its holder in its tag, so the lookups are skipped.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_nav, null);
			TextImageHolder holder = new TextImageHolder(this);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item);
			// The holder field names do not match the data: priceView is bound to tv_time_ago and
			// shows the add time, and dateView is bound to tv_user_name and shows the nickname.
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_time_ago);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_user_name);
			convertView.setTag(holder);
		}
		TextImageHolder holder = (TextImageHolder) convertView.getTag();
		ChatInfo info = list.get(position);
		String pictureUrl = info.getAppClientusericon();
		// 无图模式下不加载头像
		if (!SettingsPrefs.noImg) {
			imageLoader.displayImage(pictureUrl, holder.pictureView, ImageLoaderHelper.displayOptions);
		}
		holder.nameView.setText(info.getAppContent());
		holder.priceView.setText(info.getAppAddtime());
		holder.dateView.setText(info.getAppClientusernickname());
		return convertView;
	}
}
