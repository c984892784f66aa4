/*
 * Click handler that opens AboutUsActivity from AboutActivity through the activity's static
 * launchActivity helper.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.more.AboutActivity;
import com.cyvino.taobao.demo.m1.more.AboutUsActivity;

public class OpenAboutUsListener implements View.OnClickListener {
  private final AboutActivity activity;

  public OpenAboutUsListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    AboutActivity.launchActivity(activity, AboutUsActivity.class);
  }
}
