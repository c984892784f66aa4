/*
 * Opens ProductInfoActivity for one dynamic entry. It puts the entry's product id in the "num_iid"
 * extra and starts the activity from the adapter's context. The entry is fixed when the listener
 * is created during binding.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

class DynamicInfoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context,ProductInfoActivity.class);
			intent.putExtra("num_iid",di.getAppProductid());
			adapter.context.startActivity(intent);
		}
		final DynamicInfoAdapter adapter;
		final DynamicInfo di;
		DynamicInfoClickListener(DynamicInfoAdapter adapter,DynamicInfo di)
		  {this.adapter=adapter;this.di=di;}
}
