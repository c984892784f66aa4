/*
 * Reacts to the bug report request's state. State 2 passes the detail to dispatchResult, and both
 * state 2 and state 3 end the loading indicator.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class BugReportListener implements AsyncListener {
  private final BugReportActivity activity;

  public BugReportListener(BugReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChange(AsyncData data, int newState, Object detail) {
    switch (newState) {
      case 2:
        BugReportActivity.dispatchResult(this.activity, detail); // this must route into the case below
      case 3:
        activity.endLoading();
        break;
    }
  }
}
