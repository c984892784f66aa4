/*
 * On its own thread, calls fetchSoftCode and then loginWithCode. If fetchSoftCode throws,
 * loginWithCode is skipped and the exception is printed.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.SplashActivity;

public class SplashLoadThread extends Thread {
	final SplashActivity activity;
	public SplashLoadThread(SplashActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		try {
			activity.fetchSoftCode();
			
			activity.loginWithCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
