/*
 * Holds five request fields, each with a plain getter and setter; nothing is checked or filled in,
 * so an unset field stays null, or 0 for timestamp.
 */
package com.ixrivan.http.api;

import com.alibaba.fastjson.JSONObject;

/**
 * The JSON body of an AsyncAPI call.
 */
public class JSONRequest {

	private String domain;

	private String key;

	private String token;

	private long timestamp;

	/**
	 * The setter keeps the given JSONObject reference, so later changes to that object show in
	 * this request.
	 */
	private JSONObject content;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public JSONObject getContent() {
		return content;
	}

	public void setContent(JSONObject content) {
		this.content = content;
	}
}
