/*
 * Binds news advertisements to list rows that show a truncated title and the added time. Rows
 * reuse convertView, with a NewsViewHolder stored as its tag, so child views are looked up only
 * when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.libs4and.utils.TextUtil;
import com.libs4and.widget.ArrayAdapter;

public class NewsListAdapter extends ArrayAdapter<Advertise> {

	final NewsListActivity activity;
	
	public NewsListAdapter(NewsListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the advertise's app id, which click listeners receive as their id
		// argument.
		return list.get(position).getAppId();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		if (convertView == null) {
			LayoutInflater inflater = NewsListActivity.getInflaterFrom(activity);
			convertView = inflater.inflate(R.layout.news_listitem, null);
			
			NewsViewHolder viewHolder = new NewsViewHolder(this);
			
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.title);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.time);
			
			// The tag is how later calls with this recycled view find its title and time views.
			convertView.setTag(viewHolder);
		}
		
		NewsViewHolder viewHolder = (NewsViewHolder)convertView.getTag();
		
		Advertise advertise = list.get(position);
		// The title goes through truncate2 with a limit of 15 and a "..." marker.
		viewHolder.titleView.setText(TextUtil.truncate2(advertise.getAppTitle(), 15, "..."));
		viewHolder.timeView.setText(advertise.getAppAddtime());

		return convertView;
	}

}
