package com.ixrivan.cache;

import android.content.Context;
import android.os.Environment;

import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Streams stored in files under a folder, one file per key, at most maxCount files (the oldest go
 * first). The folder is on external storage while sdcard is set and storage is mounted, else in the
 * app's cache dir.
 */
public class FileCache {

	/** Whether entries go to external storage; set when the app learns whether it is mounted. */
	public static boolean sdcard = true;

	private final String folder;

	private final int maxCount;

	private final Context context;

	public FileCache(String folder, int maxCount, Context context) {
		this.folder = folder;
		this.maxCount = maxCount;
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	private File dir() {
		File root = sdcard && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(Environment.getExternalStorageDirectory(), context.getPackageName())
				: context.getCacheDir();
		File dir = new File(root, folder);
		dir.mkdirs();
		return dir;
	}

	private File file(String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return new File(dir(), String.format("%032x", new BigInteger(1, md5)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A stream that stores the entry of key; close it when written. */
	public Output streamPut(String key) throws IOException {
		trim();
		return new Output(new FileOutputStream(file(key)));
	}

	/**
	 * The stored entry of key, or null when there is none or, with cacheTime > 0, when it was
	 * stored more than cacheTime ms ago.
	 */
	public Input streamGet(String key, long cacheTime) {
		File f = file(key);
		if (!f.isFile() || (cacheTime > 0 && System.currentTimeMillis() - f.lastModified() > cacheTime)) {
			return null;
		}
		try {
			return new Input(new FileInputStream(f));
		} catch (IOException e) {
			return null;
		}
	}

	/** Deletes the oldest files so that one more fits within maxCount. */
	private void trim() {
		File[] files = dir().listFiles();
		if (files == null || files.length < maxCount) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
			}
		});
		for (int i = 0; i <= files.length - maxCount; i++) {
			files[i].delete();
		}
	}
}
