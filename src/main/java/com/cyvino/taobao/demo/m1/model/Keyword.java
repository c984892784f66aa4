/*
 * Bean with one field, appValue, bound from keyword/list answers.
 */
package com.cyvino.taobao.demo.m1.model;

/**
 * A hot search word.
 */
public class Keyword
{
	private String appValue;

	public String getAppValue()
	{
		return appValue;
	}

	public void setAppValue(String appValue)
	{
		this.appValue = appValue;
	}
}
