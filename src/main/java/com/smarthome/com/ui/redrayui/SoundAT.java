/*
 * Activity that matches an infrared remote for a sound device and then acts as its control pad. On
 * start, a worker thread asks irInterface for candidate remotes for the brand and type, and posts
 * message 0 to handler. The user then steps through the candidates by pressing power and answering
 * yes or no. A yes fetches that candidate's details on another thread, which posts 1 on success or
 * 2 on failure. Case 1 parses the command JSON into projectorBeans, and every control button looks
 * its key name up there; in this class a found code only vibrates and logs.
 */
package com.smarthome.com.ui.redrayui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.BitmapFactory;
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

import com.alraren.sdk.ir.model.KeyCode;
import com.alraren.sdk.ir.model.MatchRemoteControl;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.alraren.sdk.utils.Utility;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ProjectorBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：音响控制页面
 */
public class SoundAT extends BaseActivity{

	@BindView(R.id.title_name)
	TextView title_name;
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	@BindView(R.id.tc_tips_1)
	TextView tc_tips_1;
	@BindView(R.id.tc_tips_2)
	TextView tc_tips_2;
	@BindView(R.id.tc_not)
	TextView tc_not;
	@BindView(R.id.tc_sure)
	TextView tc_sure;
	@BindView(R.id.roundMenuView)
	RoundMenuView roundMenuView;
	@BindView(R.id.roundMenuViewPress)
	RoundMenuView roundMenuViewPress;
	@BindView(R.id.img_menu)
	ImageView img_menu;
	@BindView(R.id.img_silence)
	ImageView img_silence;
	@BindView(R.id.img_power)
	ImageView img_power;
	@BindView(R.id.img_return)
	ImageView img_return;
	@BindView(R.id.img_input_res)
	ImageView img_input_res;
	@BindView(R.id.img_sound_add)
	ImageView img_sound_add;
	@BindView(R.id.img_sound_sub)
	ImageView img_sound_sub;
	//振动
	Vibrator vibrator;
	//匹配提示界面
	@BindView(R.id.linear_match_tip)
	LinearLayout linear_match_tip;
	/**
	 * Filled from the launching intent's "name" and "typeName" extras; deviceType is spliced into
	 * the user prompts.
	 */
	private String deviceName, deviceType;//设备名称
	private int typeId, brandId;//类别id，品牌id
	private String logTag = CameraDetailsAT.class.getSimpleName();
	private MatchRemoteControlResult matchResult = null;//匹配结果
	private List<MatchRemoteControl> matchList = new ArrayList<>();//匹配的列表
	private RemoteControl remoteControl = null;//遥控器对象
	private MatchRemoteControl selectedMatch = null;
	/**
	 * Set from the match result in handler case 0; while it is 0, the power button only shows the
	 * unsupported-brand toast.
	 */
	private int matchCount;//匹配到的总个数
	/**
	 * One-based position of the candidate being tried once power has been pressed, with 0 meaning
	 * no attempt yet. It can reach matchCount + 1 after the last candidate is rejected.
	 */
	private int currentIndex = 0;//当前点击“否”以后的下标
	private AnimationDrawable powerAnimation;
	/**
	 * Key entries parsed from the confirmed remote's command JSON, each holding a key name (kn)
	 * and its source code (src). Entries are appended on each successful detail load; this class
	 * never removes them.
	 */
	private List<ProjectorBean> projectorBeans = new ArrayList<>();
	/**
	 * Switches the power button between stepping through candidates (false) and looking up the
	 * matched power code (true).
	 */
	private boolean matched = false;
	@SuppressLint("HandlerLeak")
    private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (matchList != null) {
					// The count comes from matchResult rather than matchList, though the worker
					// assigns both from the same getRs() call.
					matchCount = matchResult.getRs().size();//总个数
					if (matchCount > 0) {
						// currentIndex is still 0 here, so the title shows the first candidate's
						// model.
						title_name.setText(deviceName+"-"+matchList.get(currentIndex).getBeRmodel());
					}
					// The prompt shows position 1 before any attempt, matching the value
					// currentIndex takes on the first power press.
					tc_tips_1.setText("1/"+matchCount+"\n"+"请将手机对准"+deviceType+"\n"+"点击正在闪烁的按键");
				}
				break;
			case 1:
				if (remoteControl != null) {
					// Swaps the inert matching menu for the pressed menu, whose direction items
					// carry listeners, and stops the blinking power prompt.
					roundMenuView.setVisibility(View.GONE);
					roundMenuViewPress.setVisibility(View.VISIBLE);
					linear_match_tip.setVisibility(View.GONE);
					powerAnimation.stop();
					img_power.setImageResource(R.drawable.ic_power);
					String nameKV = remoteControl.getRcCommand();//传来的数据
					try {
						// The outer object maps each entry key to a string that is itself a JSON
						// object; its "kn" and "src" fields become one ProjectorBean.
						JSONObject jsonObject = new JSONObject(nameKV);//这里获得传来数据的json格式
						Iterator it = jsonObject.keys();//获取keys的值
						while (it.hasNext()) {//循环
							String key = (String) it.next();
							String nby = jsonObject.getString(key);//根据key取值
							JSONObject jsonObject2 = new JSONObject(nby);
							Iterator it2 = jsonObject2.keys();
							ProjectorBean bean = new ProjectorBean();
							String src = null,kn= null;//获取到的kn和src
							while (it2.hasNext()){
								String key2 = (String) it2.next();
								String nby2 = jsonObject2.getString(key2);
								if (key2.equals("kn")){
									// Trimmed because button lookups compare the key name exactly
									// against literals.
									kn = nby2.trim();
								}
								if (key2.equals("src")){
									src = nby2;
								}
							}
							//判断是否有存在的情况
							if (kn.equals("菜单")) {img_menu.setImageResource(R.drawable.ic_menu_press); }
							if (kn.equals("静音")) {img_silence.setImageResource(R.drawable.ic_silence_press); }
							if (kn.equals("电源")) {img_power.setImageResource(R.drawable.ic_power_press); }
							if (kn.equals("返回")) {img_return.setImageResource(R.drawable.ic_back_press); }
							if (kn.equals("输入源")) { img_input_res.setImageResource(R.drawable.ic_input_res_press); }
							bean.setKn(kn);
							bean.setSrc(src);
							projectorBeans.add(bean);
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					LogUtils.logD("eeee", nameKV);
					// Set only after parsing, so a failed parse still leaves matched true with
					// whatever beans were added before the exception.
					matched = true;
				}
				break;
			case 2:
				// Reached when no candidate was selected or the detail request threw; matched is
				// cleared so power goes back to stepping through candidates.
				ToastUtils.showToast("匹配失败");
				matched = false;
				break;
			}
		}
	};
	
	@Override
	public void initContentView() {
		setContentView(R.layout.at_sound);
	}
	
	@Override
	protected void initData() {
		// The result arrives later through handler message 0; until then matchCount is 0.
		new MatchQueryThread().start();//进来就匹配看总个数
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		// The animated power icon prompts the user to press power; handler case 1 stops it and
		// restores the static icon.
		img_power.setImageResource(R.drawable.power_anim);
		powerAnimation = (AnimationDrawable) img_power.getDrawable();
		powerAnimation.start();
		deviceName = getIntent().getStringExtra("name");
		deviceType = getIntent().getStringExtra("typeName");
		// Type and brand ids default to 0 when the intent lacks them, and are passed straight to
		// the match query.
		typeId = getIntent().getIntExtra("tid", 0);
		brandId = getIntent().getIntExtra("bid", 0);
		title_name.setText(deviceName);
		vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
		initRoundMenu();
		initPressRoundMenu();
	}
	
	@OnClick({R.id.img_power, R.id.tc_sure,
		R.id.tc_not, R.id.rl_back, R.id.img_sound_sub, R.id.img_sound_add,
		R.id.img_silence, R.id.img_menu, R.id.img_return, R.id.img_input_res})
	public void OnClick(View V) {
		switch (V.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.img_power:
			// Handles three states: no candidates, a matched remote, and stepping through
			// candidates.
			if (matchCount == 0) {
				ToastUtils.showToast("匹配失败，暂不支持该品牌");
			} else if (matched){
				if (CommonUtils.findSrcByKn("电源",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "电源" + "=" + CommonUtils.findSrcByKn("电源",projectorBeans));
				}
			}
			else {
				// After every candidate has been rejected, currentIndex is matchCount + 1. For
				// example, with 3 candidates it is 4 here, so it is reset to 0 and the next
				// attempt starts again at 1/3.
				if (currentIndex > matchCount) {
					currentIndex = 0;
				}
				vibrator.vibrate(100);
				tc_sure.setVisibility(View.VISIBLE);
				tc_not.setVisibility(View.VISIBLE);
				tc_tips_1.setVisibility(View.GONE);
				tc_tips_2.setVisibility(View.VISIBLE);
				// At 0 the first press advances to 1. Later presses reuse the position that the
				// "no" button already advanced, so either way currentIndex - 1 indexes the
				// candidate shown.
				if (currentIndex==0) {
					LogUtils.logD("SSStest", ((KeyCode) matchList.get(currentIndex).getRcCommand().get("power")).getSrcCode());
					tc_tips_2.setText((++currentIndex)+"/"+matchCount+"\n"+"如果"+deviceType+"打开或关闭,请点\n击“是”");
				} else {
					LogUtils.logD("SSStest", ((KeyCode) matchList.get(currentIndex-1).getRcCommand().get("power")).getSrcCode());
					tc_tips_2.setText(currentIndex+"/"+matchCount+"\n"+"如果"+deviceType+"打开或关闭,请点\n击“是”");
				}
				// Remembered so that a later "yes" fetches details for exactly this candidate.
				selectedMatch = matchList.get(currentIndex-1);
			}
			break;
		case R.id.tc_not:
			// Guards against advancing past matchCount + 1. Once there, further "no" taps do
			// nothing until power resets the position.
			if (currentIndex <= matchCount) {
				++currentIndex;
				// With 3 candidates, a "no" at 3/3 raises currentIndex to 4, which reports failure
				// and shows the first model's name again.
				if (currentIndex > matchCount) {
					ToastUtils.showToast("匹配失败");
					title_name.setText(deviceName+"-"+matchList.get(0).getBeRmodel());
				} else {
					tc_tips_1.setText(currentIndex+"/"+matchCount+"\n"+"请将手机对准"+deviceType+"\n"+"点击正在闪烁的按键");
					title_name.setText(deviceName+"-"+matchList.get(currentIndex-1).getBeRmodel());
				}
				tc_not.setVisibility(View.GONE);
				tc_sure.setVisibility(View.GONE);
				tc_tips_2.setVisibility(View.GONE);
				tc_tips_1.setVisibility(View.VISIBLE);
				vibrator.vibrate(100);
			}
			break;
		case R.id.tc_sure:
			// Fetches details for selectedMatch, the candidate from the last power press, not
			// necessarily the one at currentIndex.
			if (currentIndex <= matchCount) {
				//当按是的时候要返回信息，获取RC编码
				requestRemoteDetails();
			}
			break;
		case R.id.img_sound_add:
			// projectorBeans is filled only after a remote has been confirmed, so these key
			// buttons rely on matching having finished.
			if (CommonUtils.findSrcByKn("音量加",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "音量加" + "=" + CommonUtils.findSrcByKn("音量加",projectorBeans));
			}
			break;
		case R.id.img_sound_sub:
			if (CommonUtils.findSrcByKn("音量减",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "音量减" + "=" + CommonUtils.findSrcByKn("音量减",projectorBeans));
			}
			break;
		case R.id.img_silence:
			if (CommonUtils.findSrcByKn("静音",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "静音" + "=" + CommonUtils.findSrcByKn("静音",projectorBeans));
			}
			break;
		case R.id.img_menu:
			if (CommonUtils.findSrcByKn("菜单",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "菜单" + "=" + CommonUtils.findSrcByKn("菜单",projectorBeans));
			}
			break;
		case R.id.img_return:
			if (CommonUtils.findSrcByKn("返回",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "返回" + "=" + CommonUtils.findSrcByKn("返回",projectorBeans));
			}
			break;
		case R.id.img_input_res:
			if (CommonUtils.findSrcByKn("输入源",projectorBeans) != null){
				vibrator.vibrate(100);
				LogUtils.logD("SSS", "输入源" + "=" + CommonUtils.findSrcByKn("输入源",projectorBeans));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 4个方向的圆形菜单
	 */
	public void initRoundMenu(){
		//第1个按钮
		RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
		// Solid and selected colours are the same, so pressing an item gives no colour change.
		item1.solidColor = getResources().getColor(
				R.color.roundColor);
		item1.selectSolidColor = getResources().getColor(R.color.roundColor);
		item1.strokeColor = getResources().getColor(
				R.color.divider_line);
		item1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
		// None of these four items gets a click listener, so directions do nothing before
		// matching; only the core OK button responds.
		roundMenuView.addMenuItem(item1);

		//第2个按钮
		RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
		item2.solidColor = getResources().getColor(
				R.color.roundColor);
		item2.selectSolidColor = getResources().getColor(R.color.roundColor);
		item2.strokeColor = getResources().getColor(
				R.color.divider_line);
		item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
		roundMenuView.addMenuItem(item2);

		//第3个按钮
		RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
		item3.solidColor = getResources().getColor(
				R.color.roundColor);
		item3.selectSolidColor = getResources().getColor(R.color.roundColor);
		item3.strokeColor = getResources().getColor(
				R.color.divider_line);
		item3.icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_right);
		roundMenuView.addMenuItem(item3);

		//第4个按钮
		RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
		item4.solidColor = getResources().getColor(
				R.color.roundColor);
		item4.selectSolidColor = getResources().getColor(R.color.roundColor);

		item4.strokeColor = getResources().getColor(R.color.divider_line);
		item4.icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_right);

		roundMenuView.addMenuItem(item4);
		//核心菜单
		roundMenuView.setCoreMenu(getResources().getColor(R.color.transWhite),getResources().getColor(R.color.roundColor),getResources().getColor(R.color.roundColor),1,0.430,BitmapFactory.decodeResource(getResources(),R.drawable.ic_ok), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("OK",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK",projectorBeans));
				}
			}
		});

	}

	/**
	 * 4个方向的圆形按下菜单
	 */
	public void initPressRoundMenu(){
		//第1个按钮
		RoundMenuView.RoundMenuItem item1 = new RoundMenuView.RoundMenuItem();
		// Unlike the matching menu, each item here gets a listener that looks up its own
		// direction's key name.
		item1.selectSolidColor = getResources().getColor(R.color.pressMenu);
		item1.strokeColor = getResources().getColor(
				R.color.colorAccent);
		item1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
		item1.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("下",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "下" + "=" + CommonUtils.findSrcByKn("下",projectorBeans));
				}
			}
		};
		// Items are added in the order down, left, up, right; moving an addMenuItem call changes
		// which item sends which key name.
		roundMenuViewPress.addMenuItem(item1);

		//第2个按钮
		RoundMenuView.RoundMenuItem item2 = new RoundMenuView.RoundMenuItem();
		item2.selectSolidColor = getResources().getColor(R.color.pressMenu);
		item2.strokeColor = getResources().getColor(
				R.color.colorAccent);
		item2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_right);
		item2.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("左",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "左" + "=" + CommonUtils.findSrcByKn("左",projectorBeans));
				}
			}
		};
		roundMenuViewPress.addMenuItem(item2);

		//第3个按钮
		RoundMenuView.RoundMenuItem item3 = new RoundMenuView.RoundMenuItem();
		item3.selectSolidColor = getResources().getColor(R.color.pressMenu);
		item3.strokeColor = getResources().getColor(
				R.color.colorAccent);
		item3.icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_right);
		item3.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("上",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "上" + "=" + CommonUtils.findSrcByKn("上",projectorBeans));
				}
			}
		};
		roundMenuViewPress.addMenuItem(item3);

		//第4个按钮
		RoundMenuView.RoundMenuItem item4 = new RoundMenuView.RoundMenuItem();
		item4.selectSolidColor = getResources().getColor(R.color.pressMenu);
		item4.strokeColor = getResources().getColor(
				R.color.colorAccent);
		item4.icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_right);
		item4.onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("右",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "右" + "=" + CommonUtils.findSrcByKn("右",projectorBeans));
				}
			}
		};
		roundMenuViewPress.addMenuItem(item4);

		//核心菜单
		roundMenuViewPress.setCoreMenu(getResources().getColor(R.color.pressMenu),getResources().getColor(R.color.colorAccent),getResources().getColor(R.color.colorAccent),1,0.430,BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_ok), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonUtils.findSrcByKn("OK",projectorBeans) != null){
					vibrator.vibrate(100);
					LogUtils.logD("SSS", "OK" + "=" + CommonUtils.findSrcByKn("OK",projectorBeans));
				}
			}
		});

	}

	/**
	 * 查询某品牌的某个设备，通过品牌相关参数查询,匹配得到对应的rid，再去请求详情
	 */
	class MatchQueryThread extends Thread {
		/**
		 * Reads brandId and typeId from the activity, so it must start after initView has read the
		 * intent, as initData does.
		 */
		public MatchQueryThread() {}
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				//通过品牌id和类别id进行匹配
				matchResult = irInterface.getRemoteMatched(brandId, typeId, 3, 1);
				matchList = matchResult.getRs();
				msg.what = 0;
				handler.sendMessage(msg);
			} catch (Exception e) {
				// On failure no message is sent, so matchCount stays 0 and the power button
				// reports the brand as unsupported.
				LogUtils.logD(logTag, "error:" + e.getMessage());
			}
		}
	}

	/**
	 * 获取遥控器详细信息，通过rid查询
	 */
	public void requestRemoteDetails() {
		// Runs the detail lookup off the main thread and always posts exactly one message: 1 after
		// a lookup, 2 on no selection or an exception.
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					if (!Utility.isEmpty(selectedMatch)) {
						//这里根据上面得到的rid，以后就可以通过该rid进行控制
						remoteControl = irInterface.getRemoteDetails(selectedMatch.getRid(), 1);
						msg.what = 1;
					} else {
						LogUtils.logD(logTag, " getDetailByRCID 没有遥控器设备对象列表");
						msg.what = 2;
					}
				} catch (Exception e) {
					LogUtils.logD(logTag, "error:" + e.getMessage());
					msg.what = 2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

}
