/*
 * Stateless static helpers that turn seconds, minutes, epoch times and seven-character weekday
 * masks into Chinese display text, check name lengths and filter input, and query device and
 * process state. The duration formatters build their parts with toTwoDigitString and decide which
 * units to show by comparing those parts with "0". checkNameLength reports each failure through
 * ToastUtils.showToast before returning false.
 */
package com.smarthome.com.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.smarthome.com.app.bean.ProjectorBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    public static int dateToSeconds(Date date) {
        // Only hours and minutes count and seconds are dropped, so 14:30:59 gives 14*3600 + 30*60
        // = 52200; null gives 0.
        return date == null ? 0 : (date.getHours() * 60 * 60) + (date.getMinutes() * 60);
    }

    public static String randomString(int length) {
        // nextInt(62) returns 0..61, so only the first 62 characters of this pool can be picked.
        String str = "zxcvbnmlkjhgfdsaqwertyuiopqwertyuiopasdghjklzxcvbnmfsfierfgsdfgsdfg";
        // A new Random is made on each call; a length of 0 or less returns "".
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 将时间转换格式
     *
     * @param isMin 是否可以小于一分钟
     * @param time  输入秒，得到时间
     */
    public static String formatDuration(int time, boolean isMin) {
        // With isMin true the result is exact to the second; with isMin false seconds are dropped.
        // For 3725 s: min=62, which is not under 60, so hour=1, min=2, second=5, giving "1小时2分钟5秒"
        // or "1小时2分钟".
        String timeDes = "";

        if (isMin) {
            if (time <= 0) {
                timeDes = "0秒";
            } else {
                int min = time / 60;
                if (min < 60) {
                    int sec = time % 60;
                    // toTwoDigitString does not pad, so comparing with "0" is a test for a zero
                    // value; 60 s gives "1分钟" and 45 s gives "45秒".
                    if (toTwoDigitString(sec).equals("0")) {
                        timeDes = toTwoDigitString(min) + "分钟";
                    } else if (toTwoDigitString(min).equals("0")) {
                        timeDes = toTwoDigitString(sec) + "秒";
                    } else {
                        timeDes = toTwoDigitString(min) + "分钟" + toTwoDigitString(sec) + "秒";
                    }
                } else {
                    int hour = min / 60;
                    // Anything from 100 hours (360000 s) upward is capped at this fixed text
                    // instead of a unit string.
                    if (hour > 99) {
                        return "99:59:59";
                    }
                    min = min % 60;
                    // This is the remainder left after whole hours and minutes, the same value as
                    // time % 60.
                    int second = time - hour * 3600 - min * 60;

                    // When the minutes are zero the seconds are shown even if they are also zero,
                    // so 3600 gives "1小时0秒".
                    if (toTwoDigitString(min).equals("0")) {
                        timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(second) + "秒";
                    } else if (toTwoDigitString(second).equals("0")) {
                        timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟";
                    } else {
                        timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟" + toTwoDigitString(second) + "秒";
                    }
                }
            }
        } else {
            if (time <= 0) {
                timeDes = "0分钟";
            } else {
                int min = time / 60;
                if (min < 60) {
                    int sec = time % 60;
                    if (toTwoDigitString(sec).equals("0")) {
                        timeDes = toTwoDigitString(min) + "分钟";
                    } else if (toTwoDigitString(min).equals("0")) {
                        // Under a minute rounds down to "0分钟", so 45 gives "0分钟", the same as
                        // input 0.
                        timeDes = "0分钟";
                    } else {
                        timeDes = toTwoDigitString(min) + "分钟";
                    }
                } else {
                    int hour = min / 60;
                    if (hour > 99) {
                        return "99:59:59";
                    }
                    min = min % 60;
                    int second = time - hour * 3600 - min * 60;

                    // Minute-level mode drops seconds, so 3605 gives "1小时" and 3725 gives
                    // "1小时2分钟".
                    if (toTwoDigitString(min).equals("0")) {
                        timeDes = toTwoDigitString(hour) + "小时";
                    } else if (toTwoDigitString(second).equals("0")) {
                        timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟";
                    } else {
                        timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟";
                    }
                }
            }
        }
        return timeDes;
    }

    public static String formatChineseDateTime(long milliseconds) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe; the
        // default time zone applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        return format.format(new Date(milliseconds));
    }

    public static String formatUnixTime(long time, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // time is in seconds and is scaled to milliseconds; an empty or null pattern falls back to
        // the full date-time layout.
        return format.format(new Date(time * 1000));
    }

    /**
     * 获取当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        // Stays "" when the package lookup fails.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String formatHoursMinutes(Integer minutes) {
        if (null == minutes) {
            return "--:--";
        }
        // Splits whole minutes into hours and remainder: 125 gives "2小时5分钟", 45 gives "45分钟", null
        // gives "--:--".
        int time = minutes.intValue() / 60;
        int rest = minutes.intValue() % 60;
        if (time > 0) {
            return "" + time + "小时" + rest + "分钟";
        } else {
            return rest + "分钟";
        }

    }

    public static String formatHhmm(String hhmm) {
        StringBuilder sb = new StringBuilder();
        // Expects "HH:MM": for "01:30", h is "01" and m is "30", giving "1小时30分钟". Non-digit parts
        // make parseInt throw NumberFormatException.
        String h = hhmm.substring(0, hhmm.length() - 3);
        String m = hhmm.substring(3, hhmm.length());

        // Both parts zero gives "0分钟"; otherwise each zero part is left out, so "02:00" gives
        // "2小时".
        if ((h + m).equals("0000")) {
            sb.append("0分钟");
        } else {
            if (!(Integer.parseInt(h) + "").equals("0")) {
                sb.append(Integer.parseInt(h) + "小时");
            }
            if (!(Integer.parseInt(m) + "").equals("0")) {
                sb.append(Integer.parseInt(m) + "分钟");
            }
        }
        return sb.toString();
    }

    public static String formatTimestamp(String timestamp, String pattern) {
        // The literal text "null" is treated like a missing value and gives "".
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Appending "000" turns a seconds string into milliseconds; "1600000000" becomes
        // 1600000000000. Non-numeric text throws NumberFormatException.
        return format.format(new Date(Long.valueOf(timestamp + "000")));
    }

    /**
     * 根据kn查找对应的src，多个匹配时取最后一个
     */
    public static String findSrcByKn(String kn, List<ProjectorBean> list) {
        // The whole list is scanned and each match overwrites src, so the last matching entry
        // wins; no match or an empty list gives null.
        String src = null;
        for (int i = 0; i < list.size(); i++) {
            src = list.get(i).getKn().equals(kn) ? list.get(i).getSrc() : src;
        }
        return src;
    }

    public static String formatSeconds(int time) {
        // Produces exactly the same text as formatDuration(time, true): 3725 gives "1小时2分钟5秒",
        // anything from 100 hours up gives "99:59:59".
        String timeDes = "";

        if (time <= 0) {
            timeDes = "0秒";
        } else {
            int min = time / 60;
            if (min < 60) {
                int sec = time % 60;
                if (toTwoDigitString(sec).equals("0")) {
                    timeDes = toTwoDigitString(min) + "分钟";
                } else if (toTwoDigitString(min).equals("0")) {
                    timeDes = toTwoDigitString(sec) + "秒";
                } else {
                    timeDes = toTwoDigitString(min) + "分钟" + toTwoDigitString(sec) + "秒";
                }
            } else {
                int hour = min / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                min = min % 60;
                int second = time - hour * 3600 - min * 60;

                if (toTwoDigitString(min).equals("0")) {
                    timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(second) + "秒";
                } else if (toTwoDigitString(second).equals("0")) {
                    timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟";
                } else {
                    timeDes = toTwoDigitString(hour) + "小时" + toTwoDigitString(min) + "分钟" + toTwoDigitString(second) + "秒";
                }
            }
        }
        return timeDes;
    }

    public static String formatChineseDateTime2(long milliseconds) {
        // Same layout and behaviour as formatChineseDateTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        return format.format(new Date(milliseconds));
    }

    /**
     * Integer 转换成字符串
     */
    public static String toTwoDigitString(int time) {
        // Both branches give the plain decimal text with no zero padding: 5 gives "5" and 12 gives
        // "12". The duration formatters rely on zero giving exactly "0".
        String hourString = "";
        if (time >= 0 && time < 10) {
            hourString += Integer.toString(time);
        } else {
            hourString += time;
        }
        return hourString;
    }

    /**
     * 获取设备标识（ANDROID_ID + SERIAL）
     */
    public static String getDeviceId(Context context) {
        String m_szANDROIDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The two values are joined with no separator.
        String m_szLongID = m_szANDROIDID + Build.SERIAL;
        return m_szLongID;
    }

    /**
     * 日期转换格式
     */
    public static String formatDate(Date date, String style) {
        // style is a SimpleDateFormat pattern; a new formatter is made on each call.
        DateFormat dateFormat = new SimpleDateFormat(style);
        String v = dateFormat.format(date);
        return v;
    }

    /**
     * 去除前两个字符
     */
    public static String dropFirstTwoChars(String string) {
        // A string shorter than two characters throws StringIndexOutOfBoundsException; "ab" gives
        // "".
        return string.substring(2, string.length());
    }

    public static String trimTrailingZeros(String v) {
        // An empty string becomes null; null input throws NullPointerException.
        if (v.isEmpty()) {
            v = null;
        } else {
            // Only strings with a dot after the first character are trimmed, so "100" keeps its
            // zeros and ".50" is left as is.
            if (v.indexOf(".") > 0) {
                // Anchored at the end, this strips every trailing zero: "1.500" becomes "1.5" and
                // "2.00" becomes "2.", and the next step removes that dot, giving "2".
                v = v.replaceAll("0+?$", "");//去掉多余的0
                v = v.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
        }
        return v;
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // Returns early when the list of running services is empty.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Compares the full class name of each running service's component with the given
            // name.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断名称
     *
     * @param nameStr(名称)   minLength(最小长度)   maxLength(最大长度)
     */
    public static boolean checkNameLength(String nameStr, int minLength, int maxLength) {
        boolean flag = false;
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.showToast("名称不能为空");
            return flag;
        } else {
            // Weighted length: each ASCII character counts 1 and each other character counts 2.
            int strLength = 0;
            for (int i = 0; i < nameStr.length(); i++) {
                // ASCII字符计1，其余计2
                if (nameStr.charAt(i) < 128) {
                    strLength++;
                } else {
                    strLength += 2;
                }
            }
            // Limits are doubled, so they count non-ASCII characters, or two ASCII characters
            // each. With min 1 and max 10: "a" scores 1 and fails with a toast, "abc" scores 3 and
            // passes, and "张三" scores 4 and passes.
            if (strLength >= minLength * 2 && strLength <= maxLength * 2) {
                flag = true;
                return flag;
            } else {
                if (strLength < minLength * 2) {
                    ToastUtils.showToast("名称不能小于" + minLength + "个字符，请重新设置");
                    return flag;
                } else if (strLength > maxLength * 2) {
                    ToastUtils.showToast("名称不能大于" + maxLength + "个字符，请重新设置");
                    return flag;
                }
            }

        }
        return flag;
    }

    /**
     * @param time 接收一个以秒为单位的时间长度
     * @return 转换为以": "分割的时间格式
     */
    public static String formatClock(int time) {
        // Minutes are not capped at 60, so 3725 gives "62:05"; anything below 1 gives "00:00".
        StringBuilder sb = new StringBuilder();
        if (time < 1) {
            sb.append("00:00");
        } else {
            int min = time / 60;
            int sec = time % 60;
            if (min > 0) {
                if (min >= 10) {
                    sb.append(min).append(":");
                } else {
                    sb.append("0").append(min).append(":");
                }
            } else {
                sb.append("00:");
            }
            if (sec >= 10) {
                sb.append(sec);
            } else {
                sb.append("0").append(sec);
            }
        }
        return sb.toString();
    }

    /**
     * 格式化重复日期
     */
    public static String formatRepeatDays(String repeat) {
        // The mask runs Sunday to Saturday, one character per day with "1" for set. Every day
        // except Sunday is added with a leading space, so "0100010" gives " 周一 周五".
        if (TextUtils.isEmpty(repeat)) {
            return "";
        } else if ("1111111".equals(repeat)) {
            return "每天";
        } else if ("0000000".equals(repeat)) {
            return "不重复";
        } else {
            StringBuilder s = new StringBuilder();
            if (repeat.startsWith("1")) {
                s.append("周日");
            }
            // A non-special mask shorter than six characters throws
            // StringIndexOutOfBoundsException here.
            if ("1".equals(repeat.substring(1, 2))) {
                s.append(" 周一");
            }
            if ("1".equals(repeat.substring(2, 3))) {
                s.append(" 周二");
            }
            if ("1".equals(repeat.substring(3, 4))) {
                s.append(" 周三");
            }
            if ("1".equals(repeat.substring(4, 5))) {
                s.append(" 周四");
            }
            if ("1".equals(repeat.substring(5, 6))) {
                s.append(" 周五");
            }
            // Saturday is read from the last character of whatever length the string has.
            if (repeat.endsWith("1")) {
                s.append(" 周六");
            }
            return s.toString();
        }
    }

    /**
     * @param mes 监听特殊符号的方法
     */
    public static void setSpecialCharFilter(final EditText mes) {
        // When the typed or pasted text holds any listed symbol, all of it is rejected by
        // returning ""; returning null keeps it unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String regexStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(regexStr);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filters the EditText already had are
        // dropped.
        mes.setFilters(new InputFilter[]{filter});
    }

    public static String formatWeekdays(String relatedou) {//"1100000"
        String s;
        //分别1000000 -》周日，0100000-》周一，0010000-》周二，0001000-》周三，0000100-》周四，0000010-》周五，0000001-》周六
        String week1 = relatedou.substring(0, relatedou.length() - 6);
        String week2 = relatedou.substring(1, relatedou.length() - 5);
        String week3 = relatedou.substring(2, relatedou.length() - 4);
        String week4 = relatedou.substring(3, relatedou.length() - 3);
        String week5 = relatedou.substring(4, relatedou.length() - 2);
        String week6 = relatedou.substring(5, relatedou.length() - 1);
        String week7 = relatedou.substring(6, relatedou.length() - 0);
        StringBuilder f = new StringBuilder();
        // Each chosen day is followed by a space, so "1100000" gives "周日 周一 ".
        if (week1.equals("1")) {
            f.append("周日 ");
        }
        if (week2.equals("1")) {
            f.append("周一 ");
        }
        if (week3.equals("1")) {
            f.append("周二 ");
        }
        if (week4.equals("1")) {
            f.append("周三 ");

        }
        if (week5.equals("1")) {
            f.append("周四 ");

        }
        if (week6.equals("1")) {
            f.append("周五 ");

        }
        if (week7.equals("1")) {
            f.append("周六 ");
        }
        s = f.toString();
        return s;
    }

    public static String formatHourMinute(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Only this exact text gives "0分钟". "0:00" goes through the split, both parts are
            // zero, and the result is "".
            if ("00:00".equals(time)) {
                return "0分钟";
            } else {
                // Expects "H:M" with numeric parts: "01:30" gives "1小时30分钟". Input without a colon
                // throws ArrayIndexOutOfBoundsException.
                String[] split = time.split(":");
                int hour = Integer.parseInt(split[0]);
                int minutes = Integer.parseInt(split[1]);
                StringBuilder durationBuilder = new StringBuilder();
                if (hour > 0) {
                    durationBuilder.append(hour).append("小时");
                }
                if (minutes > 0) {
                    durationBuilder.append(minutes).append("分钟");
                }
                return durationBuilder.toString();
            }
        } else {
            return "--:--";
        }
    }

    /**
     * 判断app是否在运行
     *
     * @param packageName 包名
     */

    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks and matches the package of each task's base activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }
}
