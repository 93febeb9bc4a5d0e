// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.messages;

public class MessageLog {
    public MessageLog() {}
    public static void warning(Object a0) { }
}
