// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ModelNameDescriptor implements com.zentaria.applapi.NameDescriptor {
    public ModelNameDescriptor() {}
    public ModelNameDescriptor(Object a0) {}
}
