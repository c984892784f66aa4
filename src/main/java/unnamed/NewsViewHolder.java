/*
 * Caches one news row's title and time views so NewsListAdapter can rebind a recycled row without
 * searching it again.
 */
package unnamed;

import android.widget.TextView;

class NewsViewHolder {

	final NewsListAdapter adapter;

	TextView titleView;
	TextView timeView;
	
	NewsViewHolder(NewsListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
