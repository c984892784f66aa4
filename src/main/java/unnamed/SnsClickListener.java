/*
 * Opens the SNS screen for the DynamicInfo stored as the clicked view's tag. The entry's type is
 * passed under AppConstants.DYNAMIC_TYPE and logged to stdout first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class SnsClickListener implements View.OnClickListener {

	final TaoBaoActivity homeActivity;

	public SnsClickListener(TaoBaoActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onClick(View v) {
		DynamicInfo dynamicInfo = (DynamicInfo)v.getTag();
		// A view with no tag yet does nothing when clicked.
		if (dynamicInfo != null) {
			String type = dynamicInfo.getAppType();
			System.out.println("type:" + type);
			Intent intent = new Intent(homeActivity.getContext(), SnsActivity.class);
			intent.putExtra(AppConstants.DYNAMIC_TYPE, type);
			homeActivity.startOtherActivity(intent);
		}
	}	
}
