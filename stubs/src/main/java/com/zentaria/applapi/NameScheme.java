// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface NameScheme {
    default com.zentaria.applapi.NameDescriptor scope(Object a0) { return null; }
}
