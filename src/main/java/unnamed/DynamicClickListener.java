/*
 * Opens the social screen for the DynamicInfo stored in the tapped view's tag, passing its type
 * string under the AppConstants.DYNAMIC_TYPE extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicClickListener implements View.OnClickListener {
	final NavHomeActivity3 activity;
	public DynamicClickListener(NavHomeActivity3 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// A view with no tag does nothing; a non-null tag must be a DynamicInfo, or the cast
		// throws ClassCastException.
		if(tag != null){
			DynamicInfo dinfo = (DynamicInfo)tag;
			String type = dinfo.getAppType();
			
			System.out.println("type:"+ type);
			Intent intent = new Intent(activity.getContext(),SnsActivity.class);
			intent.putExtra(AppConstants.DYNAMIC_TYPE, type);
			activity.startOtherActivity(intent);
		}
	}

}
