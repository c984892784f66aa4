package com.ixrivan.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory by key while memory allows (soft references).
 */
public class MemoryCache {

	private final Map<String, SoftReference<Object>> map = new HashMap<String, SoftReference<Object>>();

	public synchronized void put(String key, Object value) {
		map.put(key, new SoftReference<Object>(value));
	}

	/** The object put under key, or null when none is held any more. */
	public synchronized Object get(String key) {
		SoftReference<Object> ref = map.get(key);
		return ref != null ? ref.get() : null;
	}
}
