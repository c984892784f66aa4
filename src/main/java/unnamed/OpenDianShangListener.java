/*
 * Click handler that opens AboutDianShangActivity from AboutActivity through launchPage, not the
 * launchActivity helper that OpenAboutUsListener uses.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.more.AboutActivity;
import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;

public class OpenDianShangListener implements View.OnClickListener {
  private final AboutActivity activity;

  public OpenDianShangListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    AboutActivity.launchPage(activity, AboutDianShangActivity.class);
  }
}
