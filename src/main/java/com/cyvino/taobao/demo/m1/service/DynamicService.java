/*
 * A background service that runs DynamicBroadcastTask on a Timer every 5000 ms. The task can read
 * the title and counter through the static accessors. When AppConstants.IS_ENABLED is true, the
 * first run is delayed by 300000 ms and CategoryLoader.load runs first. onDestroy cancels the
 * timer and clears that flag, so the next onCreate schedules with no delay unless the flag is set
 * again.
 */
package com.cyvino.taobao.demo.m1.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import com.cyvino.taobao.demo.m1.R;

import unnamed.AppConstants;
import unnamed.CategoryLoader;
import unnamed.DynamicBroadcastTask;

public class DynamicService extends Service{
	private SharedPreferences preferences;
	private SharedPreferences fallbackPreferences;
	private NotificationManager notificationManager;
	
	TimerTask pollTask =  new DynamicBroadcastTask(this);
	
	private Timer timer;
	private int counter;
	private int interval;
	private String title;

	public static String getTitle(DynamicService instance) {
		return instance.title;
	}

	public static int getCounter(DynamicService instance) {
		return instance.counter;
	}

	/**
	 * Post-increment returns the old value. A counter of 0 returns 0 and leaves 1 behind.
	 */
	public static int nextCounter(DynamicService instance) {
		return instance.counter++;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		title = this.getString(R.string.taobao_package);
		interval = 1;
		
		timer = new Timer();
		long delay = 0;
		if(AppConstants.IS_ENABLED){
			delay = 300000;
			// A failure while loading categories is printed and swallowed, so the timer is still
			// scheduled.
			try{
				CategoryLoader.load(this);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		// Runs first after delay ms, which is 0 or 300000, and then every 5000 ms until onDestroy
		// cancels the timer.
		timer.schedule(pollTask, delay, 5000);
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
}
