/*
 * Connects an HTTP download to its AsyncBitmap: onConnect turns the response into the bitmap's
 * data, and the other callbacks report the outcome back to it. The response is saved in the
 * bitmap's file cache under strUri and read back with cacheTime before deserialize runs, or parsed
 * straight from the stream when there is no file cache. A non-null result is also put in the
 * memory cache; a null one becomes an exception.
 */
package com.ixrivan.ui.asyncdata;

import android.util.Log;

import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.IOException;

/**
 * Bitmap下载监听类 写入FileCache与MemoryCache
 * 
 */
class AsyncBitmapCacheListener implements HttpListener {
	final AsyncBitmap bitmap;

	AsyncBitmapCacheListener(AsyncBitmap asyncBitmap) {
		this.bitmap = asyncBitmap;
	}

	public void onSuccess(HttpTask httpTask, Object data) {
		Log.e("AsyncBitmap", "onSuccess");
		bitmap.success(2, data);
	}

	public void onFailure(HttpTask httpTask, String err) {
		Log.e("AsyncBitmap", "onFailure:" + err);
		bitmap.failure(err);
	}

	public void onCancel(HttpTask httpTask) {
		Log.e("AsyncBitmap", "onCancel");
		// Unlike the simple listener, a cancel is passed on to the bitmap as state 4.
		bitmap.stateChange(4, null);
	}

	public Object onConnect(HttpTask httpTask, Input input) throws IOException {
		Log.e("AsyncBitmap", "onConnect");
		Object result = null;
		Output output = null;
		Input byteInput = null;
		try {
			if (bitmap.fileCache != null) {
				try {
					output = bitmap.fileCache.streamPut(bitmap.strUri);
					output.writeInputStream(input);
					output.flush();
					output.close();
					byteInput = bitmap.fileCache.streamGet(bitmap.strUri, bitmap.cacheTime);
					result = bitmap.deserialize(byteInput);
					byteInput.close();
				} catch (Exception e) {
					throw e;
				} finally {
					if (output != null) {
						try {
							output.close();
						} catch (Exception e) {
						}
					}
					if (byteInput != null) {
						try {
							byteInput.close();
						} catch (Exception e) {
						}
					}
				}
			} else {
				result = bitmap.deserialize(input);
			}
			if (result == null) {
				throw new Exception("can`t load from http:" + bitmap.strUri);
			} else if (bitmap.memoryCache != null) {
				bitmap.memoryCache.put(bitmap.strUri, result);
			}
			return result;
		} catch (Exception e) {
			// sneakyThrow rethrows checked exceptions unchanged even though the method declares
			// only IOException.
			throw sneakyThrow(e);
		}
	}

	// 不声明即抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
