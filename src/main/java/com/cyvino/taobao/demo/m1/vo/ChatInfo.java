/*
 * Holds the text fields of one chat message, each with a getter and a setter. No conversion
 * happens, so the add time, icon and nickname stay exactly the strings that were set. The sender's
 * icon and nickname travel inside each message rather than as a separate user object.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * One chat message of the user.
 */
public class ChatInfo
{
	private String appId;
	private String appContent;
	private String appAddtime;
	private String appClientusericon;
	private String appClientusernickname;

	public String getAppAddtime()
	{
		return appAddtime;
	}

	public String getAppClientusericon()
	{
		return appClientusericon;
	}

	public String getAppClientusernickname()
	{
		return appClientusernickname;
	}

	public String getAppContent()
	{
		return appContent;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setAppAddtime(String appAddtime)
	{
		this.appAddtime = appAddtime;
	}

	public void setAppClientusericon(String appClientusericon)
	{
		this.appClientusericon = appClientusericon;
	}

	public void setAppClientusernickname(String appClientusernickname)
	{
		this.appClientusernickname = appClientusernickname;
	}

	public void setAppContent(String appContent)
	{
		this.appContent = appContent;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}
}
