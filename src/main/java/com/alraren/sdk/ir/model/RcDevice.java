/*
 * A Gson base model for remote data: the JSON keys t, be_rmodel, order_no and v are read into
 * fields with other names, and only fields marked @Expose are mapped. The fields are protected so
 * subclasses can add their own getters; from outside, only rid and beRmodel can be read.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields a candidate remote (MatchRemoteControl) and a remote's detail (RemoteControl) share.
 * The title of a remote screen reads "brand-beRmodel"; rid asks for the detail.
 */
public class RcDevice
{
	@Expose
	protected String rid;
	@Expose
	protected String name;
	@Expose
	@SerializedName("t")
	protected int tId;
	@Expose
	@SerializedName("be_rmodel")
	protected String beRmodel;
	@Expose
	protected String rmodel;
	@Expose
	protected String rdesc;
	@Expose
	@SerializedName("order_no")
	protected String orderNo;
	@Expose
	protected int zip;
	@Expose
	@SerializedName("v")
	protected int version;
	@Expose
	protected int codeset;

	public String getRid()
	{
		return rid;
	}

	public String getBeRmodel()
	{
		return beRmodel;
	}
}
