// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.messages;

public class MessageLog {
    public static void warning(String message) { com.zentaria.util.logging.MessageLog.log(message); }
}
