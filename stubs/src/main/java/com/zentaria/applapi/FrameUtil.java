// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FrameUtil {
    public FrameUtil() {}
    public static com.zentaria.applapi.util.Frame getFrame(Object a0, Object a1) { return null; }
}
