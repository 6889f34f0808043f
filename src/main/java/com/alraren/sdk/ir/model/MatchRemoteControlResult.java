/*
 * Parsed reply shared by getFastMatched, getRemoteMatched and getRemoteOrderMatched: an int sm
 * plus the matched remotes in rs, which is null if the key is absent.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MatchRemoteControlResult
{
	@Expose
	private int sm;
	@Expose
	private List<MatchRemoteControl> rs;

	public List<MatchRemoteControl> getRs()
	{
		return rs;
	}

	public int getSm()
	{
		return sm;
	}

	public void setRs(List<MatchRemoteControl> rs)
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
