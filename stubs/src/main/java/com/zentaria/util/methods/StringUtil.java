// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public StringUtil() {}

    public static boolean contains(String[] array, String value) { return indexOf(array, value) >= 0; }

    public static String[] copy(String[] array) { return array == null ? null : array.clone(); }

    public static int indexOf(String[] array, String value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null ? value == null : array[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean isIdentifier(String name) {
        if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i) != '_') {
                return false;
            }
        }
        return true;
    }

    /** The parts between separators; empty parts (repeated separators) are dropped. */
    public static String[] split(String text, char separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                if (i > start) {
                    parts.add(text.substring(start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[parts.size()]);
    }
}
