/*
 * Runs an HTTP request on a shared pool of daemon worker threads and reports back on the main
 * thread. execute queues the task; run opens the connection, adds the stored headers, lets the
 * send hook write a body, requires status 200 and hands the stream to the listener's onConnect. An
 * error becomes its text, and the outcome is posted to the main handler unless cancelled is set by
 * then.
 */
package com.ixrivan.http;

import android.os.Handler;
import android.os.Looper;

import com.ixrivan.io.Input;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A GET request run on a worker thread. The listener's onConnect reads the answer there; a non-null
 * result goes to onSuccess, any error (or a null result) to onFailure, both on the main thread.
 */
public class HttpTask implements Runnable {

	/**
	 * A cached pool makes a new thread only when none is idle; daemon threads do not keep the
	 * process alive.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpTask");
			t.setDaemon(true);
			return t;
		}
	});

	private static final Handler handler = new Handler(Looper.getMainLooper());

	protected String url;

	private final HttpListener httpListener;

	/** Request headers added before the task runs. */
	protected final Map<String, String> properties = new LinkedHashMap<String, String>();

	/**
	 * Volatile because cancel and execute write it on the caller's thread while run reads it on a
	 * worker.
	 */
	private volatile boolean cancelled;

	protected HttpTask(String url, HttpListener listener) {
		this.url = url;
		this.httpListener = listener;
	}

	public static HttpTask newHttpGetTask(String url, HttpListener listener) {
		return new HttpTask(url, listener);
	}

	public static HttpPostTask newHttpPostTask(String url, HttpListener listener) {
		return new HttpPostTask(url, listener);
	}

	public void addRequestProperty(String key, String value) {
		properties.put(key, value);
	}

	public void execute() {
		// Cleared on each execute, so a task cancelled earlier and then retried delivers its
		// result again.
		cancelled = false;
		executor.execute(this);
	}

	public void retry() {
		execute();
	}

	/**
	 * The request in flight is not stopped; only its later onSuccess or onFailure is suppressed.
	 */
	public void cancel() {
		cancelled = true;
		handler.post(new Runnable() {
			public void run() {
				httpListener.onCancel(HttpTask.this);
			}
		});
	}

	/** Writes the request body, if any; a GET sends none. */
	protected void send(HttpURLConnection connection) throws IOException {
	}

	public void run() {
		HttpURLConnection connection = null;
		Input input = null;
		Object result = null;
		String err = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			for (Map.Entry<String, String> e : properties.entrySet()) {
				connection.addRequestProperty(e.getKey(), e.getValue());
			}
			send(connection);
			int code = connection.getResponseCode();
			// Any status but 200 fails, including other 2xx codes: a 204 gives the error text
			// "java.io.IOException: HTTP 204".
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			input = new Input(connection.getInputStream());
			result = httpListener.onConnect(this, input);
			if (result == null) {
				throw new IOException("error in reading content");
			}
		} catch (Exception e) {
			err = e.toString();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Checked after cleanup, so the stream and connection are closed even for a cancelled
		// task.
		if (cancelled) {
			return;
		}
		final Object data = result;
		final String failure = err;
		handler.post(new Runnable() {
			public void run() {
				if (failure != null) {
					httpListener.onFailure(HttpTask.this, failure);
				} else {
					httpListener.onSuccess(HttpTask.this, data);
				}
			}
		});
	}
}
