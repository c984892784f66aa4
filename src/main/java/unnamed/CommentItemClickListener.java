/*
 * Opens the product page for a tapped comment row, using the row id as the product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final MyCommentListActivity activity;

	public CommentItemClickListener(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Ids of zero or below, such as -1, open nothing.
		if (id > 0) {
			activity.startOtherActivity(ProductInfoActivity
					.newIntent(activity, id));
		}
	}
}
