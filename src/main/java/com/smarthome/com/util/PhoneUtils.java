/*
 * Validates phone numbers with one regular expression.
 */
package com.smarthome.com.util;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits, "1" then 3 to 9, e.g. 13812345678.
     */
    public static boolean isMobileNumber(String mobile) {
        // matches requires the whole string to fit, so spaces, +86 or extra digits fail; a null
        // argument throws.
        return mobile.matches("1[3-9]\\d{9}");
    }
}
