/*
 * Relays load-state changes from an AsyncData source to AboutDianShangActivity. State 2 hands the
 * detail to onDetailLoaded and state 3 hands it to onDefaultLoaded, and each then ends the loading
 * indicator; any other state is ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class AboutDianShangListener implements AsyncListener {
  private final AboutDianShangActivity activity;

  public AboutDianShangListener(AboutDianShangActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChange(AsyncData data, int newState, Object detail) {
    switch (newState) {
      case 2:
        AboutDianShangActivity.onDetailLoaded(this.activity, detail);
        activity.endLoading();
        break;
      case 3:
        AboutDianShangActivity.onDefaultLoaded(this.activity, detail);
        activity.endLoading();
        break;
    }
  }
}
