/*
 * Handles the update button on AboutActivity by starting a version check, then disabling the
 * button until DelayedEnableThread turns it back on three seconds later.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.more.AboutActivity;

public class AboutUpdateClickListener implements View.OnClickListener {
  private final AboutActivity activity;

  public AboutUpdateClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    // Clicks while the activity is inactive do nothing, so repeated taps within the delay start no
    // second check.
    if (AboutActivity.isActive(activity)) {
      new VersionChecker(activity.getContext(), true, activity)
          .check();
      AboutActivity.deactivateActivity(activity);
      new DelayedEnableThread(activity).start();
    }
  }
}
