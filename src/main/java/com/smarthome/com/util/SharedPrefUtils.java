/*
 * Stores, removes and reads single values in the private preferences file "share_date", choosing
 * the typed SharedPreferences call from the runtime class name of the value or default passed in.
 * Only String, Integer, Boolean, Float and Long are handled. All three methods open the same file,
 * so a key saved by one is seen by the others.
 */
package com.smarthome.com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *本地文件存储读取封装
 */
public class SharedPrefUtils {

    /**
     * 保存数据的方法，分为四步：
     * 1、拿到Sharedpreferences对象
     * 2、拿到Editor对象
     * 3、以key-value形式添加数据
     * 4、提交
     **/
    public static void putSharedPreference(Context context, String key, Object object) {
        //文件名为share_date,存值key ,存储模式:私有
        String type = object.getClass().getSimpleName();
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Dispatch uses the simple class name, so other types are skipped without error and the
        // commit saves nothing new. A null object throws NullPointerException from getClass.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 删除相应的键保存的信息
     */
    public static void removeSharedPreference(Context context, String key, Object object) {
        // The value's type only decides whether removal happens: for the five handled types the
        // key is removed, for any other type nothing changes.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.remove(key);
        } else if ("Integer".equals(type)) {
            editor.remove(key);
        } else if ("Boolean".equals(type)) {
            editor.remove(key);
        } else if ("Float".equals(type)) {
            editor.remove(key);
        } else if ("Long".equals(type)) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * 为保存的数据赋默认值
     *
     * @see 获取保存数据的方法，有几步？
     * 我们需要做的只是：
     * 1、拿到Sharedpreferences对象
     * 2、用getString()获取键的值， getString()方法两个参数，第一个是key，第二个参数是默认值，相当于，我在此可以写死返回值。
     */

    public static Object getSharedPreference(Context context, String key, Object defobject) {
        // The default's type picks the getter. If the stored value has a different type, the
        // SharedPreferences getter throws ClassCastException; a missing key returns the default.
        String type = defobject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);

        //defValue为为默认值，如果当前获取不到数据就返回它
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defobject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defobject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defobject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defobject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defobject);
        }

        // Reached only for unsupported default types.
        return null;
    }
}
