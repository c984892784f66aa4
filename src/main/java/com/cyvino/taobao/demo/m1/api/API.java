package com.cyvino.taobao.demo.m1.api;

import android.content.Context;

import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;
import com.ixrivan.ui.asyncdata.AsyncData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseHttpTask;

/**
 * One call to the app's server: posts the params as a form and hands the answer's body (a String)
 * to the listener as state 2, or the error text as state 3.
 */
public class API extends AsyncData {

	private final Map<String, String> params;

	public API(String url, Map<String, String> params, long cacheTime, Context cxt) {
		super(url, null, null, cacheTime);
		this.params = params;
	}

	@Override
	public void asyncLoad() {
		// The task clears the map it posts, so every load posts its own copy.
		BaseHttpTask.createPostTask(strUri, new HashMap<String, String>(params), new HttpListener() {
			public void onSuccess(HttpTask httpTask, Object data) {
				success(2, data);
			}

			public void onFailure(HttpTask httpTask, String err) {
				failure(err);
			}

			public void onCancel(HttpTask httpTask) {
				stateChange(4, null);
			}

			public Object onConnect(HttpTask httpTask, Input input) throws IOException {
				return deserialize(input);
			}
		}).execute();
	}

	@Override
	protected Object deserialize(Input input) throws IOException {
		return new String(input.readAll(), "UTF-8");
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it; null for a null stream or a read error.
	 */
	public static String convertStreamToString(InputStream is) {
		if (is == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
