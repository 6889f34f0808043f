/*
 * A read-only Gson model of one appliance type; toString renders both fields, e.g. "DeviceType
 * [tid=1, name=TV]".
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;

/**
 * One appliance type in DeviceTypeResult.rs. Its tid is the t sent with the brand and remote calls.
 */
public class DeviceType
{
	@Expose
	private int tid;
	@Expose
	private String name;

	public int getTid()
	{
		return tid;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return "DeviceType [tid=" + tid + ", name=" + name + "]";
	}
}
