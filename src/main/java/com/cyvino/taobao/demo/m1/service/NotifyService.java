/*
 * Reminder service that runs NotifyPushTask on a Timer. onCreate fills the shared NotifyStrings
 * from resources, then schedules the task with a period of interval hours. The task can post
 * notifications through setNotificationManager and postNotification. showNotification uses the
 * stored manager, so setNotificationManager must run first. applyRingerMode reads the current
 * ringer mode and writes it back together with matching vibration settings.
 */
package com.cyvino.taobao.demo.m1.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Vibrator;

import java.util.Timer;
import java.util.TimerTask;

import com.cyvino.taobao.demo.m1.R;

import unnamed.AppConstants;
import unnamed.CategoryLoader;
import unnamed.NotifyPushTask;
import unnamed.NotifyStrings;

/**
 * 手机报定时提醒服务<br>
 * 定时提醒服务使用android的基本服务Service实现，<br>
 * 服务中使用Timer类后台运行。<br>
 */
public class NotifyService extends Service{
	private SharedPreferences preferences;
	private SharedPreferences fallbackPreferences;
	private NotificationManager notificationManager;
	
	TimerTask pollTask =  new NotifyPushTask(this);
	
	private Timer timer;
	/**
	 * Multiplies the hourly period. At 1, the period is 3600000 ms.
	 */
	private int interval;

	public static int getInterval(NotifyService instance) {
		return instance.interval;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The four shared strings are refilled from resources each time the service is created,
		// before the timer is scheduled.
		NotifyStrings.notifyTitle = this.getString(R.string.notify_title);
		NotifyStrings.notifyMessage = getString(R.string.notify_message);
		NotifyStrings.notifyTicker = getString(R.string.notify_ticker);
		NotifyStrings.notifyContent = getString(R.string.notify_content);
		interval = 1;
		
		timer = new Timer();
		long delay = 0;
		if(AppConstants.IS_ENABLED){
			delay = 300000;
			try{
				CategoryLoader.load(this);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		// With interval 1 the task repeats every 3600000 ms. The first run comes at once, or after
		// 300000 ms when IS_ENABLED was set.
		timer.schedule(pollTask, delay, 3600000 * interval);
	}

	public void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
		AppConstants.IS_ENABLED = false;
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	public static NotificationManager setNotificationManager(
			NotifyService instance,
			NotificationManager notificationManager) {
		return instance.notificationManager = notificationManager;
	}
	
	/**
	 * Forwards to the private showNotification with the caller's title, message, defaults flag,
	 * intent and id.
	 */
	public static void postNotification(NotifyService instance, 
			String title, String message,
			int flag, Intent intent, int id){
		instance.showNotification(title, message, flag, intent, id);
	}
	
	private void showNotification(String title, String message, 
			int flag, Intent intent, int id){
		   // The icon and ticker text are fixed, and only the title, message, flag, intent and id
		   // vary. flag becomes the defaults bitmask, while flags is overwritten with auto-cancel
		   // alone.
		   int icon = R.drawable.msg;        // 通知图标
		   CharSequence tickerText = "您有新的短消息"; // 状态栏显示的通知文本提示
		   
		   // 创建一个Notification对象
		   Notification notification = new Notification(icon,tickerText,
				   System.currentTimeMillis());
		   
		   // 创建一个PendingIntent,当用户点击通知时，将会启动此意图
		   PendingIntent contentIntent = PendingIntent.getActivity(this,
				   id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		   // 为notification设置标题，内容文字，以及点击时跳转的intent
		   notification.setLatestEventInfo(this, title,
				   message, contentIntent);
		
		   // 点击后自动清除通知
		   notification.flags = Notification.FLAG_AUTO_CANCEL;
		   // 设置通知的默认效果
		   notification.defaults = flag;
		   
		   // id is both the pending intent request code and the notification id. A second call
		   // with the same id replaces the shown notification, and FLAG_UPDATE_CURRENT replaces
		   // the intent's extras.
		   notificationManager.notify(id, notification);
	}
	
	/**
	 * 自动调节铃声模式，实现外部调整<br>
	 * @param audioManager
	 * 0. 静音   RINGER_MODE_SILENT<br>
	 * 1. 震动   RINGER_MODE_VIBRATE<br>
	 * 2. 正常   RINGER_MODE_NORMAL<br>
	 */
	public void applyRingerMode(AudioManager audioManager){
		// Only logs the mode. The switch reads it again.
		System.out.println("ringmode=" + audioManager.getRingerMode());
		// Each branch writes the current mode back. Vibrate mode, and normal mode with ringer
		// vibration on, also switch ringer and notification vibration on and run vibrateOnce.
		switch (audioManager.getRingerMode()) {
        case AudioManager.RINGER_MODE_SILENT: // 静音
        	setSilentMode(audioManager);     //如果是静音，还要按照原来方式静音
        	break;

        case AudioManager.RINGER_MODE_VIBRATE:  //震动(提示音静音)
        	setVibrateMode(audioManager);  //如果是震动，还要按照原来方式震动
        	break;

        // A ringer vibrate setting of OFF gives a plain ring. Any other setting gives a ring with
        // vibration.
        case AudioManager.RINGER_MODE_NORMAL:      //正常
        	//如果铃声振动设置为关闭
        	if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)
        			== AudioManager.VIBRATE_SETTING_OFF) {
        		setNormalMode(audioManager);  //以原来正常模式响铃
        	} else {
        		setNormalVibrateMode(audioManager);  //正常模式并振动
        	}
        	break;
		// An unrecognised mode is treated as normal with vibration off.
		default:
			setNormalMode(audioManager);
			break;
		}
	}
	
	/**
	 * Every setter writes the ringer mode and both vibrate types together, so the ringer and
	 * notification vibration always match.
	 */
	protected void setNormalMode(AudioManager audioManager){
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
	}
	
	protected void setVibrateMode(AudioManager audioManager){
		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		vibrateOnce();
	}
	/**
	 * Same as setVibrateMode except that the ringer stays at normal volume.
	 */
	protected void setNormalVibrateMode(AudioManager audioManager){
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		vibrateOnce();
	}
	protected void setSilentMode(AudioManager audioManager){
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
	}
	
	/**
	 * The pattern means wait 800 ms, vibrate 500 ms, wait 400 ms, vibrate 30 ms, which is 1730 ms
	 * in all. A repeat index of -1 plays it once.
	 */
	protected void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		//等待时间与震动时间交替，不重复
		vibrator.vibrate(new long[]{800, 500, 400, 30}, -1);
	}
}
