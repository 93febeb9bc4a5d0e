// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class MaterialNaming {
    public MaterialNaming() {}
    public MaterialNaming(Object a0, Object a1) {}
}
