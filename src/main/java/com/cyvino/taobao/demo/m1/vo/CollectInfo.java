package com.cyvino.taobao.demo.m1.vo;

/**
 * Result of adding a product to the favourites.
 */
public class CollectInfo
{
	private boolean status;
	private String msg;

	public String getMsg()
	{
		return msg;
	}

	public boolean isStatus()
	{
		return status;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}
}
