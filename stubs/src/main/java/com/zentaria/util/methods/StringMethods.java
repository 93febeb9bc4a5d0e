// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringMethods {
    public static String[] copyOf(String[] strings) { return strings.clone(); }

    public static String find(String[] strings, String value) {
        int index = indexOf(strings, value);
        return index < 0 ? null : strings[index];
    }

    public static int indexOf(String[] strings, String value) {
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static String pad(int width, String text) {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < width) {
            padded.append(' ');
        }
        return padded.toString();
    }
}
