// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.exceptions;

public class FlException extends RuntimeException {
    public FlException() {}
    public FlException(Object a0) { super((String) a0); }
    public void addParameterPair(Object a0, Object a1) { }
}
