/*
 * Tests emptiness by runtime type, so one call covers strings, collections and null; other types
 * such as arrays or maps always count as non-empty, even with no elements.
 */
package com.alraren.sdk.utils;

import java.util.Collection;

public class Utility {
    /** null, an empty string and an empty collection are empty; any other object is not. */
    public static boolean isEmpty(Object o) {
        if (o instanceof String) {
            return ((String) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return o == null;
    }
}
