/*
 * Clears the image cache off the main thread. The activity's pop dialog is shown before the work
 * and loading is ended after it, then a toast reports success or failure; a null result counts as
 * failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.more.MoreActivity;

public class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
  private final MoreActivity activity;

  private ClearCacheTask(MoreActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The AccessMarker argument is ignored; it only has to be supplied to reach the private
   * constructor.
   */
  public ClearCacheTask(MoreActivity activity, AccessMarker marker) {
    this(activity);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    return ImageLoaderHelper.clearCache(this.activity.getApplicationContext());
  }
  
  @Override
  protected void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    activity.endLoading();
    if (result != null && result) {
      Toast.makeText(this.activity.getApplicationContext(), "成功清除所有缓存", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(this.activity.getApplicationContext(), "清除所有缓存失败", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showPopDialog();
  }
}
