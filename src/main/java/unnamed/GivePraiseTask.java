/*
 * Sends a praise request through the API singleton off the main thread. The pop dialog is shown
 * before the request and loading is ended after it; a toast appears only when the response status
 * is true.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class GivePraiseTask extends AsyncTask<Void, Void, Boolean> {

  private final MoreActivity activity;

  private GivePraiseTask(MoreActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The AccessMarker argument is ignored; it only has to be supplied to reach the private
   * constructor.
   */
  public GivePraiseTask(MoreActivity activity, AccessMarker marker) {
    this(activity);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean result = false;
    try {
      // A SimpleHttpException or IOException is printed and leaves the result false, so a failed
      // request ends loading without any toast.
      result = TaobaoappApi.getInstance()
              .givePraise(activity.getApplicationContext()).isStatus();
      
    } catch (SimpleHttpException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    activity.endLoading();
    if (result != null && result) {
      Toast.makeText(this.activity.getApplicationContext(), "操作成功",
              Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showPopDialog();
  }

}
