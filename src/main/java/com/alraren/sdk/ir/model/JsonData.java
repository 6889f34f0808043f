/*
 * Pairs a JSON string with a PrefStore. setKeyValue writes the string under the given key only
 * after setServer(true), and that path needs setDataUtils called first, since dataUtils starts
 * null.
 */
package com.alraren.sdk.ir.model;

import com.alraren.sdk.prefs.PrefStore;

/**
 * 封装 json 字符串，并可按 key 存入本地存储
 */

public class JsonData
{
	private boolean server = false;
	private String json;

	private PrefStore dataUtils;

	public PrefStore getDataUtils()
	{
		return dataUtils;
	}

	public String getJson()
	{
		return json;
	}

	public boolean isServer()
	{
		return server;
	}

	public void setDataUtils(PrefStore dataUtils)
	{
		this.dataUtils = dataUtils;
	}

	public void setJson(String json)
	{
		this.json = json;
	}

	/**
	 * server 为 true 时，以 key 保存 json
	 */
	public void setKeyValue(String key)
	{
		if (server)
		{
			dataUtils.saveString(key, json);
		}
	}

	public void setServer(boolean server)
	{
		this.server = server;
	}
}
