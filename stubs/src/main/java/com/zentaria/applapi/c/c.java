// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.c;

public class c implements com.zentaria.applapi.ad {
    public c() {}
    public c(Object a0, Object a1) {}
    public com.zentaria.applapi.Result a(Object a0, Object a1, Object a2) { return null; }
    public com.zentaria.model.applapi.VariableInfo a(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, String a2) { return null; }
}
