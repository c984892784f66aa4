/*
 * Posts a string map as a form through SyncHttpClient.post and hands the response stream to the
 * listener's onConnect. Whatever onConnect returns becomes the success result. init opens a
 * connection with input and output enabled, and runTask sets a form content type on it, while the
 * request itself goes through SyncHttpClient with the map and URL. Every error, including a null
 * result from onConnect, reaches the listener as a failure.
 */
package unnamed;

import com.ixrivan.http.HttpListener;
import com.ixrivan.io.Input;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * post
 */
public class HttpFormPostTask extends BaseHttpTask {

	private Map<String, String> map;

	
	
	protected HttpFormPostTask(String url, Map<String, String> map, HttpListener listener) {
		super(url, listener);
		
		this.map = map;
		
	}

	public OutputStream createOutputStream() {
		buffer = new ByteArrayOutputStream();
		return this.buffer;
	}
	protected ByteArrayOutputStream buffer;
	@Override
	protected void init() {
		try {
			connection = (HttpURLConnection) new URL(url)
					.openConnection();

			connection.setInstanceFollowRedirects(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
		} catch (Exception e) {
			handler.obtainMessage(MSG_FAILURE,
					new TaskResult(this, listener, e)).sendToTarget();
		}
	}
	/**
	 * 任务主要逻辑
	 */
	protected void runTask() {

		Input input = null;
		
		try {

			// A task cancelled before its worker starts sends nothing more, because cancel has
			// already posted the cancel message.
			if (cancelled) {
				return ;
			}

			connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			StringBuffer stringBuffer = new StringBuffer();
			
			System.out.println("-------start-----");
			System.out.println("map=" + map);

			// any failure while requesting or reading is reported as a network error
			try {
				// The Input wraps the stream returned by SyncHttpClient.post and is closed in the
				// finally block below.
				input = new Input(SyncHttpClient.post(map, url));

				// The caller's map is emptied here, after the post returns. The task and the
				// caller share the same map object, so its entries are gone from this point on.
				map.clear();
				Object result = listener.onConnect(this, input);
				if (null != result) {
					handler.obtainMessage(MSG_SUCCESS,
							new TaskResult(this, listener, result)).sendToTarget();
				} else {
					throw new IOException("error in reading content");
				}
			} catch (Exception e) {
				// Any exception above, including the null-result IOException, is replaced by this
				// generic network-error IOException. The listener's failure text therefore never
				// carries the original cause.
				throw new IOException("网络有误");
			}

		} catch (final Exception e) {
			handler.obtainMessage(MSG_FAILURE,
					new TaskResult(this, listener, e)).sendToTarget();
		} finally {
			// The input is closed whether onConnect succeeded or failed. Close errors are dropped
			// so they cannot replace the result already posted.
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					// ignored
				}
			}
		}

	}

}
