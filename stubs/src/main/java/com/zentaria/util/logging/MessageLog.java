// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.logging;

import java.util.ArrayList;
import java.util.List;

public class MessageLog {
    private static final List<String> messages = new ArrayList<String>();

    public static void log(String message) {
        messages.add(message);
        System.err.println(message);
    }

    public static List<String> getMessages() { return messages; }
}
