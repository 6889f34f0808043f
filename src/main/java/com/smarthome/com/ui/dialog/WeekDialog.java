/*
 * Lets the user tick any set of weekdays in a bottom popup and, on finish, sends the selection to
 * a WeekListener as a seven-character string of "0" and "1". Each day row has a pair of fields: a
 * boolean that is true while the day is unticked, and a flag string holding "0" or "1". onClick()
 * keeps these in step with the day's check icon. Finish joins the flags into one string, and
 * cancel closes without a callback. Neither resets the fields, so they keep their values after
 * dismiss.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.smarthome.com.R;

public class WeekDialog extends PopupDialog implements View.OnClickListener {
    private WeekListener listener;
    private View rootView;

    /**
     * 为true时表示该天尚未选中，点击后选中
     */
    private boolean dayOneChecked = true;
    private boolean dayTwoChecked = true;
    private boolean dayThreeChecked = true;
    private boolean dayFourChecked = true;
    private boolean dayFiveChecked = true;
    private boolean daySixChecked = true;
    private boolean daySevenChecked = true;

    /**
     * 每天的选中标志位，"1"为选中
     */
    private String daySevenFlag = "0";
    /**
     * Each flag only ever holds "0" or "1", so the string built on finish is always seven
     * characters long.
     */
    private String dayOneFlag = "0";
    private String dayTwoFlag = "0";
    private String dayThreeFlag = "0";
    private String dayFourFlag = "0";
    private String dayFiveFlag = "0";
    private String daySixFlag = "0";

    /**
     * 每天的选中指示图标
     */
    private ImageView dayOneIcon;
    private ImageView dayTwoIcon;
    private ImageView dayThreeIcon;
    private ImageView dayFourIcon;
    private ImageView dayFiveIcon;
    private ImageView daySixIcon;
    private ImageView daySevenIcon;

    public WeekDialog(Activity context) {
        super(context);
        bindViews();
    }

    /**
     * Skipped while rootView is null, because rootView is only set in onCreatePopupView(). The icons must be bound
     * before any day row is tapped.
     */
    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.linear_one).setOnClickListener(this);
            rootView.findViewById(R.id.linear_two).setOnClickListener(this);
            rootView.findViewById(R.id.linear_three).setOnClickListener(this);
            rootView.findViewById(R.id.linear_four).setOnClickListener(this);
            rootView.findViewById(R.id.linear_five).setOnClickListener(this);
            rootView.findViewById(R.id.linear_six).setOnClickListener(this);
            rootView.findViewById(R.id.linear_seven).setOnClickListener(this);
            rootView.findViewById(R.id.cancel).setOnClickListener(this);
            rootView.findViewById(R.id.tc_finsh).setOnClickListener(this);
            // Only day taps change icon visibility, so if the layout shows an icon at first, its
            // flag does not reflect that until the day is tapped.
            dayOneIcon = (ImageView) rootView.findViewById(R.id.img_week_one);
            dayTwoIcon = (ImageView) rootView.findViewById(R.id.img_week_two);
            dayThreeIcon = (ImageView) rootView.findViewById(R.id.img_week_three);
            dayFourIcon = (ImageView) rootView.findViewById(R.id.img_week_four);
            dayFiveIcon = (ImageView) rootView.findViewById(R.id.img_week_five);
            daySixIcon = (ImageView) rootView.findViewById(R.id.img_week_six);
            daySevenIcon = (ImageView) rootView.findViewById(R.id.img_week_seven);
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    /**
     * Must be set before finish is tapped, because onClick() calls the listener without a null
     * check.
     */
    public void setListener(WeekListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        // The click_to_dismiss view is handed to the base class. It is not wired to onClick()
        // here, so it cannot trigger the listener.
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_week_form_button, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves every flag and icon as it was, so a later finish still sends those days.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tc_finsh:
                // Day seven comes first, then days one to six. Example: ticking linear_seven and
                // linear_one gives "1"+"1"+"0"+"0"+"0"+"0"+"0" = "1100000"; ticking only
                // linear_six gives "0000001"; finishing with nothing ticked sends "0000000".
                String selected = daySevenFlag + dayOneFlag + dayTwoFlag + dayThreeFlag + dayFourFlag + dayFiveFlag + daySixFlag;
                // This runs before dismiss(), so the listener is called before this dialog is
                // asked to close.
                listener.onWeekSelected(selected);
                dismiss();
                break;
            case R.id.linear_one:
                // The first tap ticks the day: the flag becomes "1", the boolean false and the
                // icon visible. A second tap reverses all three, so two taps restore the starting
                // state.
                if (dayOneChecked) {
                    dayOneFlag = "1";
                    dayOneChecked = false;
                    dayOneIcon.setVisibility(View.VISIBLE);
                } else {
                    dayOneFlag = "0";
                    dayOneChecked = true;
                    // Uses GONE rather than INVISIBLE, so the hidden icon takes no layout space;
                    // the other six rows follow the same pattern.
                    dayOneIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_two:
                if (dayTwoChecked) {
                    dayTwoFlag = "1";
                    dayTwoChecked = false;
                    dayTwoIcon.setVisibility(View.VISIBLE);
                } else {
                    dayTwoFlag = "0";
                    dayTwoChecked = true;
                    dayTwoIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_three:
                if (dayThreeChecked) {
                    dayThreeFlag = "1";
                    dayThreeChecked = false;
                    dayThreeIcon.setVisibility(View.VISIBLE);
                } else {
                    dayThreeFlag = "0";
                    dayThreeChecked = true;
                    dayThreeIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_four:
                if (dayFourChecked) {
                    dayFourFlag = "1";
                    dayFourChecked = false;
                    dayFourIcon.setVisibility(View.VISIBLE);
                } else {
                    dayFourFlag = "0";
                    dayFourChecked = true;
                    dayFourIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_five:
                if (dayFiveChecked) {
                    dayFiveFlag = "1";
                    dayFiveChecked = false;
                    dayFiveIcon.setVisibility(View.VISIBLE);
                } else {
                    dayFiveFlag = "0";
                    dayFiveChecked = true;
                    dayFiveIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_six:
                // Day six's flag is the last character of the finish string.
                if (daySixChecked) {
                    daySixFlag = "1";
                    daySixChecked = false;
                    daySixIcon.setVisibility(View.VISIBLE);
                } else {
                    daySixFlag = "0";
                    daySixChecked = true;
                    daySixIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_seven:
                // Same toggle for day seven, whose flag leads the finish string.
                if (daySevenChecked) {
                    daySevenFlag = "1";
                    daySevenChecked = false;
                    daySevenIcon.setVisibility(View.VISIBLE);
                } else {
                    daySevenFlag = "0";
                    daySevenChecked = true;
                    daySevenIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public interface WeekListener {
        void onWeekSelected(String selected);
    }
}
