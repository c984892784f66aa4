/*
 * Holds one community event as plain strings with a getter and a setter each. It carries the
 * event's title, kind, text and time, the author's icon and nickname, and the product's id, name
 * and picture, so a list row can be drawn from this object alone. Nothing is parsed or checked
 * here.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * One SNS event (a chat, a share or a comment) and the product it is about.
 */
public class DynamicInfo
{
	private String appTitle;
	/**
	 * The event kind as free text; no value is checked or mapped here.
	 */
	private String appType;
	private String appContent;
	private String appAddtime;
	private String appClientusericon;
	private String appClientusernickname;
	private String appProductid;
	private String appProductname;
	private String appProductpic;
	/**
	 * The only field without the app prefix, so its accessors are getScore and setScore. It is a
	 * string and must be parsed before any arithmetic.
	 */
	private String score;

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

	public String getAppProductid()
	{
		return appProductid;
	}

	public String getAppProductname()
	{
		return appProductname;
	}

	public String getAppProductpic()
	{
		return appProductpic;
	}

	public String getAppTitle()
	{
		return appTitle;
	}

	public String getAppType()
	{
		return appType;
	}

	public String getScore()
	{
		return score;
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

	public void setAppProductid(String appProductid)
	{
		this.appProductid = appProductid;
	}

	public void setAppProductname(String appProductname)
	{
		this.appProductname = appProductname;
	}

	public void setAppProductpic(String appProductpic)
	{
		this.appProductpic = appProductpic;
	}

	public void setAppTitle(String appTitle)
	{
		this.appTitle = appTitle;
	}

	public void setAppType(String appType)
	{
		this.appType = appType;
	}

	public void setScore(String score)
	{
		this.score = score;
	}
}
