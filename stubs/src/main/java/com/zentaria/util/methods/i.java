// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i {
    public i() {}

    /** The array as a list. */
    public static List<String> b(String[] array) { return new ArrayList<String>(Arrays.asList(array)); }
}
