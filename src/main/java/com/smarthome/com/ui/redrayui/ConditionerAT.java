/*
 * Drives an infrared air-conditioner remote screen. A worker thread asks the IR interface for
 * candidate remotes matching the brand and template ids from the intent, and the user steps
 * through them with the power, yes and no buttons until one is confirmed. Worker threads report
 * back through messageHandler with what 0 (candidates loaded), 1 (details of the chosen remote
 * loaded) or 2 (failure), so UI updates run on the main thread. Once details arrive, the remote's
 * command JSON is parsed into a map whose keys join six parts with underscores. After that, each
 * control button edits one part of currentKeys, and logCurrentKey resolves the joined key to a src
 * code and logs it.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alraren.sdk.ir.model.MatchRemoteControl;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.alraren.sdk.utils.Utility;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ProjectorBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.view.ArcProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionerAT extends BaseActivity{

	@BindView(R.id.img_power)
	ImageView img_power;
	@BindView(R.id.title_name)
	TextView title_name;
	@BindView(R.id.arc)
	ArcProgressBar mArcProgress;
	@BindView(R.id.img_sound_sub)
	ImageView img_sound_sub;
	@BindView(R.id.img_sound_add)
	ImageView img_sound_add;
	@BindView(R.id.img_wind)
	ImageView img_wind;
	@BindView(R.id.img_pattern)
	ImageView img_pattern;
	@BindView(R.id.img_wind_around)
	ImageView img_wind_around;
	@BindView(R.id.img_wind_around1)
	ImageView img_wind_around1;
	@BindView(R.id.tv_wnedu)
	TextView tv_wnedu;
	@BindView(R.id.layout_sound)
	RelativeLayout layout_sound;
	@BindView(R.id.tc_sure)
	TextView tc_sure;
	@BindView(R.id.tc_not)
	TextView tc_not;
	@BindView(R.id.tc_tips_1)
	TextView tc_tips_1;
	@BindView(R.id.tc_tips_2)
	TextView tc_tips_2;
	@BindView(R.id.linear_match_tip)
	LinearLayout linear_match_tip;

	@BindView(R.id.img_wind_up_down)
	ImageView img_wind_up_down;
	@BindView(R.id.img_wind_up_down1)
	ImageView img_wind_up_down1;
	@BindView(R.id.tv_pattern)
	TextView tv_pattern;
	@BindView(R.id.tv_wind)
	TextView tv_wind;
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;

	private String deviceName;
	private int brandId;
	private int templateId;
	/**
	 * Temperature shown on the arc and written into the temperature part of the key. The minus and
	 * plus buttons keep it within 16 to 30, and switching power on resets it to 26.
	 */
	private int targetTemp=26;
	private String logTag = CameraDetailsAT.class.getSimpleName();
	private MatchRemoteControlResult matchResult = null;
	private List<MatchRemoteControl> matchedRemotes = new ArrayList<MatchRemoteControl>();
	private RemoteControl remoteDetail = null;
	private MatchRemoteControl selectedRemote = null;
	/**
	 * Filled from the confirmed remote's command JSON. It is read by logCurrentKey and, for the
	 * wildcard keys, by the swing buttons.
	 */
	private Map<String,String> keySrcMap=new HashMap<>();//{$模式}_{$风速}_{$温度}_{$扫风}_{$左右风}_{$开关} =src
	/**
	 * Holds the same entries as keySrcMap, but in JSON iteration order. The mode rebuild and the
	 * fallback search in logCurrentKey walk this list, and the fallback returns the first match in
	 * this order.
	 */
	private List<ProjectorBean> projectorBeans=new ArrayList<>();
	/**
	 * Position of the candidate being tried. It is 0 before the first power press and 1-based
	 * after that. The candidate shown is matchedRemotes.get(matchIndex-1), and a value above
	 * matchCount means every candidate was rejected.
	 */
	private int matchIndex=0;
	/**
	 * Set once the confirmed remote's details are parsed. It switches the power button from
	 * offering candidates to toggling power, and it gates every other control.
	 */
	private boolean hasMatched=false;
	private Vibrator vibrator;
	private String typeName;
	private int matchCount;
	private AnimationDrawable powerAnimation;

	/**
	 * Positions of each part inside the underscore-separated key and inside currentKeys.
	 */
	private static int PATTERN_INDEX=0;
	private static int WIND_INDEX=1;
	private static int TEMP_INDEX=2;
	private static int UPDOWN_INDEX=3;
	private static int AROUND_INDEX=4;
	private static int POWER_INDEX=5;

	/**
	 * Slot i holds the mode letter a, r, d, w or h (in that order) when the remote has a key using
	 * it, and is empty otherwise. pickNextValue cycles over the non-empty slots.
	 */
	private String[] patternKeys={"","","","",""};
	private Map<String,String> patternNames=new HashMap<>();
	/**
	 * Slots for wind speeds s0 to s3, refilled for the current mode whenever the mode changes.
	 */
	private String[] windKeys={"","","",""};
	private Map<String,String> windNames=new HashMap<>();
	/**
	 * Slots for u0 and u1, which upDownStates maps to off and on. aroundKeys and powerKeys follow
	 * the same two-slot layout.
	 */
	private String[] upDownKeys={"",""};
	private Map<String,Boolean> upDownStates=new HashMap<>();

	private String[] aroundKeys={"",""};
	private Map<String,Boolean> aroundStates=new HashMap<>();
	private String[] powerKeys={"",""};
	private Map<String,Boolean> powerStates=new HashMap<>();

	/**
	 * Keys from the command JSON that do not split into six parts, such as the on and off codes
	 * read by togglePower.
	 */
	private Map<String,String>extraKeyCodes =new HashMap<>();

	private boolean hasPattern=false;
	private boolean hasWind=false;
	private boolean hasUpDown=false;
	private boolean upDownOn=false;
	private boolean hasAround=false;
	private boolean aroundOn=false;
	/**
	 * Whether the current mode's keys carry a temperature. Each parse assigns it from every
	 * six-part key in turn, so the last key examined decides it.
	 */
	private boolean hasTemp=false;
	private boolean hasPower=false;
	private boolean powerOn=false;


	private String[] currentKeys={"r","s0","26","u1","l1","p0"};//$模式&ldquo;<br>自动:a 制冷:r 抽湿:d 送风:w 制热:h <br>_$字符串<br>风速:s0-s3 <br>_$数字<br>温度:16-30 <br>_$字符串<br>扫风:u0-u1(off-on)<br>_$字符串<br>左右风:l0-l1(off-on)<br>_$字符串<br> 开机/关闭:p0-p1
	/**
	 * The handler is created during field initialisation with no looper argument, so it binds to
	 * the creating thread's looper and handleMessage runs there. The worker threads post only the
	 * what code and leave their results in fields.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					if(matchedRemotes!=null){
						// matchCount is the number of candidates; the power button ignores presses
						// while it is still 0.
						matchCount=matchResult.getRs().size();
						title_name.setText(deviceName+"-"+matchedRemotes.get(matchIndex).getBeRmodel());
						tc_tips_1.setText("1/"+matchCount+"\n请将手机对准"+typeName+"\n点击正在闪烁的按键");
					}

					break;
				case 1:
					// The hasMatched guard keeps a second confirmation from parsing again and
					// appending duplicate entries to projectorBeans.
					if(remoteDetail!=null&&!hasMatched){
						linear_match_tip.setVisibility(View.GONE);
						powerAnimation.stop();
						img_power.setImageResource(R.drawable.ic_power);
						// rcCommand is a JSON object whose names are key strings and whose values
						// are JSON text of an object with a src field. Each name and its src
						// become one ProjectorBean and one map entry, and a value without src is
						// stored with a null src.
						String rcCommand = remoteDetail.getRcCommand();
						try {
							JSONObject jsonObject=new JSONObject(rcCommand);
							Iterator iterator = jsonObject.keys();
							String key = null;
							String value = null;
							while (iterator.hasNext()) {//遍历jsonobject数据，添加到Map对象
								key = iterator.next().toString();
								value = jsonObject.getString(key);
								JSONObject jsonObject1=new JSONObject(value) ;
								Iterator iterator1 = jsonObject1.keys();
								String key1 = null;
								String value1 = null;
								String src=null;
								while (iterator1.hasNext()) {
									key1 = iterator1.next().toString();
									value1 = jsonObject1.getString(key1);
									if(key1.equals("src")){
										src=value1;
									}
								}
								ProjectorBean projectorBean=new ProjectorBean();
								projectorBean.setKn(key);
								projectorBean.setSrc(src);
								projectorBeans.add(projectorBean);


								keySrcMap.put(key,src);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Set even when parsing threw, so the screen leaves match mode whatever
						// the JSON held.
						hasMatched=true;
						for(int i=0;i<projectorBeans.size();i++){
							ProjectorBean projectorBean=projectorBeans.get(i);
							// String.split drops trailing empty strings, so a key whose power part
							// is empty yields fewer than six parts and lands in extraKeyCodes
							// alongside on and off.
							String[] split = projectorBean.getKn().split("_");
							if(split.length==6){
								String pattern=split[PATTERN_INDEX];
								if(pattern!=null&&!"".equals(pattern)){
									switch (pattern){
										case "a":
											patternKeys[0]=pattern;
											break;
										case "r":
											patternKeys[1]=pattern;
											break;
										case "d":
											patternKeys[2]=pattern;
											break;
										case "w":
											patternKeys[3]=pattern;
											break;
										case "h":
											patternKeys[4]=pattern;
											break;
									}
								}
								String wind=split[WIND_INDEX];
								if(wind!=null&&!"".equals(wind)){
									switch (wind){
										case "s0":
											windKeys[0]=wind;
											break;
										case "s1":
											windKeys[1]=wind;
											break;
										case "s2":
											windKeys[2]=wind;
											break;
										case "s3":
											windKeys[3]=wind;
											break;
									}
								}
								String temp=split[TEMP_INDEX];
								if(temp!=null&&!"".equals(temp)){
									hasTemp=true;
								}else{
									hasTemp=false;
								}
								String upDown=split[UPDOWN_INDEX];
								if(upDown!=null&&!"".equals(upDown)){
									switch (upDown){
										case "u0":
											upDownKeys[0]=upDown;
											break;
										case "u1":
											upDownKeys[1]=upDown;
											break;
									}
								}
								String around=split[AROUND_INDEX];
								if(around!=null&&!"".equals(around)){
									switch (around){
										case "l0":
											aroundKeys[0]=around;
											break;
										case "l1":
											aroundKeys[1]=around;
											break;
									}
								}
								String power=split[POWER_INDEX];
								if(power!=null&&!"".equals(power)){
									switch (power){
										case "p0":
											powerKeys[0]=power;
											break;
										case "p1":
											powerKeys[1]=power;
											break;
									}
								}
							}else{
								extraKeyCodes.put(projectorBean.getKn(),projectorBean.getSrc());
							}
						}
						// A feature counts as supported when any key, in any mode, filled one of
						// its slots.
						for(int i=0;i<patternKeys.length;i++){
							if(!"".equals(patternKeys[i])){
								hasPattern=true;
							}
						}
						for(int i=0;i<windKeys.length;i++){
							if(!"".equals(windKeys[i])){
								hasWind=true;
							}
						}

						for(int i=0;i<upDownKeys.length;i++){
							if(!"".equals(upDownKeys[i])){
								hasUpDown=true;
							}
						}

						for(int i=0;i<aroundKeys.length;i++){
							if(!"".equals(aroundKeys[i])){
								hasAround=true;
							}
						}
						for(int i=0;i<powerKeys.length;i++){
							if(!"".equals(powerKeys[i])){
								hasPower=true;
							}
						}
						// powerOn is still false on the first parse, so this turns the unit on and
						// applies the default key.
						togglePower();
					}
					break;
				// Reached when the candidate lookup or the detail fetch threw, or when no
				// candidate was selected.
				case 2:
					hasMatched=false;
					ToastUtils.showToast("匹配失败，暂不支持该品牌");
					break;
			}
		}
	};


	@Override
	protected void initData() {
		patternNames.put("a","自动");
		patternNames.put("r","制冷");
		patternNames.put("d","抽湿");
		patternNames.put("w","送风");
		patternNames.put("h","制热");

		windNames.put("s0","自动");
		windNames.put("s1","一挡");
		windNames.put("s2","二挡");
		windNames.put("s3","三挡");

		upDownStates.put("u0",false);
		upDownStates.put("u1",true);

		aroundStates.put("l0",false);
		aroundStates.put("l1",true);

		powerStates.put("p0",false);
		powerStates.put("p1",true);

		// Starts the candidate lookup on a worker thread; its result arrives at messageHandler.
		new RemoteMatchThread().start();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.at_conditoner);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// The arc runs up to 30, the same ceiling as the plus button, and starts at the default
		// 26.
		mArcProgress.setMaxProgress(30);
		mArcProgress.setProgress(26);
		mArcProgress.setFirstText("26°");
		typeName = getIntent().getStringExtra("typeName");
		// The power icon animates until a remote's details are parsed, prompting the user to press
		// it.
		img_power.setImageResource(R.drawable.power_anim);
		powerAnimation = (AnimationDrawable) img_power.getDrawable();
		powerAnimation.start();
		deviceName = getIntent().getStringExtra("name");
		templateId = getIntent().getIntExtra("tid",0);
		brandId = getIntent().getIntExtra("bid",0);
		title_name.setText(deviceName);
		vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
	}

	/**
	 * Fetches the candidate list for brandId and templateId, then the details of the first
	 * candidate. Any exception, including get(0) on an empty list, becomes what=2.
	 */
	class RemoteMatchThread extends Thread {
		@Override
		public void run() {
			Message msg = messageHandler.obtainMessage();
			try {
				matchResult = irInterface.getRemoteMatched(brandId,templateId, 3, 1);
				matchedRemotes = matchResult.getRs();
				remoteDetail = irInterface.getRemoteDetails(matchResult.getRs().get(0).getRid(), 1);

				msg.what = 0;
			} catch (Exception e) {
				LogUtils.logD(logTag, "error:"+e.getMessage());
				msg.what = 2;
			}
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * Fetches the details of selectedRemote, which the last power press set. Success posts what=1
	 * so the handler parses them, and a missing selection or an exception posts what=2.
	 */
	public void fetchRemoteDetails() {
		new Thread() {
			public void run() {
				Message msg = messageHandler.obtainMessage();
				try {
					if (!Utility.isEmpty(selectedRemote)) {
						remoteDetail = irInterface.getRemoteDetails(selectedRemote.getRid(), 1);
						msg.what = 1;
					} else {
						LogUtils.logD(logTag, " getDetailByRCID 没有遥控器设备对象列表");
						msg.what = 2;
					}
				} catch (Exception e) {
					LogUtils.logD(logTag, "error:"+e.getMessage());
					msg.what = 2;
				}
				messageHandler.sendMessage(msg);
			}
		}.start();
	}

	@OnClick({R.id.img_power,R.id.tc_sure,R.id.tc_not, R.id.img_sound_sub,R.id.img_sound_add,R.id.img_pattern,R.id.img_wind,R.id.img_wind_around,R.id.img_wind_up_down,R.id.rl_back})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.tc_sure:
				// Confirms the candidate offered by the last power press.
				if (matchIndex<= matchCount) {
					fetchRemoteDetails();
				}
				break;
			case R.id.tc_not:
				// Rejects the current candidate and moves to the next. With matchCount 3,
				// alternating power and no presses move matchIndex through 1, 2 and 3, then to 4.
				// That exceeds the count and shows the failure toast, and the next power press
				// resets it to 0.
				if (matchIndex<= matchCount) {
					matchIndex++;
					if(matchIndex>matchCount){
						ToastUtils.showToast("匹配失败");
						title_name.setText(deviceName+"-"+matchedRemotes.get(0).getBeRmodel());
					}else{
						title_name.setText(deviceName+"-"+matchedRemotes.get(matchIndex-1).getBeRmodel());
						tc_tips_1.setText(matchIndex+"/"+matchCount+"\n请将手机对准"+typeName+"\n点击正在闪烁的按键");
					}
					tc_not.setVisibility(View.GONE);
					tc_sure.setVisibility(View.GONE);
					tc_tips_2.setVisibility(View.GONE);
					tc_tips_1.setVisibility(View.VISIBLE);
					vibrator.vibrate(100);
				}
				break;
			case R.id.img_power:
				// Before a match, a power press offers a candidate. matchIndex 0 becomes 1;
				// otherwise the index already advanced by the no button is reused. selectedRemote
				// is then the candidate at matchIndex-1.
				if(matchCount!=0){
					if(hasMatched){
						togglePower();
					}else{

					if (matchIndex>matchCount) {
						matchIndex=0;
					}
						vibrator.vibrate(100);
						tc_sure.setVisibility(View.VISIBLE);
						tc_not.setVisibility(View.VISIBLE);
						tc_tips_1.setVisibility(View.GONE);
						tc_tips_2.setVisibility(View.VISIBLE);
						if(matchIndex==0){
							LogUtils.logD("SSStest",matchedRemotes.get(matchIndex).getRcCommand().get("on").getSrcCode());
							tc_tips_2.setText((++matchIndex)+"/"+matchCount+"\n如果"+typeName+"打开或关闭,请点\n击“是”");
						}else{
							LogUtils.logD("SSStest",matchedRemotes.get(matchIndex-1).getRcCommand().get("on").getSrcCode());
							tc_tips_2.setText(matchIndex+"/"+matchCount+"\n如果"+typeName+"打开或关闭,请点\n击“是”");
						}
						selectedRemote=matchedRemotes.get(matchIndex-1);
						linear_match_tip.setVisibility(View.VISIBLE);
						vibrator.vibrate(100);

					}
				}
				break;

			case R.id.img_pattern:
				if(hasMatched){
					// Advances to the next supported mode, then rebuilds the wind, swing and power
					// slots from only that mode's keys, so later presses cycle values that exist
					// for it. If the current mode is in no slot, it stays unchanged.
					if(powerOn&&hasPattern){
						for(int i=0;i< patternKeys.length;i++){
							if(!"".equals(patternKeys[i])){
								if(patternKeys[i].equals(currentKeys[PATTERN_INDEX])){
									currentKeys[PATTERN_INDEX]=pickNextValue(i, patternKeys);
									break;
								}
							}
						}
						tv_pattern.setText(patternNames.get(currentKeys[PATTERN_INDEX]));
						//重置风速，扫风，左右风，开关
						for(int i=0;i<windKeys.length;i++){
							windKeys[i]="";
						}
						for(int i=0;i<upDownKeys.length;i++){
							upDownKeys[i]="";
						}
						for(int i=0;i<aroundKeys.length;i++){
							aroundKeys[i]="";
						}
						for(int i=0;i<powerKeys.length;i++){
							powerKeys[i]="";
						}
						// Only the slot arrays are rebuilt here; the has flags keep the values set
						// at parse time.
						for(int i=0;i<projectorBeans.size();i++){
							ProjectorBean projectorBean=projectorBeans.get(i);
							String[] split = projectorBean.getKn().split("_");
							if(split.length==6) {
								String pattern = split[PATTERN_INDEX];
								if(pattern!=null&&!"".equals(pattern)){
									if(currentKeys[PATTERN_INDEX].equals(pattern)){
										String wind=split[WIND_INDEX];
										if(wind!=null&&!"".equals(wind)){
											switch (wind){
												case "s0":
													windKeys[0]=wind;
													break;
												case "s1":
													windKeys[1]=wind;
													break;
												case "s2":
													windKeys[2]=wind;
													break;
												case "s3":
													windKeys[3]=wind;
													break;
											}
										}
										String temp=split[TEMP_INDEX];
										if(temp!=null&&!"".equals(temp)){
											hasTemp=true;
										}else{
											hasTemp=false;
										}
										String upDown=split[UPDOWN_INDEX];
										if(upDown!=null&&!"".equals(upDown)){
											switch (upDown){
												case "u0":
													upDownKeys[0]=upDown;
													break;
												case "u1":
													upDownKeys[1]=upDown;
													break;
											}
										}
										String around=split[AROUND_INDEX];
										if(around!=null&&!"".equals(around)){
											switch (around){
												case "l0":
													aroundKeys[0]=around;
													break;
												case "l1":
													aroundKeys[1]=around;
													break;
											}
										}
										String power=split[POWER_INDEX];
										if(power!=null&&!"".equals(power)){
											switch (power){
												case "p0":
													powerKeys[0]=power;
													break;
												case "p1":
													powerKeys[1]=power;
													break;
											}
										}
									}
								}
							}
						}
						// t stays true when the new mode does not offer the current wind speed;
						// the first offered speed then replaces it.
						boolean t=true;
						for(int i=0;i<windKeys.length;i++){
							if(currentKeys[WIND_INDEX].equals(windKeys[i])){
								t=false;
								break;
							}
						}
						if(t){
							for(int i=0;i<windKeys.length;i++){
								if(!"".equals(windKeys[i])){
									currentKeys[WIND_INDEX]=windKeys[i];
									tv_wind.setText(windNames.get(currentKeys[WIND_INDEX]));
									break;
								}
							}
						}


						// Modes whose keys carry no temperature get an empty temperature part, so
						// the joined key looks like w_s1__u1_l1_p0.
						if(hasTemp){
							img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
							img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
							layout_sound.setBackgroundResource(R.drawable.shape_vol);
							tv_wnedu.setTextColor(getResources().getColor(R.color.colorPrimary));
							currentKeys[TEMP_INDEX]=targetTemp+"";
						}else{
							img_sound_add.setImageResource(R.drawable.ic_sound_add);
							img_sound_sub.setImageResource(R.drawable.ic_subtract);
							layout_sound.setBackgroundResource(R.drawable.shape_vol_normal);
							tv_wnedu.setTextColor(getResources().getColor(R.color.roundColor));
							currentKeys[TEMP_INDEX]="";
						}
						logCurrentKey();

					}else{
						ToastUtils.showToast("还没有打开电源或不支持调模式");
					}
				}
				break;
			case R.id.img_wind:
				if(hasMatched){
					if(powerOn&&hasWind){
						// Cycles to the next speed offered for the current mode; the label comes
						// from windNames.
						for(int i=0;i< windKeys.length;i++){
							if(!"".equals(windKeys[i])){
								if(windKeys[i].equals(currentKeys[WIND_INDEX])){
									currentKeys[WIND_INDEX]=pickNextValue(i, windKeys);
									break;
								}
							}
						}
						tv_wind.setText(windNames.get(currentKeys[WIND_INDEX]));
						logCurrentKey();

					}else{
						ToastUtils.showToast("还没有打开电源或不支持调风速");
					}
				}
				break;



			case R.id.img_wind_around:
				if(hasMatched){
					if(powerOn&&hasAround){

						// For device names containing this brand string, the button only toggles
						// aroundOn and logs the src stored under the wildcard key for l0 or l1,
						// leaving currentKeys unchanged. Other devices cycle the l part and read
						// on or off from aroundStates.
						if(deviceName.contains("美的")){
							if(aroundOn){
								LogUtils.logD("SSS","key=*_*_*_*_l0_* src="+keySrcMap.get("*_*_*_*_l0_*"));
								aroundOn=false;
							}else{
								LogUtils.logD("SSS","key=*_*_*_*_l1_* src="+keySrcMap.get("*_*_*_*_l1_*"));
								aroundOn=true;
							}
							vibrator.vibrate(100);
						}else{
							for(int i=0;i< aroundKeys.length;i++){
								if(!"".equals(aroundKeys[i])){
									if(aroundKeys[i].equals(currentKeys[AROUND_INDEX])){
										currentKeys[AROUND_INDEX]=pickNextValue(i, aroundKeys);
										break;
									}
								}
							}
							aroundOn=aroundStates.get(currentKeys[AROUND_INDEX]);
							logCurrentKey();
						}
						if(aroundOn){
							img_wind_around1.setImageResource(R.drawable.ic_wind_around_press1);
						}else{
							img_wind_around1.setImageResource(R.drawable.ic_wind_around1);
						}
					}else{
						ToastUtils.showToast("还没有打开电源或不支持左右风");
					}
				}

				break;

			case R.id.img_wind_up_down:
				if(hasMatched){
					if(powerOn&&hasUpDown){
						// Same split as the left-right button, using the u part and the u0 or u1
						// wildcard keys.
						if(deviceName.contains("美的")){
							if(upDownOn){
								LogUtils.logD("SSS","key=*_*_*_u0_*_* src="+keySrcMap.get("*_*_*_u0_*_*"));
								upDownOn=false;
							}else{
								LogUtils.logD("SSS","key=*_*_*_u1_*_* src="+keySrcMap.get("*_*_*_u1_*_*"));
								upDownOn=true;
							}
							vibrator.vibrate(100);
						}else{
							for(int i=0;i< upDownKeys.length;i++){
								if(!"".equals(upDownKeys[i])){
									if(upDownKeys[i].equals(currentKeys[UPDOWN_INDEX])){
										currentKeys[UPDOWN_INDEX]=pickNextValue(i, upDownKeys);
										break;
									}
								}
							}
							upDownOn=upDownStates.get(currentKeys[UPDOWN_INDEX]);
							logCurrentKey();
						}
						if(upDownOn){
							img_wind_up_down1.setImageResource(R.drawable.ic_wind_up_down_press1);
						}else{
							img_wind_up_down1.setImageResource(R.drawable.ic_wind_up_down1);
						}
					}else{
						ToastUtils.showToast("还没有打开电源或不支持上下风");
					}
				}
				break;



			case R.id.img_sound_sub://-
				if(hasMatched){
					if(powerOn){
						if(hasTemp){
							// Lower bound 16; at the bound the press does nothing.
							if(targetTemp!=16){
								mArcProgress.setProgress(--targetTemp);
								mArcProgress.setFirstText(targetTemp+"°");
								currentKeys[TEMP_INDEX]=targetTemp+"";
								logCurrentKey();
							}
						}else{
							ToastUtils.showToast("当前模式不支持调温度");
						}
					}else{
						ToastUtils.showToast("请先打开电源");
					}
				}

				break;
			case R.id.img_sound_add://+
				if(hasMatched){
					if(powerOn){
						if(hasTemp){
							// Upper bound 30, the same as the arc maximum.
							if(targetTemp!=30){
								mArcProgress.setProgress(++targetTemp);
								mArcProgress.setFirstText(targetTemp+"°");
								currentKeys[TEMP_INDEX]=targetTemp+"";
								logCurrentKey();
							}
						}else{
							ToastUtils.showToast("当前模式不支持调温度");
						}
					}else{
						ToastUtils.showToast("请先打开电源");
					}
				}
				break;

		}
	}




	/**
	 * Joins currentKeys with underscores and looks the result up in keySrcMap; for example r, s0,
	 * 26, u1, l1, p0 gives r_s0_26_u1_l1_p0. It then vibrates and logs the key used and its src,
	 * which is null when nothing matches.
	 */
	private void logCurrentKey(){
		StringBuffer keyBuffer=new StringBuffer();
		for(int i=0;i<currentKeys.length;i++){
			if(i==currentKeys.length-1){
				keyBuffer.append(currentKeys[i]);
			}else{
				keyBuffer.append(currentKeys[i]+"_");
			}
		}
		String key = keyBuffer.toString();
		String src=keySrcMap.get(key);

		if(src==null){
			// no exact key: fall back to the first key whose non-empty parts all match
			boolean hf=false;
			// Empty parts of a stored key act as wildcards. With current key r_s0_26_u1_l1_p0, the
			// stored key r_s0_26___p0 matches because its swing parts are empty. hf cannot carry
			// over between keys, because a true value ends the outer loop.
			for(int i=0;i<projectorBeans.size();i++){
				String kn = projectorBeans.get(i).getKn();
				String[] split = kn.split("_");
				// Keys that do not split into six parts leave hf false and are skipped.
				if(split.length==6) {
					for (int j = 0; j < split.length; j++) {
						if (split[j] != null && !"".equals(split[j])) {
							if(currentKeys[j].equals(split[j])){
								hf=true;
							}else{
								hf=false;
								break;
							}
						}else{
							hf=true;
						}
					}
				}

				if(hf){
					  // keyBuffer is replaced so the log shows the stored key that matched, not
					  // the joined one.
					  keyBuffer = new StringBuffer().append(projectorBeans.get(i).getKn());
					  src = projectorBeans.get(i).getSrc();
					break;
				}
			}
		}

		vibrator.vibrate(100);

		LogUtils.logD("SSSSS", "key="+ keyBuffer.toString()+" src=" + src);
	}


	/**
	 * Switching off only logs the off code from extraKeyCodes and resets the power icon;
	 * currentKeys and the feature icons keep their state. Switching on logs the on code, resets
	 * every part to the defaults r, s0, 26, u1, l1, p0, and lights each control according to the
	 * has flags.
	 */
	private void togglePower(){

		if(powerOn){
			powerOn=false;
			String offKeyCode = extraKeyCodes.get("off");
			LogUtils.logD("SSSSS","*********************off="+offKeyCode);
			img_power.setImageResource(R.drawable.ic_power);

		}else{
			powerOn=true;
			String onKeyCode = extraKeyCodes.get("on");
			LogUtils.logD("SSSSS","*********************on="+onKeyCode);

			img_power.setImageResource(R.drawable.ic_power_press);
			currentKeys[PATTERN_INDEX]="r";
			currentKeys[WIND_INDEX]="s0";
			targetTemp=26;
			currentKeys[TEMP_INDEX]=targetTemp+"";
			currentKeys[UPDOWN_INDEX]="u1";
			currentKeys[AROUND_INDEX]="l1";
			currentKeys[POWER_INDEX]="p0";
			tv_pattern.setText(patternNames.get(currentKeys[PATTERN_INDEX]));
			tv_wind.setText(windNames.get(currentKeys[WIND_INDEX]));
			//设置默认开的状态
			hasTemp=true;
			targetTemp=26;
			mArcProgress.setProgress(targetTemp);
			mArcProgress.setFirstText(targetTemp+"°");
			img_sound_add.setImageResource(R.drawable.ic_sound_add_press);
			img_sound_sub.setImageResource(R.drawable.ic_subtract_press);
			layout_sound.setBackgroundResource(R.drawable.shape_vol);
			tv_wnedu.setTextColor(getResources().getColor(R.color.colorPrimary));
			if(hasPattern){
				img_pattern.setImageResource(R.drawable.ic_a_press);
			}else{
				img_pattern.setImageResource(R.drawable.ic_a);
			}
			if(hasWind){
				img_wind.setImageResource(R.drawable.ic_wind_speed_press);
			}else{
				img_wind.setImageResource(R.drawable.ic_wind_speed);
			}
			if(hasAround){
				aroundOn=true;
				img_wind_around1.setImageResource(R.drawable.ic_wind_around_press1);
				img_wind_around.setImageResource(R.drawable.ic_wind_around_press);
			}else{
				img_wind_around.setImageResource(R.drawable.ic_wind_around);
			}
			if(hasUpDown){
				upDownOn=true;
				img_wind_up_down1.setImageResource(R.drawable.ic_wind_up_down_press1);
				img_wind_up_down.setImageResource(R.drawable.ic_wind_up_down_press);
			}else{
				img_wind_up_down.setImageResource(R.drawable.ic_wind_up_down);
			}
		}
	}

/**
 * Returns the next non-empty value after currentIndex, wrapping to the start. With slots a, r,
 * empty, empty, h: from index 1 it tries 2 and 3, both empty, and returns h; from 4 it wraps to
 * index 0 and returns a. Callers pass the index of a non-empty slot, so the search reaches at
 * least that slot again.
 */
private String pickNextValue(int currentIndex,String[] array){
	String currentKey="";
	if(array.length>0){
		currentIndex++;
		if(array.length>currentIndex){
			if(!"".equals(array[currentIndex])){
				currentKey=array[currentIndex];
			}
		}else{
			currentIndex=0;
			currentKey=array[currentIndex];
		}
	}
	// An empty slot recurses from the index just examined, so each call advances one position.
	if("".equals(currentKey)){
		return  pickNextValue(currentIndex,array);
	}
	return currentKey;
}
}
