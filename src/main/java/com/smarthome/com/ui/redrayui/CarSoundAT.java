/*
 * Shows a RoundMenuView with four outer items and a centre button. Each item uses the same colours
 * and icon, and every click only writes a log line; initData does nothing.
 */
package com.smarthome.com.ui.redrayui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.LogUtils;
import com.smarthome.com.ui.view.RoundMenuView;

public class CarSoundAT extends BaseActivity {
    @BindView(R.id.roundMenuView)
    RoundMenuView roundMenuView;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_car_sound);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Items are set up by assigning public fields and are then passed to addMenuItem. All four
        // use pressMenu when selected, colorAccent otherwise, and the ic_right icon.
        RoundMenuView.RoundMenuItem roundMenuItem=new RoundMenuView.RoundMenuItem();
        roundMenuItem.selectSolidColor=getResources().getColor(R.color.pressMenu);
        roundMenuItem.solidColor=getResources().getColor(R.color.colorAccent);
        roundMenuItem.icon= BitmapFactory.decodeResource(getResources(),R.drawable.ic_right);
        // The listeners differ only in the number they log, which tells the items apart in the
        // log.
        roundMenuItem.onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logD("dddd","点击了1");
            }
        };
        roundMenuView.addMenuItem(roundMenuItem);

        RoundMenuView.RoundMenuItem roundMenuItem2=new RoundMenuView.RoundMenuItem();
        roundMenuItem2.selectSolidColor=getResources().getColor(R.color.pressMenu);
        roundMenuItem2.solidColor=getResources().getColor(R.color.colorAccent);
        roundMenuItem2.icon= BitmapFactory.decodeResource(getResources(),R.drawable.ic_right);
        roundMenuItem2.onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logD("dddd","点击了2");
            }
        };
        roundMenuView.addMenuItem(roundMenuItem2);

        RoundMenuView.RoundMenuItem roundMenuItem3=new RoundMenuView.RoundMenuItem();
        roundMenuItem3.selectSolidColor=getResources().getColor(R.color.pressMenu);
        roundMenuItem3.solidColor=getResources().getColor(R.color.colorAccent);
        roundMenuItem3.icon= BitmapFactory.decodeResource(getResources(),R.drawable.ic_right);
        roundMenuItem3.onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logD("dddd","点击了3");
            }
        };
        roundMenuView.addMenuItem(roundMenuItem3);

        RoundMenuView.RoundMenuItem roundMenuItem4=new RoundMenuView.RoundMenuItem();
        roundMenuItem4.selectSolidColor=getResources().getColor(R.color.pressMenu);
        roundMenuItem4.solidColor=getResources().getColor(R.color.colorAccent);
        roundMenuItem4.icon= BitmapFactory.decodeResource(getResources(),R.drawable.ic_right);
        roundMenuItem4.onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logD("dddd","点击了4");
            }
        };
        roundMenuView.addMenuItem(roundMenuItem4);


        // The centre button uses the ic_ok icon and its own listener; the colour and number
        // arguments go to RoundMenuView unchanged.
        roundMenuView.setCoreMenu(
                getResources().getColor(R.color.pressMenu),
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent),
                1, 0.43,
                BitmapFactory.decodeResource(getResources(),R.drawable.ic_ok),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logD("dddd","点击了中心圆圈");
            }
        });
    }

    @Override
    protected void initData() {

    }
}
