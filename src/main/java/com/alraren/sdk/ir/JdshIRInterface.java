package com.alraren.sdk.ir;

import com.alraren.sdk.ir.model.BrandResult;
import com.alraren.sdk.ir.model.DeviceTypeResult;
import com.alraren.sdk.ir.model.IRMessage;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;

/**
 * Calls to the IR remote-control server. The implementation adds its app id and device id to every
 * request, so registerDevice takes no arguments.
 */
public interface JdshIRInterface
{
	/**注册设备
	 * @return 服务端返回的 ret_msg 或 error 信息**/
	public String registerDevice();
	
	/**获取设备类型**/
	public DeviceTypeResult getDeviceType(); 
	
	/**获取指定类型的品牌列表**/
	public BrandResult getBrandsByType(int type);
	
	/**快速匹配线上遥控器
	 * @param bid  品牌id
	 * @return 匹配到的遥控器**/
	public MatchRemoteControlResult getFastMatched(int bid, int type, String brand, int zip);

	/**按顺序获取线上遥控器**/
	public MatchRemoteControlResult getRemoteMatched( int bid, int type, int codeset, int zip);

	/**指定型号形成遥控器**/
	public MatchRemoteControlResult getRemoteOrderMatched(int bid, int type, String model, int codeset, int zip);
	
	/**遥控器详情**/
	public RemoteControl getRemoteDetails(String rid, int zip);
	/**学习上传
	*@param bid  品牌id
	*@param rc_command  学习的键码
	* **/
	public IRMessage learnUpload(int bid, int type, String be_model, String rc_model, String rc_command);
}
