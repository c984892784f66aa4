/*
 * A timer task that, on each run, broadcasts an intent whose action is the service's title
 * followed by AppConstants.DYNAMIC_SERVICE.
 */
package unnamed;

import android.content.Intent;

import com.cyvino.taobao.demo.m1.service.DynamicService;

import java.util.TimerTask;

public class DynamicBroadcastTask extends TimerTask {
	
	final DynamicService service;

	public DynamicBroadcastTask(DynamicService service) {
		super();
		this.service = service;
	}

	public void run() {
		Intent intent = new Intent(DynamicService.getTitle(service)
				+ AppConstants.DYNAMIC_SERVICE);
		System.out.println("start=" + DynamicService.getCounter(service));
		// The printed counter is read before nextCounter supplies the value sent as the count
		// extra.
		intent.putExtra(AppConstants.DYNAMIC_SERVICE_COUNT,
				DynamicService.nextCounter(service));
		// 发送广播
		service.sendBroadcast(intent);
	}
	
}
