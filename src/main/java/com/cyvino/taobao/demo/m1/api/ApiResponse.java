package com.cyvino.taobao.demo.m1.api;

import java.util.List;

/**
 * One answer of the app's server: status and message, with a list ("array") or one object
 * ("object").
 */
public class ApiResponse<T>
{
	private boolean status;
	private String msg;
	private T object;
	private List<T> array;

	public List<T> getArray()
	{
		return array;
	}

	public String getMsg()
	{
		return msg;
	}

	public T getObject()
	{
		return object;
	}

	public boolean isStatus()
	{
		return status;
	}

	public void setArray(List<T> array)
	{
		this.array = array;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setObject(T object)
	{
		this.object = object;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}
}
