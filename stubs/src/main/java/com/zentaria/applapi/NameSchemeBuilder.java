// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Builds a name scheme in a chain: scope, suffix, prefix. */
public class NameSchemeBuilder extends ModelNameDescriptor {
    public NameSchemeBuilder() {}
    public NameSchemeBuilder(Object a0) {}
}
