/*
 * Validates the bug form when submit is clicked. It trims the email and bug text, then either
 * sends empty message 0 to the activity's result handler so the error toast appears, or passes
 * both strings to submitFromView.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;

public class BugReportSubmitListener implements View.OnClickListener {
  private final BugReportActivity activity;
  private final EditText emailField;
  private final EditText bugField;

  public BugReportSubmitListener(BugReportActivity activity, EditText emailField, EditText bugField) {
    this.activity = activity;
    this.emailField = emailField;
    this.bugField = bugField;
  }

  @Override
  public void onClick(View v) {
    final String email = emailField.getText().toString().trim();
    final String bug = bugField.getText().toString().trim();
    // checkInput takes the bug text before the email, while submitFromView takes the email first.
    if (!BugReportActivity.checkInput(activity, bug, email)) {
      BugReportActivity.getResultHandler(activity).sendEmptyMessage(0);
    } else {
      BugReportActivity.submitFromView(activity, email, bug);
    }
  }
}
