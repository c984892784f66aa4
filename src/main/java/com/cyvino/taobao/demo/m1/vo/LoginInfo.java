/*
 * Plain serializable holder for a boolean status, an error message and a login id; each setter
 * stores its value as given, with no checks or defaults beyond Java's false and null.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class LoginInfo implements Serializable
{
	private boolean status;
	private String errormessage;
	private String loginid;

	public String getErrormessage()
	{
		return errormessage;
	}

	public String getLoginid()
	{
		return loginid;
	}

	public boolean isStatus()
	{
		return status;
	}

	public void setErrormessage(String errormessage)
	{
		this.errormessage = errormessage;
	}

	public void setLoginid(String loginid)
	{
		this.loginid = loginid;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}

}
