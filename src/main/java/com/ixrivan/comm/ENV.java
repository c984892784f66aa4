/*
 * Keeps process-wide state in static fields that init fills from the Application: storage root
 * paths, resources, a layout inflater, a global memory cache and a file cache over CACHE_FOLDER.
 * init must run before the getters are used; until then they return null, and getSDCardFile
 * resolves names against the external storage root. The remaining methods are static helpers for
 * deleting files, opening assets and clearing view animations.
 */
package com.ixrivan.comm;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivan.cache.FileCache;
import com.ixrivan.cache.MemoryCache;
import com.ixrivan.io.Input;

import java.io.File;
import java.io.IOException;

/**
 * 环境对象
 *
 */
public class ENV {
	/**
	 * 外置应用存储路径
	 */
	private static String ROOT_SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";

	/**
	 * 应用存储路径
	 */
	private static String ROOT_CONTEXT;

	/**
	 * 缓存目录
	 */
	private static String ROOT_CACHE;

	/**
	 * 应用资源
	 */
	private static Resources resource;

	/**
	 * 应用上下文
	 */
	private static Application context;

	/**
	 * 全局内存缓存
	 */
	private static MemoryCache golbalMemoryCache;

	/**
	 * 全局磁盘缓存
	 */
	private static FileCache golbalFileCache;

	public static final String CACHE_FOLDER = ".otheri/cache/";
	public static final String API_CACHE_FOLDER = ".otheri/apicache/";

	public static final String ENCODING = "UTF-8";
	private static LayoutInflater layoutInflater;

	/**
	 * 初始化
	 */
	public static void init(Application cxt) {
		context = cxt;
		// Files go in a folder named after the package on external storage, e.g.
		// <external>/com.example.app/; if building it throws, the storage root itself is used
		// instead.
		try {
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + cxt.getPackageName());
			if (!file.exists()) {
				file.mkdir();
			}
			ROOT_SDCARD = Environment.getExternalStorageDirectory().getPath() + "/" + cxt.getPackageName() + "/";
		} catch (Exception e) {
			e.printStackTrace();
			ROOT_SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";
		}
		ROOT_CONTEXT = cxt.getFilesDir().getPath() + "/";
		resource = cxt.getResources();
		golbalMemoryCache = new MemoryCache();
		golbalFileCache = new FileCache(ENV.CACHE_FOLDER, 128, cxt);
		layoutInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static Resources getResource() {
		return resource;
	}

	public static Context getContext() {
		return context;
	}

	public static MemoryCache getGolbalMemoryCache() {
		return golbalMemoryCache;
	}

	public static FileCache getGolbalFileCache() {
		return golbalFileCache;
	}

	public static File getSDCardFile(String name) {
		return new File(ROOT_SDCARD + name);
	}

	public static File getContextFile(String name) {
		return new File(ROOT_CONTEXT + name);
	}

	public static String getROOT_CACHE() {
		return ROOT_CACHE;
	}

	/**
	 * Deletes depth first, because File.delete removes a directory only once it is empty;
	 * listFiles returns null on an I/O error, which just skips the children, and a missing file is
	 * ignored.
	 */
	public static void deleteFile(File f) {
		if (f.exists()) {
			if (f.isDirectory()) {
				File files[] = f.listFiles();
				if (files != null) {
					for (File child : files) {
						deleteFile(child);
					}
				}
				f.delete();
			} else {
				f.delete();
			}
		}
	}

	public static LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	public static Input readAssetsFile(String name) throws IOException {
		return new Input(context.getAssets().open(name));
	}

	/**
	 * The View overload sends groups back here, which only recurses into children, so
	 * clearAnimation is called on leaf views and not on the groups themselves.
	 */
	public static void clearAnimation(ViewGroup v) {
		for (int i = 0; i < v.getChildCount(); i++) {
			clearAnimation(v.getChildAt(i));
		}
	}

	public static void clearAnimation(View v) {
		if (v instanceof ViewGroup) {
			clearAnimation((ViewGroup) v);
		} else {
			v.clearAnimation();
		}
	}

	/**
	 * Only static members, so no instances.
	 */
	private ENV() {
	}
}
