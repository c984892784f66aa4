/*
 * Click listener that asks NewsListActivity to load its next page, whichever view was clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvino.taobao.demo.m1.news.NewsListActivity;

public class NewsListClickListener implements OnClickListener {

	final NewsListActivity activity;
	
	public NewsListClickListener(NewsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NewsListActivity.triggerNextPage(activity);
	}
	
}
