/*
 * Holds a pushed message's title, content, type and advert id as strings with plain accessors.
 * Being Serializable, it can be put into an Intent as part of a list.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

/**
 * One pushed message; Serializable because the list travels in an Intent.
 */
public class PushMessage implements Serializable
{
	private String appTitle;
	private String appContent;
	private String appType;
	/**
	 * The advert id is text, kept apart from appType; nothing here relates the two.
	 */
	private String appAdvertiseid;

	public String getAppAdvertiseid()
	{
		return appAdvertiseid;
	}

	public String getAppContent()
	{
		return appContent;
	}

	public String getAppTitle()
	{
		return appTitle;
	}

	public String getAppType()
	{
		return appType;
	}

	public void setAppAdvertiseid(String appAdvertiseid)
	{
		this.appAdvertiseid = appAdvertiseid;
	}

	public void setAppContent(String appContent)
	{
		this.appContent = appContent;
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
