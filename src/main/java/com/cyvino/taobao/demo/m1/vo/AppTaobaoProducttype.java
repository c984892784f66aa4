/*
 * Holds a category id, name and leaf flag with plain accessors. The id is stored as a primitive
 * long.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

/**
 * One product category; a leaf has products, the others have sub-categories.
 */
public class AppTaobaoProducttype implements Serializable
{
	private long appCid;
	private String appName;
	private boolean appIsleaf;

	/**
	 * Boxes the long into a Long, so compare two ids with equals rather than ==.
	 */
	public Long getAppCid()
	{
		return appCid;
	}

	public boolean getAppIsleaf()
	{
		return appIsleaf;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppCid(long appCid)
	{
		this.appCid = appCid;
	}

	public void setAppIsleaf(boolean appIsleaf)
	{
		this.appIsleaf = appIsleaf;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}
}
