/*
 * Holds one product's fields as strings, with a getter and a setter for each. Nothing is parsed or
 * checked here. Because it is Serializable, all seven fields travel with the object when it is
 * serialized.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

/**
 * One product of a list (category, search, home shelves, union, shares, view history).
 */
public class AppTaobaoProduct implements Serializable
{
	private String appNumIid;
	private String appTitle;
	private String appPicUrl;
	/**
	 * Price and sales volume are kept as text, so any arithmetic or sorting on them needs parsing
	 * first.
	 */
	private String appPrice;
	private String appVolume;
	private String appWapurl;
	/**
	 * The only field without the app prefix. Its format is whatever the string holds; nothing
	 * converts it here.
	 */
	private String lasttime;

	public String getAppNumIid()
	{
		return appNumIid;
	}

	public String getAppPicUrl()
	{
		return appPicUrl;
	}

	public String getAppPrice()
	{
		return appPrice;
	}

	public String getAppTitle()
	{
		return appTitle;
	}

	public String getAppVolume()
	{
		return appVolume;
	}

	public String getAppWapurl()
	{
		return appWapurl;
	}

	public String getLasttime()
	{
		return lasttime;
	}

	public void setAppNumIid(String appNumIid)
	{
		this.appNumIid = appNumIid;
	}

	public void setAppPicUrl(String appPicUrl)
	{
		this.appPicUrl = appPicUrl;
	}

	public void setAppPrice(String appPrice)
	{
		this.appPrice = appPrice;
	}

	public void setAppTitle(String appTitle)
	{
		this.appTitle = appTitle;
	}

	public void setAppVolume(String appVolume)
	{
		this.appVolume = appVolume;
	}

	public void setAppWapurl(String appWapurl)
	{
		this.appWapurl = appWapurl;
	}

	public void setLasttime(String lasttime)
	{
		this.lasttime = lasttime;
	}
}
