/*
 * Binds each Keyword's app value into a row inflated from keyword_layout for the search screen's
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.libs4and.widget.ArrayAdapter;

public class KeywordAdapter extends ArrayAdapter<Keyword> {
	final SearchActivity activity;
	public KeywordAdapter(SearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only fresh rows are inflated here. Recycled rows already carry a KeywordViewHolder in
		// their tag, and the cast below relies on every row being built by this branch.
		if (convertView == null) {
			convertView = activity.getInflater()
					.inflate(R.layout.keyword_layout, null);
			KeywordViewHolder holder = new KeywordViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		}
		// list is the inherited backing data, and position must be within its size.
		Keyword k = list.get(position);
		KeywordViewHolder holder = (KeywordViewHolder) convertView.getTag();
		holder.label.setText(k.getAppValue());
		return convertView;
	}
}
