/*
 * Same sm/rs shape as MatchRemoteControlResult, but each rs element is a RemoteControl whose
 * rc_command stays a plain string.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RemoteControlResult
{
	@Expose
	private int sm;
	@Expose
	private List<RemoteControl> rs;

	public List<RemoteControl> getRs()
	{
		return rs;
	}

	public int getSm()
	{
		return sm;
	}

	public void setRs(List<RemoteControl> rs)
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
		return "RemoteControlResult [sm=" + sm + ", rs=" + rs + "]";
	}
	
}
