/*
 * Holds one product review as plain fields with a getter and a setter each. The review carries its
 * product's id, name and picture itself, the reviewer's icon and nickname, and the reply fields
 * next to a reply flag. Nothing is validated: the score and both times are strings and are never
 * parsed here.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * One product review, with the shop's reply if any.
 */
public class CommentInfo
{
	private String appProductid;
	private String appProductname;
	private String appProductpic;
	private String appContent;
	/**
	 * Text, not a number, so it must be parsed before any average or comparison.
	 */
	private String appScore;
	private String appAddtime;
	/**
	 * A primitive boolean, so it is false unless set. isAppIsreply reads it, following the boolean
	 * getter form used in this class.
	 */
	private boolean appIsreply;
	/**
	 * The reply text and time are separate strings from the flag; no code here keeps them
	 * consistent with it.
	 */
	private String appReplycontent;
	private String appReplytime;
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

	public String getAppReplycontent()
	{
		return appReplycontent;
	}

	public String getAppReplytime()
	{
		return appReplytime;
	}

	public String getAppScore()
	{
		return appScore;
	}

	public boolean isAppIsreply()
	{
		return appIsreply;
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

	public void setAppIsreply(boolean appIsreply)
	{
		this.appIsreply = appIsreply;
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

	public void setAppReplycontent(String appReplycontent)
	{
		this.appReplycontent = appReplycontent;
	}

	public void setAppReplytime(String appReplytime)
	{
		this.appReplytime = appReplytime;
	}

	public void setAppScore(String appScore)
	{
		this.appScore = appScore;
	}
}
