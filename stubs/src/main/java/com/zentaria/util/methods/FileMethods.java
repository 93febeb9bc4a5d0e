// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class FileMethods {
    public FileMethods() {}
    public static com.zentaria.applapi.Result extension(Object a0) { return null; }
}
