// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

public class MultiphysicsException extends com.zentaria.util.exceptions.FlException {
    public MultiphysicsException() {}
    public MultiphysicsException(Object message) { super((String) message); }
}
