// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlException extends RuntimeException {
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public FlException() {}
    public FlException(String message) { super(message); }
    public FlException(Throwable cause) { super(cause); }
    public void addParameterPair(String name, String value) { parameters.put(name, value); }
    public Map<String, String> getParameters() { return parameters; }
}
