// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

import java.io.File;

public class FileMethods {
    public static String extension(String filename) {
        String name = new File(filename).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
