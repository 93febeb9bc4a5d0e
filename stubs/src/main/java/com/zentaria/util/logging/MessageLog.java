// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.logging;

public class MessageLog {
    public MessageLog() {}
    public static void log(Object a0) { }
}
