/*
 * Remote returned inside MatchRemoteControlResult.rs by the three match requests. To the RcDevice
 * fields it adds rc_command, parsed as a map from string keys to KeyCode, whereas RemoteControl
 * reads the same JSON key as one string.
 */
package com.alraren.sdk.ir.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MatchRemoteControl extends RcDevice
{
	@Expose
	@SerializedName("rc_command")
	private HashMap<String, KeyCode> rcCommand;

	public HashMap<String, KeyCode> getRcCommand()
	{
		return rcCommand;
	}

	public void setRcCommand(HashMap<String, KeyCode> rcCommand)
	{
		this.rcCommand = rcCommand;
	}

	@Override
	public String toString()
	{
		return "RemoteControl [rid=" + rid + ", name=" + name + ", tId=" + tId + ", beRmodel=" + beRmodel + ", rmodel=" + rmodel + ", rdesc=" + rdesc + ", orderNo=" + orderNo
				+ ", zip=" + zip + ", version=" + version + ", codeset=" + codeset + ", rcCommand=" + rcCommand + "]";
	}

}
