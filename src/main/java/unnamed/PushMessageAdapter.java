/*
 * Shows each push message as two lines, title and content. Each line starts with a red label from
 * the string resources, followed by the message's value in black. The colours come from font tags
 * rendered by Html.fromHtml, and rows reuse their views through a PushMessageViewHolder kept as
 * the tag.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.PushMessage;
import com.libs4and.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PushMessageAdapter extends ArrayAdapter<PushMessage> {
	private Context context;
	private ImageLoader imageLoader;
	public PushMessageAdapter(Context context) {
		super(context);
		this.context = context;
		this.imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		PushMessageViewHolder holder=null;
		if(view==null){
			view = mInflater.inflate(R.layout.push_message_item_layout, null);
			holder = new PushMessageViewHolder(this);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		}
		// Read from the tag for new and recycled rows alike, so both are bound the same way.
		holder=(PushMessageViewHolder) view.getTag();
		PushMessage push = list.get(position);

		holder.titleView.setText(Html.fromHtml("<font color='red'>"+context.getString(R.string.push_title)+"</font><font color='black'>" + push.getAppTitle()+"</font>"));
		holder.contentView.setText(Html.fromHtml("<font color='red'>"+ context.getString(R.string.push_content)+"</font><font color='black'>" + push.getAppContent()+"</font>"));
		return view;
	}

	
}
