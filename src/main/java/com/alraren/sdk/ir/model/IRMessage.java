/*
 * Gson leaves a field that is absent from the reply null, so only the field the server sent is
 * non-null; retMsg is read from the JSON key ret_msg.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of learnUpload: ret_msg when the server took the learned codes, error when it did not.
 */
public class IRMessage
{
	@Expose
	@SerializedName("ret_msg")
	private String retMsg;
	@Expose
	private String error;

	public String getRetMsg()
	{
		return retMsg;
	}

	public String getError()
	{
		return error;
	}
}
