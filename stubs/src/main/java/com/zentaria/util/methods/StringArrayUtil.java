// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringArrayUtil {
    public StringArrayUtil() {}
    /** Each string of the array with the prefix in front. */
    public static String[] prefixAll(String prefix, String[] strings) {
        String[] result = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            result[i] = prefix + strings[i];
        }
        return result;
    }
}
