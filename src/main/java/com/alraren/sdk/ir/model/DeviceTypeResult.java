/*
 * Parsed reply of the device-type request (command t), shaped like BrandResult: an int sm plus the
 * list rs, which is null when that key is missing.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DeviceTypeResult
{
	@Expose
	private int sm;
	@Expose
	private List<DeviceType> rs;

	public List<DeviceType> getRs()
	{
		return rs;
	}

	public int getSm()
	{
		return sm;
	}

	public void setRs(List<DeviceType> rs)
	{
		this.rs = rs;
	}

	public void setSm(int sm)
	{
		this.sm = sm;
	}

	@Override
	public String toString()
	{
		return "DeviceResult [sm=" + sm + ", rs=" + rs + "]";
	}
}
