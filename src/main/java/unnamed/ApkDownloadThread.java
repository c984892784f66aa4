/*
 * Downloads an APK over HTTP on its own thread into external storage, naming the file after the
 * last path segment of the URL. While copying, it sets totalSize and a running downloadedSize on
 * the splash activity, then calls scheduleInstall once the stream ends. On a protocol or I/O
 * failure it deletes the partial file and sends what 3 to the activity's handler.
 */
package unnamed;

import android.os.Environment;

import com.cyvino.taobao.demo.m1.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownloadThread extends Thread {
	final SplashActivity activity;
	final String url;

	public ApkDownloadThread(SplashActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		super.run();
		// 创建http客户端
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);

		System.out.println("urlurl=" + url);

		// 获取真正路径
		if (url != null && !url.equals("")) {
			if (url.indexOf('/') != -1) {
				AppConstants.APK_NAME = url.substring(url.lastIndexOf('/') + 1);
			} else {
				// With neither separator, lastIndexOf gives -1 and the whole string is kept, so
				// "app.apk" stays "app.apk", while "dl\\app.apk" gives "app.apk".
				AppConstants.APK_NAME = url.substring(url.lastIndexOf('\\') + 1);
			}
		}

		try {
			HttpEntity entity = httpclient.execute(httpget).getEntity();
			entity.getContentLength();

			// HttpEntity reports a negative length when the size is unknown, and that value is
			// stored as is.
			activity.totalSize = (int)entity.getContentLength();
			InputStream is = entity.getContent();

			if (is != null) {
				File file = new File(
						Environment.getExternalStorageDirectory(),
						AppConstants.APK_NAME);
				System.out.println(file.getAbsolutePath());
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				while ((ch = is.read(buf)) != -1) {
					fos.write(buf, 0, ch);
					// Written from this worker thread while the activity may read it for progress.
					activity.downloadedSize += ch;
				}
				fos.close();

				activity.scheduleInstall();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			new File(Environment.getExternalStorageDirectory(), AppConstants.APK_NAME).delete();
			activity.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			new File(Environment.getExternalStorageDirectory(), AppConstants.APK_NAME).delete();
			activity.handler.sendEmptyMessage(3);
		} finally {
			// Runs on success and failure alike and releases the client's connections.
			httpclient.getConnectionManager().shutdown();
		}
	}

}
