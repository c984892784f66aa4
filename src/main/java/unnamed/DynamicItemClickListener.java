/*
 * Click listener for a dynamic info view. It reads the DynamicInfo stored in the view's tag and
 * opens SnsActivity.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicItemClickListener implements View.OnClickListener {

	final NavHomeActivity_ activity;
	
	public DynamicItemClickListener (NavHomeActivity_ ctx){
		activity = ctx;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must hold a DynamicInfo, as the title handlers store it. A view without a tag
		// ignores the click.
		DynamicInfo dynamicInfo = (DynamicInfo) v.getTag();
		
		if(dynamicInfo != null) {
			String type = dynamicInfo.getAppType();
			System.out.println("type:" + type);
			// SnsActivity is opened for every item, before its type is looked at.
			NavHomeActivity_.openActivity(activity, SnsActivity.class);
			if("chat".equals(type)) {
				//TODO 聊天
			} else if("share".equals(type)) {
				//TODO 社區
			} else if("comment".equals(type)) {
				//TODO 評論
			}
		}
		
	}

}
