/*
 * Sleeps three seconds, then marks AboutActivity active again so its update button responds. If
 * the sleep is interrupted, the re-enable is skipped and only the stack trace is printed.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutActivity;

public class DelayedEnableThread extends Thread {
  private final AboutActivity activity;

  DelayedEnableThread(AboutActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    final long waitMillis = 3000;
    try {
      sleep(waitMillis);
      AboutActivity.setActive(activity, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
