package com.ixrivan.ui.asyncdata;

import android.graphics.BitmapFactory;

import com.ixrivan.cache.FileCache;
import com.ixrivan.cache.MemoryCache;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;

import java.io.IOException;

/**
 * A picture loaded from its URL, kept in a shared memory cache and in the given file cache (stored
 * pictures do not expire).
 */
public class AsyncBitmap extends AsyncData {

	private static final MemoryCache bitmapCache = new MemoryCache();

	public AsyncBitmap(String url, FileCache fileCache) {
		super(url, bitmapCache, fileCache, Long.MAX_VALUE);
	}

	@Override
	public void asyncLoad() {
		HttpTask.newHttpGetTask(strUri, new AsyncBitmapCacheListener(this)).execute();
	}

	@Override
	protected Object deserialize(Input input) throws IOException {
		return BitmapFactory.decodeStream(input);
	}
}
