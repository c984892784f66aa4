package com.ixrivan.ui.asyncdata;

/**
 * Told of every state of an AsyncData, on the main thread: 1 loading, 2 data, 3 failure (data is the
 * error text), 4 cancelled, 5 retrying.
 */
public interface AsyncListener {
	void onStateChange(AsyncData asyncData, int state, Object data);
}
