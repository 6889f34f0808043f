/*
 * Parsed reply of the brand-list request (command f): an int sm plus the brands under rs. rs stays
 * null when the reply has no rs key.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BrandResult
{
	@Expose
	private int sm;
	@Expose
	private List<Brand> rs;

	public List<Brand> getRs()
	{
		return rs;
	}

	public int getSm()
	{
		return sm;
	}

	public void setRs(List<Brand> rs)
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
		return "BrandResult [sm=" + sm + ", rs=" + rs + "]";
	}
	
}
