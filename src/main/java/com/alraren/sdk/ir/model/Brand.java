/*
 * Gson model of one brand entry, held in BrandResult.rs and filled from the brand-list reply.
 * Fields bind by their own names, except firstChar, which comes from the JSON key a.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Brand
{
	@Expose
	private int bid;
	@Expose
	private String name;
	@Expose
	private int common;
	@Expose
	private int order;
	@Expose
	@SerializedName("a")
	private String firstChar;
	
	
	public int getBid() {
		return bid;
	}
	public int getCommon() {
		return common;
	}
	public String getFirstChar() {
		return firstChar;
	}
	public String getName() {
		return name;
	}
	public int getOrder() {
		return order;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public void setCommon(int common) {
		this.common = common;
	}
	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	/**
	 * Labels firstChar by its Java name, not by its JSON key a.
	 */
	@Override
	public String toString()
	{
		return "Brand{" +
				"bid=" + bid +
				", name='" + name + '\'' +
				", common=" + common +
				", order=" + order +
				", firstChar='" + firstChar + '\'' +
				'}';
	}

}
