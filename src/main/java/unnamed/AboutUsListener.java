/*
 * Relays load-state changes to AboutUsActivity. State 2 hands the detail to onDetailLoaded and
 * state 3 hands it to onDefaultLoaded, and both then end the loading indicator; every other state
 * is ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutUsActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class AboutUsListener implements AsyncListener {
  private final AboutUsActivity activity;

  public AboutUsListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChange(AsyncData data, int newState, Object detail) {
    switch (newState) {
      case 2:
        AboutUsActivity.onDetailLoaded(this.activity, detail);
        activity.endLoading();
        break;
      case 3:
        AboutUsActivity.onDefaultLoaded(this.activity, detail);
        activity.endLoading();
        break;
    }
  }
}
