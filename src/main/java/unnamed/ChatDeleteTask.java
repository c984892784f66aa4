/*
 * Deletes one chat entry on a background thread. onPreExecute shows the activity's dialog, and
 * doInBackground sends the delete request with the id passed to execute. onPostExecute ends
 * loading, then on success removes the row at the stored position, or otherwise shows a toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.user.MyChatListActivity;
import com.libs4and.http.SimpleHttpException;

import java.io.IOException;

public class ChatDeleteTask extends AsyncTask<String, Integer, ApiResponse<Void>>{
	
	final MyChatListActivity activity;
	
	public int position = -1;
	
	public ChatDeleteTask(MyChatListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected ApiResponse<Void> doInBackground(String... params) {
		try {
			return TaobaoappApi.getInstance().chatinfoDel(activity.getApplicationContext(),
					params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An HTTP or I/O failure ends here with null, which onPostExecute treats as a failed
		// delete.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<Void> result) {
		super.onPostExecute(result);
		activity.endLoading();
		if (result != null && result.isStatus()) {
			Toast.makeText(activity.getApplicationContext(), "删除成功",
					Toast.LENGTH_SHORT).show();
			MyChatListActivity.getChatAdapter(activity).removeItem(position);
		} else {
			// The server's message is used when a response came back; the fixed text is used only
			// when none did.
			String msg = (result != null) ? result.getMsg() : "删除发言失败";
			Toast.makeText(activity.getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}
	
	
}
