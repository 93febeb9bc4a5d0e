// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface NameDescriptor {
    default com.zentaria.applapi.NameScheme prefix(Object a0) { return null; }
    default com.zentaria.applapi.NameDescriptor suffix(Object a0) { return null; }
}
