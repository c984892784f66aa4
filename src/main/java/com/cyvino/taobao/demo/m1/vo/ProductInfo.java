/*
 * Serializable holder for one product record plus a result flag and message. Every product
 * attribute, including price, stock and volume, is kept as a String, so no parsing happens here
 * and any numeric conversion is left to the caller. Fields start as false or null and are filled
 * only through the setters.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable
{
	private boolean state;
	private String msg;
	private String appNumIid;
	private String appTitle;
	private String appPrice;
	private String appVolume;
	private String appWapurl;
	private String appStocks;
	private String appPicUrl;
	/**
	 * Kept alongside the single appPicUrl; the two are set independently, and nothing keeps them
	 * consistent.
	 */
	private List<String> appPicUrls;
	private String firsttime;
	private String lasttime;
	public String getAppNumIid()
	{
		return appNumIid;
	}

	public String getAppPicUrl()
	{
		return appPicUrl;
	}

	/**
	 * Returns the same list object that was passed to setAppPicUrls, so changes made through
	 * either reference are seen by both.
	 */
	public List<String> getAppPicUrls()
	{
		return appPicUrls;
	}

	public String getAppPrice()
	{
		return appPrice;
	}

	public String getAppStocks()
	{
		return appStocks;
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

	public String getFirsttime()
	{
		return firsttime;
	}

	public String getLasttime()
	{
		return lasttime;
	}

	public String getMsg()
	{
		return msg;
	}

	public boolean isState()
	{
		return state;
	}

	public void setAppNumIid(String appNumIid)
	{
		this.appNumIid = appNumIid;
	}

	public void setAppPicUrl(String appPicUrl)
	{
		this.appPicUrl = appPicUrl;
	}

	public void setAppPicUrls(List<String> appPicUrls)
	{
		this.appPicUrls = appPicUrls;
	}

	public void setAppPrice(String appPrice)
	{
		this.appPrice = appPrice;
	}

	public void setAppStocks(String appStocks)
	{
		this.appStocks = appStocks;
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

	public void setFirsttime(String firsttime)
	{
		this.firsttime = firsttime;
	}

	public void setLasttime(String lasttime)
	{
		this.lasttime = lasttime;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setState(boolean state)
	{
		this.state = state;
	}

}
