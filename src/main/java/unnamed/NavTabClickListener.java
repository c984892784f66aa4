/*
 * Click handler shared by the bottom navigation tabs. It records the clicked LinearLayout in the
 * static TaoBaoActivity.ll_selected and starts the activity that matches one of five known tab
 * views. It then sends a broadcast whose action is the package name plus "exitnavreceiver". The
 * selection is stored before the start and the broadcast, so any receiver that reads ll_selected
 * sees the new tab.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

public class NavTabClickListener implements View.OnClickListener{
	final TaoBaoActivity activity;
	public NavTabClickListener(TaoBaoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		TaoBaoActivity.ll_selected = (LinearLayout) v;
		// Views are matched by equals against the activity's tab fields. A view that matches none
		// starts nothing, but it still becomes the selected tab and still triggers the broadcast.
		if (TaoBaoActivity.ll_selected.equals(activity.ll_home)) {
			System.out.println("v="+activity.ll_home.getId());
			activity.startOtherActivity(NavHomeActivity.class);
		} else if (TaoBaoActivity.ll_selected.equals(activity.ll_category)) {
			activity.startOtherActivity(NavMainCategoryActivity.class);
		} else if (TaoBaoActivity.ll_selected.equals(activity.ll_usercenter)) {
			activity.startOtherActivity(UserCenterActivity.class);
		} else if (TaoBaoActivity.ll_selected.equals(activity.ll_more)) {
			activity.startOtherActivity(MoreActivity.class);
		} else if (TaoBaoActivity.ll_selected.equals(activity.ll_search)) {
			activity.startOtherActivity(SnsActivity.class);
		}
		Intent intent = new Intent(activity.packagename + "exitnavreceiver");
		activity.sendBroadcast(intent);
	}
}
