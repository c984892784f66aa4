/*
 * Holds the registration result: a status flag, the user number and the device's soft id, each as
 * a plain field with accessors.
 */
package com.cyvino.taobao.demo.m1.vo;

/**
 * Result of the device registration: the user number and the device's soft id.
 */
public class IdAndNumInfo
{
	/**
	 * A primitive boolean, false until set; read through isStatus.
	 */
	private boolean status;
	private String appClientusernum;
	private String appDevicesoftid;

	public String getAppClientusernum()
	{
		return appClientusernum;
	}

	public String getAppDevicesoftid()
	{
		return appDevicesoftid;
	}

	public boolean isStatus()
	{
		return status;
	}

	public void setAppClientusernum(String appClientusernum)
	{
		this.appClientusernum = appClientusernum;
	}

	public void setAppDevicesoftid(String appDevicesoftid)
	{
		this.appDevicesoftid = appDevicesoftid;
	}

	public void setStatus(boolean status)
	{
		this.status = status;
	}
}
