package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * Opens the product screen for a tapped search result.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final NavSearchActivity activity;

	public SearchItemClickListener(NavSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is the row shown at the position, also while a new search clears the adapter. A
		// null item does nothing; otherwise its id goes out under the key "num_iid".
		AppTaobaoProduct prod = (AppTaobaoProduct) parent.getItemAtPosition(position);

		if(prod != null){
			Intent intent = new Intent(activity.context, ProductInfoActivity.class);
			intent.putExtra("num_iid", prod.getAppNumIid());
			activity.startOtherActivity(intent);
		}
	}
}
