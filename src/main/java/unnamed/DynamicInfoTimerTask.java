/*
 * Cycles through a list of DynamicInfo items on each timer tick, sending the current one as
 * message 1 to the home screen's UI handler and then advancing. The list comes from setInfos and
 * can be replaced between ticks; while it is unset or empty, ticks do nothing.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicInfoTimerTask extends TimerTask {
	private int index = 0;
	private List<DynamicInfo> infos;
	final NavHomeActivity2 activity;
	public DynamicInfoTimerTask(NavHomeActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			
			
			if(infos != null && !infos.isEmpty()){
				// Resetting an out-of-range index keeps the cycle valid after a shorter list is
				// set: with 3 items the ticks send 0, 1, 2, 0.
				if(index < 0){
					index = 0;
				}else if(index >= infos.size()){
					index = 0;
				}
				sendInfo(infos.get(index));
				index ++ ;
			}
	}
	

	private void sendInfo(DynamicInfo info){
		if(info != null){
			Message msg = NavHomeActivity2.getUiHandler(activity).obtainMessage(1, info);

			NavHomeActivity2.getUiHandler(activity).sendMessage(msg);
		}
		
	}
	
	public void setInfos(List<DynamicInfo> infos) {
		this.infos = infos;
	}
}
