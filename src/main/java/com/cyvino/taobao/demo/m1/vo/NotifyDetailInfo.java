/*
 * Holds one notification's detail: a status flag, the id and type, either a page URL or HTML
 * content, and two flags, each with plain accessors. Nothing here picks which of the URL or the
 * content applies.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * The page of one notification: an outside page (appHtmlurl) or HTML content, maybe with products.
 */
public class NotifyDetailInfo
{
	private boolean status;
	private String appId;
	private String appType;
	private String appHtmlurl;
	private String appContent;
	/**
	 * Primitive boolean flags, both false unless set; they are read through isAppIsclickout and
	 * isAppIsunionproduct.
	 */
	private boolean appIsclickout;
	private boolean appIsunionproduct;

	public String getAppContent()
	{
		return appContent;
	}

	public String getAppHtmlurl()
	{
		return appHtmlurl;
	}

	public String getAppId()
	{
		return appId;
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

	public boolean isStatus()
	{
		return status;
	}

	public void setAppContent(String appContent)
	{
		this.appContent = appContent;
	}

	public void setAppHtmlurl(String appHtmlurl)
	{
		this.appHtmlurl = appHtmlurl;
	}

	public void setAppId(String appId)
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

	public void setAppType(String appType)
	{
		this.appType = appType;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}
}
