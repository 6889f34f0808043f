/*
 * Gson model of one key entry, used as the values of MatchRemoteControl's rc_command map. kn and
 * order come from keys of the same name, while src and short are renamed.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyCode
{
	@Expose
	private String kn;
	@Expose
	@SerializedName("src")
	private String srcCode;
	@Expose
	@SerializedName("short")
	private String shortCode;
	@Expose
	private int order;

	public String getKn()
	{
		return kn;
	}

	public int getOrder()
	{
		return order;
	}

	public String getShortCode()
	{
		return shortCode;
	}

	public String getSrcCode()
	{
		return srcCode;
	}

	public void setKn(String kn)
	{
		this.kn = kn;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public void setShortCode(String shortCode)
	{
		this.shortCode = shortCode;
	}

	public void setSrcCode(String srcCode)
	{
		this.srcCode = srcCode;
	}

	@Override
	public String toString()
	{
		return "KeyCode [kn=" + kn + ", srcCode=" + srcCode + ", shortCode=" + shortCode + ", order=" + order + "]";
	}
}
