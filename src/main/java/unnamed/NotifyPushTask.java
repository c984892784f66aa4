/*
 * A timer task that polls the server for push messages and posts one notification when any arrive.
 * Unless the notifyPause preference is set, each run signs a request for the window from now to
 * now plus the service's interval, posts it to the status list URL and parses the JSON reply. A
 * non-empty list sets the ringer mode, stores the notification manager on the service and posts a
 * notification whose intent opens NotifyListActivity with the messages. Every exception is caught
 * and printed, which keeps a throwing run from cancelling the Timer.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.cyvino.taobao.demo.m1.vo.PushMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class NotifyPushTask extends TimerTask {
	
	final NotifyService service;

	public NotifyPushTask(NotifyService service) {
		super();
		this.service = service;
	}

	public void run() {
		try {
			// init must run before getBoolean reads the pause flag; a missing flag counts as not
			// paused.
			PreferenceUtil.init(service);
			boolean paused = PreferenceUtil.getBoolean(service.getString(R.string.notifyPause), false);
			System.out.println("service start");
			if (!paused) {
				System.out.println("push start");
				String start = DateUtil.now();
				String end = DateUtil.addInterval(start, NotifyService.getInterval(service));
				Map<String,String> param = new HashMap<String, String>();
				ApiRequests.addCommonParams(param,service);
				param.put("starttime", start);
				param.put("endtime", end);
				// The signature covers every parameter added so far, so sign is put last and is
				// not part of the signed set.
				String signature = SignUtil.sign(param,
						service.getString(R.string.app_key));
				param.put("sign", signature);

				Iterator<String> it = param.keySet().iterator();
				while(it.hasNext()) {
					String key = it.next();
				}
				
				String json = API.convertStreamToString(SyncHttpClient.post(param, NotifyStrings.statusListUrl));
				List<PushMessage> messages= JsonParser.getPushedInfo(json);
				param.clear();
				if (messages != null && messages.size() > 0) {
					AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
					
					NotifyService.setNotificationManager(service, (NotificationManager) service
							.getSystemService(Context.NOTIFICATION_SERVICE));

					service.applyRingerMode(audioManager);

					Intent notifyIntent = new Intent();

					notifyIntent.setClass(service,
							NotifyListActivity.class);
					// The cast to Serializable throws ClassCastException if the parser returns a
					// list type that is not serializable; the catch below then drops this run's
					// notification.
					notifyIntent.putExtra("notifylist",
							(Serializable) messages);
					// The title is the app name in quotes followed by the foundMessage string.
					NotifyService.postNotification(service, "\""
							+ service.getString(R.string.app_name) + "\""
							+ service.getString(R.string.foundMessage), service.getString(R.string.clickForDetails),
							1, notifyIntent, 0);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
