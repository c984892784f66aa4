/*
 * Holds the service description text and one telephone number as strings, each with a plain getter
 * and setter.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * The shop's service description (HTML) and telephone.
 */
public class ServiceInfo
{
	private String appDescription;
	private String appTelephone1;

	public String getAppDescription()
	{
		return appDescription;
	}

	public String getAppTelephone1()
	{
		return appTelephone1;
	}

	public void setAppDescription(String appDescription)
	{
		this.appDescription = appDescription;
	}

	public void setAppTelephone1(String appTelephone1)
	{
		this.appTelephone1 = appTelephone1;
	}
}
