/*
 * Item click listener for a home product grid. It opens ProductInfoActivity for the id of the
 * clicked row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class GridHomeProductItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity_ activity;
	
	public  GridHomeProductItemClickListener (NavHomeActivity_ ctx){
		activity = ctx;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Rows whose id is 0 or less, such as the -1 that adapters report for a missing item, open
		// nothing.
		if(id > 0) {
			activity.startOtherActivity(
					ProductInfoActivity.newIntent(activity.getContext(), id));
		}
	}
}
