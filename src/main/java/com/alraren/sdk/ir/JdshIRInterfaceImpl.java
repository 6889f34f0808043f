/*
 * Client for a remote-control code service. Each method builds a list of "key=value" strings and
 * sends it through HttpUtil to the single url_prefix. It then logs the raw reply and turns it into
 * a model object via JsonParser. The c parameter picks the server command (t, f, m, l, s, d, lu,
 * r), and every request also carries appid and f taken from the constructor. The shown code
 * enforces no order among the methods.
 */
package com.alraren.sdk.ir;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.alraren.sdk.api.JsonParser;
import com.alraren.sdk.ir.model.BrandResult;
import com.alraren.sdk.ir.model.DeviceTypeResult;
import com.alraren.sdk.ir.model.IRMessage;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.alraren.sdk.utils.HttpUtil;
import com.alraren.sdk.utils.Logger;
import com.alraren.sdk.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JdshIRInterfaceImpl implements JdshIRInterface
{
	private String TAG = JdshIRInterfaceImpl.class.getSimpleName();
	/**
	 * Set once in the constructor. url_prefix is the target of every request, and appId and
	 * deviceId are appended to each one as appid and f.
	 */
	private String url_prefix = "";
	private String appId = "";
	private String deviceId = "";
	private HttpUtil httpUtil;
	private JsonParser jsonParser;
	
	public JdshIRInterfaceImpl(Context context, String url_prefix, String appId, String deviceId)
	{
		this.url_prefix = url_prefix;
		this.appId = appId;
		this.deviceId = deviceId;
		this.httpUtil = new HttpUtil(context);
		this.jsonParser = new JsonParser();
	}
	
	/**获取设备类型**/
	@Override
	public DeviceTypeResult getDeviceType(){
		Logger.log(TAG, "getDeviceType begin");
		// Only the command and the two identity pairs are sent. The parsed result is returned as
		// the parser yields it, with no check on sm or rs.
		List<String> params = new ArrayList<String>();
		params.add("c=t");
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getDeviceType result:" + result);
		return (DeviceTypeResult) jsonParser.parseObjecta(result, DeviceTypeResult.class);
		
	}
	
	/**获取指定类型的品牌列表**/
	@Override
	public BrandResult getBrandsByType(int type){
		Logger.log(TAG, "getBrandsByType begin");
		List<String> params = new ArrayList<String>();
		params.add("c=f");
		params.add("t=" + type);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getBrandsByType result:" + result);
		return (BrandResult) jsonParser.parseObjecta(result, BrandResult.class);
	}
	
	/**快速匹配线上遥控器
	 * @param bid  品牌id
	 * @return 匹配到的遥控器**/
	@Override
	public MatchRemoteControlResult getFastMatched(int bid, int type, String brand, int zip){
		Logger.log(TAG, "getFastMatched begin");
		List<String> params = new ArrayList<String>();
		// brand is concatenated as given, and this method does no escaping. The same holds for
		// model, be_model, rc_model and rc_command below.
		params.add("c=m");
		params.add("bid=" + bid);
		params.add("t=" + type);
		params.add("r=" + brand);
		params.add("zip=" + zip);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getFastMatched result" + result);
		return (MatchRemoteControlResult) jsonParser.parseObjecta(result, MatchRemoteControlResult.class);
	}

	/**按顺序获取线上遥控器**/
	@Override
	public MatchRemoteControlResult getRemoteMatched(int bid, int type, int codeset, int zip){
		Logger.log(TAG, "getRemoteMatched begin");
		List<String> params = new ArrayList<String>();
		// Takes the fast-match parameters but sends codeset as v instead of a brand name, under
		// command l.
		params.add("c=l");
		params.add("bid=" + bid);
		params.add("t=" + type);
		params.add("v=" + codeset);
		params.add("zip=" + zip);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getRemoteMatched result:" + result);
		return (MatchRemoteControlResult) jsonParser.parseObjecta(result, MatchRemoteControlResult.class);
	}
	
	/**指定型号形成遥控器**/
	@Override
	public MatchRemoteControlResult getRemoteOrderMatched(int bid, int type, String model, int codeset, int zip){
		Logger.log(TAG, "getRemoteMatchedByOrder begin");
		List<String> params = new ArrayList<String>();
		// Adds model to the codeset request, under command s.
		params.add("c=s");
		params.add("bid=" + bid);
		params.add("t=" + type);
		params.add("model=" + model);
		params.add("v=" + codeset);
		params.add("zip=" + zip);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getRemoteMatched result:" + result);
		return (MatchRemoteControlResult) jsonParser.parseObjecta(result, MatchRemoteControlResult.class);
	}

	/**遥控器详情**/
	@Override
	public RemoteControl getRemoteDetails(String rid, int zip){
		Logger.log(TAG, "getRemoteDetails begin");
		List<String> params = new ArrayList<String>();
		// Here r carries the remote id, whereas in getFastMatched r carries the brand name.
		params.add("c=d");
		params.add("r=" + rid);
		params.add("zip=" + zip);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getRemoteDetails result:" + result);
		RemoteControl rcDetail = null;
		// A class literal cannot express List<RemoteControl> because of erasure. TypeToken keeps
		// the generic type so Gson can build RemoteControl elements.
		Type t = new TypeToken<List<RemoteControl>>(){}.getType();
		List<RemoteControl> rcDetailList = (List<RemoteControl>) jsonParser.parseObjecta(result, t);
		// Only the first element is kept. A list that Utility.isEmpty reports as empty leaves
		// rcDetail null, so callers must handle a null detail.
		if(!Utility.isEmpty(rcDetailList)){
			rcDetail = rcDetailList.get(0);
		}
		return rcDetail;
	}
	
	/**学习上传
	*@param bid  品牌id
	*@param rc_command  学习的键码
	* **/
	@Override
	public IRMessage learnUpload(int bid, int type, String be_model, String rc_model, String rc_command){
		Logger.log(TAG, "learnUpload");
		List<String> params = new ArrayList<String>();
		params.add("c=lu");
		params.add("bid=" + bid);
		params.add("t=" + type);
		params.add("be_model=" + be_model);
		params.add("rc_model=" + rc_model);
		params.add("rc_command=" + rc_command);
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String result = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "getRemoteMatched result:" + result);
		IRMessage message = null;
		// An empty reply skips parsing and returns null. Otherwise the method returns whatever the
		// parser yields.
		if(!Utility.isEmpty(result)){
			message = (IRMessage) jsonParser.parseObjecta(result, IRMessage.class);
		}
		return message;
	}

	/**注册设备
	 * @return 服务端返回的 ret_msg 或 error 信息**/
	@Override
	public String registerDevice()
	{
		List<String> params = new ArrayList<String>();
		params.add("c=r");
		params.add("appid=" + appId);
		params.add("f=" + deviceId);
		String response = httpUtil.request(url_prefix, params);
		Logger.log(TAG, "registerDevice " + response);
		// Stays empty when the reply is empty or carries neither key, so callers get "" rather
		// than null in those cases.
		String errMsg = "";
		if (!Utility.isEmpty(response))
		{
			JSONObject jsonObject = null;
			try
			{
				// If the reply parses but lacks ret_msg, getString throws after jsonObject is
				// assigned. That is what lets the catch fall back to the error key.
				jsonObject = new JSONObject(response);
				errMsg = jsonObject.getString("ret_msg");
			}
			catch (JSONException je)
			{
				// 响应不是 JSON 时 jsonObject 仍为 null
				if (jsonObject != null)
				{
					try
					{
						errMsg = jsonObject.getString("error");
					}
					catch (JSONException e)
					{
						// Neither key is present: the failure is logged and the empty default is
						// returned.
						Logger.log(TAG, "error:" + e.getMessage());
					}
				}
			}
		}
		return errMsg;
	}
}
