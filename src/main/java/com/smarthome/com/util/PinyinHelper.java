/*
 * Wraps pinyin4j with one lowercase, toneless output format. Every caller shares it through a
 * single instance that is built eagerly.
 */
package com.smarthome.com.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j): each Chinese character becomes its first reading without tone, other
 * characters stay, e.g. "海尔" gives "haier" and "TCL" stays "TCL".
 */
public class PinyinHelper {
    private static final PinyinHelper instance = new PinyinHelper();
    /**
     * Set up once in the constructor and never changed afterwards.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        try {
            // The empty separator joins syllables directly, and the final true keeps characters
            // that have no pinyin.
            return net.sourceforge.pinyin4j.PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // When the format combination is rejected, the input comes back unchanged instead of
            // failing the caller.
            return text;
        }
    }
}
