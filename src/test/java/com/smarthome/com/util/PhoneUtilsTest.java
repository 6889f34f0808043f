/*
 * Pins two utilities. PhoneUtils.isMobileNumber takes exactly eleven digits that start with 1 and
 * have a second digit such as 3 or 9 but not 2. EncryptUtils.encrypt with a null second argument
 * returns a 32-character lowercase hex MD5 digest.
 */
package com.smarthome.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest {

    @Test
    public void acceptsElevenDigitMobileNumbersOnly() {
        assertTrue(PhoneUtils.isMobileNumber("13812345678"));
        assertTrue(PhoneUtils.isMobileNumber("19912345678"));
        assertFalse(PhoneUtils.isMobileNumber("12812345678"));
        assertFalse(PhoneUtils.isMobileNumber("23812345678"));
        assertFalse(PhoneUtils.isMobileNumber("1381234567"));
        assertFalse(PhoneUtils.isMobileNumber("138123456789"));
        assertFalse(PhoneUtils.isMobileNumber("1381234567a"));
        // The check does not trim, so a leading space makes an otherwise valid number fail.
        assertFalse(PhoneUtils.isMobileNumber(" 13812345678"));
    }

    @Test
    public void passwordDigestIsTheStableMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456", null));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", EncryptUtils.encrypt("密码", null));
    }
}
