// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FormulaBuilder {
    public FormulaBuilder() {}
    public com.zentaria.applapi.Formula append(Object a0) { return null; }
    public void fraction(Object a0, Object a1) { }
    public void source(Object a0) { }
    public com.zentaria.applapi.FormulaBuilder text(Object a0) { return null; }
}
