/*
 * Plain bean for an advert or news entry as bound from the server's JSON, with one getter and one
 * setter per field and no other logic.
 */
package com.cyvino.taobao.demo.m1.model;

/**
 * An advert or news item: a picture for the gallery, HTML content or an outside page, maybe with
 * linked products.
 */
public class Advertise
{
	/**
	 * The id that getAdvertiseDetail sends back to advert/detail as the appId parameter.
	 */
	private int appId;
	private String appTitle;
	private String appType;
	private String appOutpicurl;
	private String appHtmlurl;
	/**
	 * When an answer omits them, the boolean and int fields keep false or 0 and the String fields
	 * stay null.
	 */
	private boolean appIsclickout;
	private String appContent;
	private boolean appIsunionproduct;
	private String appAddtime;

	public String getAppAddtime()
	{
		return appAddtime;
	}

	public String getAppContent()
	{
		return appContent;
	}

	public String getAppHtmlurl()
	{
		return appHtmlurl;
	}

	public int getAppId()
	{
		return appId;
	}

	public String getAppOutpicurl()
	{
		return appOutpicurl;
	}

	public String getAppTitle()
	{
		return appTitle;
	}

	public String getAppType()
	{
		return appType;
	}

	public boolean isAppIsclickout()
	{
		return appIsclickout;
	}

	public boolean isAppIsunionproduct()
	{
		return appIsunionproduct;
	}

	public void setAppAddtime(String appAddtime)
	{
		this.appAddtime = appAddtime;
	}

	public void setAppContent(String appContent)
	{
		this.appContent = appContent;
	}

	public void setAppHtmlurl(String appHtmlurl)
	{
		this.appHtmlurl = appHtmlurl;
	}

	public void setAppId(int appId)
	{
		this.appId = appId;
	}

	public void setAppIsclickout(boolean appIsclickout)
	{
		this.appIsclickout = appIsclickout;
	}

	public void setAppIsunionproduct(boolean appIsunionproduct)
	{
		this.appIsunionproduct = appIsunionproduct;
	}

	public void setAppOutpicurl(String appOutpicurl)
	{
		this.appOutpicurl = appOutpicurl;
	}

	public void setAppTitle(String appTitle)
	{
		this.appTitle = appTitle;
	}

	public void setAppType(String appType)
	{
		this.appType = appType;
	}
}
