/*
 * Runs the splash activity's loginWithCode on a separate thread. Any exception is printed, and the
 * thread then ends without further action.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.SplashActivity;

public class SplashCheckThread extends Thread {
	final SplashActivity activity;

	public SplashCheckThread(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.loginWithCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
