package com.ixrivan.http;

import com.ixrivan.io.Input;

import java.io.IOException;

/**
 * Hears an HttpTask. onConnect reads the answer on the worker thread and returns the result; the other
 * callbacks come on the main thread.
 */
public interface HttpListener {

	Object onConnect(HttpTask httpTask, Input input) throws IOException;

	void onSuccess(HttpTask httpTask, Object data);

	void onFailure(HttpTask httpTask, String err);

	void onCancel(HttpTask httpTask);
}
