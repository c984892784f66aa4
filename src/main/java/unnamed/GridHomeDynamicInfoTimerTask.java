/*
 * Timer task that cycles through a list of dynamic entries. It posts one entry per tick to the
 * home main handler as message 1 and wraps back to the first after the last.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity_;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class GridHomeDynamicInfoTimerTask extends TimerTask {final NavHomeActivity_ activity;
	private List<DynamicInfo> dynamicList;
    
    /**
     * Position of the next entry to post; it is reset to 0 when out of range, so a shorter
     * replacement list restarts from the beginning.
     */
    private int index=0;

    public GridHomeDynamicInfoTimerTask (  NavHomeActivity_ activity) {
    	super();
		this.activity = activity;
		
	}

	private void pushDynamicInfo(DynamicInfo dynamicInfo){
		if(dynamicInfo!=null){
			Message msg=NavHomeActivity_.getMainHandler(activity).obtainMessage(1,dynamicInfo);
			NavHomeActivity_.getMainHandler(activity).sendMessage(msg);
		}
	}
    
    public void setDynamicList(List<DynamicInfo> dynamicList){
    	this.dynamicList=dynamicList;
    }

	@Override
	public void run() {
		// Until setDynamicList gets a non-null list, ticks do nothing.
		if(dynamicList!=null){
			if(index<0){
				index=0;
			}else if(index>=dynamicList.size()){
				index=0;
			}
			
			DynamicInfo dynamicInfo=dynamicList.get(index);
			pushDynamicInfo(dynamicInfo);
			// A null entry is skipped but still advances the index; with 3 entries the posts go 0,
			// 1, 2, 0.
			index++;
		}
	}

}
