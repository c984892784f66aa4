/*
 * Connects an HTTP download to its AsyncBitmap the same way as AsyncBitmapCacheListener, with two
 * differences: the parsed result is never put in the memory cache, and a cancel is only logged,
 * not reported to the bitmap. onConnect saves the response in the bitmap's file cache under strUri
 * and deserializes the copy read back with cacheTime, or parses the network stream when there is
 * no file cache; a null result becomes an exception.
 */
package com.ixrivan.ui.asyncdata;

import android.util.Log;

import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.IOException;

/**
 * Bitmap下载监听类 不写入MemoryCache
 * 
 */
class AsyncBitmapSimpleListener implements HttpListener {
	final AsyncBitmap bitmap;

	AsyncBitmapSimpleListener(AsyncBitmap asyncBitmap) {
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
					// Closes the streams in case an exception skipped the closes in the try.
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
			}
			return result;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	// 不声明即抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
