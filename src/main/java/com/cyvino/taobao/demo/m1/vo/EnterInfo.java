/*
 * Holds the about-us text and the phone number as strings, each with a plain getter and setter.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * The enterprise's "about us" text (HTML) and telephone.
 */
public class EnterInfo
{
	private String appAboutus;
	private String appTelephone;

	public String getAppAboutus()
	{
		return appAboutus;
	}

	public String getAppTelephone()
	{
		return appTelephone;
	}

	public void setAppAboutus(String appAboutus)
	{
		this.appAboutus = appAboutus;
	}

	public void setAppTelephone(String appTelephone)
	{
		this.appTelephone = appTelephone;
	}
}
