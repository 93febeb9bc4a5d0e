// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class LatexBuilder {
    public LatexBuilder() {}
    public LatexBuilder(Object a0) {}
    public com.zentaria.applapi.LatexBuilder append(Object a0) { return null; }
    public void cross(Object a0) { }
    public com.zentaria.applapi.Result crossNormal(Object a0) { return null; }
    public void curl(Object a0) { }
    public com.zentaria.applapi.EquationBuilder dot(Object a0, Object a1) { return null; }
    public void equation(Object a0, Object a1) { }
    public com.zentaria.applapi.LatexBuilder frac(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Formula text(Object a0) { return null; }
}
