/*
 * Shows the outcome of a bug report as a toast. Message 0 shows the activity's input error text.
 * Message 1 parses obj as a boolean and shows either the success string or the failure string.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;

public class BugReportHandler extends Handler {
  private final BugReportActivity activity;

  public BugReportHandler(BugReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        activity.toastshow(BugReportActivity.getErrorMessage(activity));
        break;
      case 1:
        // obj must be non-null. Its toString is parsed, so only "true" (in any letter case) counts
        // as success and any other text shows the failure string.
        if (Boolean.valueOf(msg.obj.toString()).booleanValue()) {
          activity.toastshow(activity.getString(R.string.bug_send_status_success));
        } else {
          activity.toastshow(activity.getString(R.string.bug_send_status_fail));
        }
        break;
    }
  }
}
