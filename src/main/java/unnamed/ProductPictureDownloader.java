/*
 * Opens an HTTP connection to the given URL on its own thread. It passes the response stream and
 * the activity's context to ProductInfoActivity.saveStream.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the product's first picture and hands the stream to ProductInfoActivity.saveStream.
 */
public class ProductPictureDownloader extends Thread {
	final ProductInfoActivity activity;
	final String url;

	public ProductPictureDownloader(ProductInfoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			ProductInfoActivity.saveStream(activity, connection.getInputStream(), activity.context);
		} catch (IOException e) {
			// An IOException from the connection or from saveStream is only printed, and the
			// thread then ends.
			e.printStackTrace();
		}
	}
}
