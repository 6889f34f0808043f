/*
 * Plain JUnit checks of two IR helpers. PinyinHelper turns Chinese text into lowercase pinyin
 * without spaces and leaves Latin text unchanged, and BrandComparator orders brands by first
 * letter. CommonUtils.findSrcByKn returns a key's code by name from a list of ProjectorBean.
 */
package com.smarthome.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alraren.sdk.ir.model.Brand;
import com.smarthome.com.app.bean.ProjectorBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IrRulesTest {
    /** Brands sort by first pinyin letter, "@" before all and "#" (no letter) after all. */
    @Test
    @SuppressWarnings("unchecked")
    public void brandsSortByPinyinLetter() {
        assertEquals("haier", PinyinHelper.getInstance().toPinyin("海尔"));
        assertEquals("TCL", PinyinHelper.getInstance().toPinyin("TCL"));
        List<Brand> brands = new ArrayList<>();
        // Only firstChar is set, with duplicates, so the order depends on that field alone.
        // Collections.sort is stable, so equal letters keep their input order.
        for (String letter : new String[]{"#", "K", "@", "A", "#", "C", "A"}) {
            Brand brand = new Brand();
            brand.setFirstChar(letter);
            brands.add(brand);
        }
        Collections.sort(brands, new BrandComparator());
        StringBuilder order = new StringBuilder();
        for (Brand brand : brands) {
            order.append(brand.getFirstChar());
        }
        assertEquals("@AACK##", order.toString());
    }

    /** CommonUtils.findSrcByKn: a key's code by its name, the last of equal names, null for none. */
    @Test
    public void findSrcByKnTakesTheLastMatch() {
        List<ProjectorBean> keys = new ArrayList<>();
        // 电源 appears twice, first with A1 and then with C3, so expecting C3 fixes that the later
        // entry wins.
        for (String[] key : Arrays.asList(new String[]{"电源", "A1"}, new String[]{"静音", "B2"}, new String[]{"电源", "C3"})) {
            ProjectorBean bean = new ProjectorBean();
            bean.setKn(key[0]);
            bean.setSrc(key[1]);
            keys.add(bean);
        }
        assertEquals("C3", CommonUtils.findSrcByKn("电源", keys));
        assertEquals("B2", CommonUtils.findSrcByKn("静音", keys));
        // A name absent from the list gives null rather than an exception.
        assertNull(CommonUtils.findSrcByKn("菜单", keys));
    }
}
