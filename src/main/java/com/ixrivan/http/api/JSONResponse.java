package com.ixrivan.http.api;

import com.alibaba.fastjson.JSONObject;

/**
 * The JSON answer of an AsyncAPI call.
 */
public class JSONResponse {

	private boolean status;

	private String msg;

	private JSONObject content;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public JSONObject getContent() {
		return content;
	}

	public void setContent(JSONObject content) {
		this.content = content;
	}
}
