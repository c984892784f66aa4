/*
 * Timer task that cycles through a list of dynamic info items. Each run sends one item to the
 * activity's UI handler as message what=1, with the item as obj.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicInfoRotationTask extends TimerTask {
	
	final NavHomeActivity3 activity;
	
	private List<DynamicInfo> items;
	/**
	 * Position of the next item to send. It persists between runs and resets to 0 whenever it
	 * falls outside the current list, so a shorter replacement list starts again from its first
	 * item.
	 */
	private int index = 0;
	
	public DynamicInfoRotationTask(NavHomeActivity3 ctx) {
		activity = ctx;
	}

	private void sendDynamicInfo(DynamicInfo dynamicInfo) {
		if(dynamicInfo != null) {
			Message msg = NavHomeActivity3.getUiHandler(activity).obtainMessage(1, dynamicInfo);
			NavHomeActivity3.getUiHandler(activity).sendMessage(msg);
		}
	}

	public void setItems(List<DynamicInfo> items) {
		this.items = items;
	}
	
	@Override
	public void run() {
		// Runs do nothing until setItems has supplied a list.
		if(items != null) {
			if(index < 0) {
				index = 0;
			} else if(index >= items.size()) {
				index = 0;
			}
			DynamicInfo dynamicInfo = items.get(index);
			sendDynamicInfo(dynamicInfo);
			
			// The index advances even when the item was null, so a null entry is passed over
			// rather than retried.
			index++;
		}
	}
}
