// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class NameSchemeBuilder {
    public NameSchemeBuilder() {}
    public NameSchemeBuilder(Object a0) {}
    public com.zentaria.applapi.NameDescriptor scope(Object a0) { return null; }
}
