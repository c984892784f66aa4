/*
 * Serializable result holder carrying a boolean state, a file path string and an error message;
 * setters store values unchecked, and unset fields stay false or null.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class VersionInfo implements Serializable
{
	private boolean state;
	private String appFilepath;
	private String errormessage;

	public String getAppFilepath()
	{
		return appFilepath;
	}

	public String getErrormessage()
	{
		return errormessage;
	}

	public boolean isState()
	{
		return state;
	}

	public void setAppFilepath(String appFilepath)
	{
		this.appFilepath = appFilepath;
	}

	public void setErrormessage(String errormessage)
	{
		this.errormessage = errormessage;
	}

	public void setState(boolean state)
	{
		this.state = state;
	}

}
