// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialPropertyLink implements com.zentaria.applapi.SubInterface {
    public MaterialPropertyLink() {}
    public MaterialPropertyLink(Object a0, Object a1) {}
}
