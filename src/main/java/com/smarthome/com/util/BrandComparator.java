/*
 * Sorts Brand objects by their first-character key. Equal keys tie, "@" sorts before every other
 * key, "#" sorts after every other key, and all other keys compare as plain strings; the raw
 * compare casts both arguments to Brand.
 */
package com.smarthome.com.util;

import com.alraren.sdk.ir.model.Brand;

import java.util.Comparator;

public class BrandComparator implements Comparator {
    public int compare(Object obj1, Object obj2) {
        return compareBrands((Brand) obj1, (Brand) obj2);
    }

    public int compareBrands(Brand lhs, Brand rhs) {
        if (lhs.getFirstChar().equals(rhs.getFirstChar())) {
            return 0;
        }
        if (lhs.getFirstChar().equals("@") || rhs.getFirstChar().equals("#")) {
            return -1;
        }
        if (lhs.getFirstChar().equals("#") || rhs.getFirstChar().equals("@")) {
            return 1;
        }
        return lhs.getFirstChar().compareTo(rhs.getFirstChar());
    }
}
