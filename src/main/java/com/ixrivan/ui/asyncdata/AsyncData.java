package com.ixrivan.ui.asyncdata;

import android.os.Handler;
import android.os.Looper;

import com.ixrivan.cache.FileCache;
import com.ixrivan.cache.MemoryCache;
import com.ixrivan.comm.ENV;
import com.ixrivan.io.Input;

import java.io.IOException;

/**
 * Data loaded in the background. getAsyncData answers from the memory cache, then from the file cache
 * (when cacheTime > 0 and the stored copy is younger than cacheTime ms), else reports state 1 and
 * calls asyncLoad, whose result comes back through success (state 2) or failure (state 3). The
 * listener is always called on the main thread.
 */
public abstract class AsyncData {

	private static Handler mainHandler;

	protected String strUri;

	protected MemoryCache memoryCache;

	protected FileCache fileCache;

	protected long cacheTime;

	private AsyncListener listener;

	/** Shown by ViewBinder while there is no data yet. */
	protected Object defaultData;

	public AsyncData(String strUri, MemoryCache memoryCache, FileCache fileCache, long cacheTime) {
		this.strUri = strUri;
		this.memoryCache = memoryCache;
		this.fileCache = fileCache;
		this.cacheTime = cacheTime;
	}

	public void getAsyncData(AsyncListener listener) {
		this.listener = listener;
		Object cached = memoryCache != null ? memoryCache.get(strUri) : null;
		if (cached == null && fileCache != null && cacheTime > 0) {
			Input input = fileCache.streamGet(strUri, cacheTime);
			if (input != null) {
				try {
					cached = deserialize(input);
				} catch (IOException e) {
					cached = null;
				} finally {
					try {
						input.close();
					} catch (IOException e) {
					}
				}
				if (cached != null && memoryCache != null) {
					memoryCache.put(strUri, cached);
				}
			}
		}
		if (cached != null) {
			stateChange(2, cached);
			return;
		}
		stateChange(1, null);
		asyncLoad();
	}

	/** Starts the background load; its end calls success or failure. */
	public abstract void asyncLoad();

	/** Reads the loaded body: the text in ENV.ENCODING unless a subclass decodes otherwise. */
	protected Object deserialize(Input input) throws IOException {
		return new String(input.readAll(), ENV.ENCODING);
	}

	public void cancel() {
		doCancel();
		stateChange(4, null);
	}

	protected void doCancel() {
	}

	public void retry() {
		stateChange(5, null);
		asyncLoad();
	}

	public void success(int state, Object data) {
		stateChange(state, data);
	}

	public void failure(String err) {
		stateChange(3, err);
	}

	public void stateChange(final int newState, final Object data) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(newState, data);
			return;
		}
		synchronized (AsyncData.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		mainHandler.post(new Runnable() {
			public void run() {
				deliver(newState, data);
			}
		});
	}

	private void deliver(int newState, Object data) {
		if (listener != null) {
			listener.onStateChange(this, newState, data);
		}
	}

	public boolean hasDefaultData() {
		return defaultData != null;
	}

	public Object getDefaultData() {
		return defaultData;
	}
}
