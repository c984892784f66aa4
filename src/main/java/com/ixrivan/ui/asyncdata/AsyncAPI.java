/*
 * Loads a JSON API result as AsyncData: asyncLoad builds a JSONRequest from domain, key and
 * content, writes it serialized in the chosen encoding as the body of a POST to baseUrl, then runs
 * the task. The response is parsed into a JSONResponse, put in the memory cache and handed to
 * success; failures, cancels and retries become failure or state-change calls. The cache key comes
 * from domain, key and content, so identical requests share one entry.
 */
package com.ixrivan.ui.asyncdata;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.ixrivan.cache.FileCache;
import com.ixrivan.comm.ENV;
import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpPostTask;
import com.ixrivan.http.HttpTask;
import com.ixrivan.http.api.JSONRequest;
import com.ixrivan.http.api.JSONResponse;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class AsyncAPI extends AsyncData {

	/**
	 * Static and created by the first constructor call, then reused by every later instance.
	 */
	protected static FileCache apiFileCache;

	private static final String TAG = "AsyncAPI";

	private JSONObject content;

	private String baseUrl;

	private String domain;

	private String key;

	private String encoding;

	public AsyncAPI(String baseUrl, String domain, String key, JSONObject content, String encoding, long cacheTime, Context cxt) {
		super(getAPIUrl(domain, key, content), null, apiFileCache != null ? apiFileCache
				: (apiFileCache = new FileCache(ENV.API_CACHE_FOLDER, 64, cxt)), cacheTime);
		this.baseUrl = baseUrl;
		this.domain = domain;
		this.key = key;
		this.content = content;
		this.encoding = encoding;
	}

	/**
	 * Example: domain "user", key "login" and content {"id":1} give user\login\{"id":1}, with a
	 * single backslash between the parts.
	 */
	private static String getAPIUrl(String domain, String key, JSONObject content) {
		return new StringBuilder(domain).append('\\').append(key).append('\\').append(content.toJSONString()).toString();
	}

	// 不声明即抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets any Throwable leave a method that declares only IOException,
		// because the compiler cannot check the erased type.
		throw (T) thrown;
	}

	private HttpPostTask httpPostTask = null;

	@Override
	public void asyncLoad() {
		// The task and its listener are made once and reused; later calls ask the same task for
		// its output again.
		if (this.httpPostTask == null) {
			this.httpPostTask = HttpTask.newHttpPostTask(this.baseUrl, new HttpListener() {
				public void onSuccess(HttpTask httpTask, Object data) {
					Log.e(TAG, "onSuccess");
					success(2, data);
				}

				public void onFailure(HttpTask httpTask, String err) {
					Log.e(TAG, "onFailure:" + err);
					failure(err);
				}

				public void onCancel(HttpTask httpTask) {
					Log.e(TAG, "onCancel");
					stateChange(4, null);
				}

				public Object onConnect(HttpTask httpTask, Input input) throws IOException {
					Log.e(TAG, "onConnect");
					Object result = null;
					Output output = null;
					Input byteInput = null;
					try {
						// With a file cache, the response is saved under strUri and read back
						// through streamGet with cacheTime, so the cached copy is what gets
						// parsed; without one it is parsed straight off the network stream.
						if (fileCache != null) {
							try {
								output = fileCache.streamPut(strUri);
								output.writeInputStream(input);
								output.flush();
								output.close();
								byteInput = fileCache.streamGet(strUri, cacheTime);
								result = deserialize(byteInput);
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
							result = deserialize(input);
						}
						// A null parse result becomes an exception, so it is never cached or
						// returned.
						if (result == null) {
							throw new Exception("can`t load from http:" + strUri);
						} else if (memoryCache != null) {
							memoryCache.put(strUri, result);
						}
						return result;
					} catch (Exception e) {
						// Rethrows the original exception unchanged despite the IOException-only
						// signature.
						throw sneakyThrow(e);
					}
				}
			});
		}

		OutputStream out = this.httpPostTask.getOutput();

		JSONRequest req = new JSONRequest();

		req.setDomain(domain);
		req.setKey(key);
		req.setToken("token");
		req.setTimestamp(System.currentTimeMillis());
		req.setContent(content);

		try {
			SerializeWriter writer = new SerializeWriter();
			new JSONSerializer(writer).write(req);
			writer.flush();
			out.write(writer.toBytes(encoding));
			writer.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			// A write failure is reported, and nothing is sent.
			failure(e.toString());
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
		this.httpPostTask.execute();
	}

	@Override
	public void cancel() {
		if (this.httpPostTask != null) {
			this.httpPostTask.cancel();
		}
	}

	@Override
	protected Object deserialize(Input inputStream) throws IOException {
		byte[] bytes = inputStream.readAll();
		Log.e("0000000000000", new String(bytes, ENV.ENCODING));
		JSONResponse response = JSON.parseObject(bytes, 0, bytes.length, Charset.forName(encoding).newDecoder(),
				JSONResponse.class);
		inputStream.close();
		return response;
	}

	@Override
	public void retry() {
		if (this.httpPostTask != null) {
			this.httpPostTask.retry();
			// State 5 is reported only when a task exists, and after it has been told to retry.
			stateChange(5, null);
		}
	}

	@Override
	protected void doCancel() {
		if (httpPostTask != null) {
			httpPostTask.cancel();
		}
	}
}
