// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** LaTeX display text built piece by piece. */
public class LatexBuilder extends Formula {
    public LatexBuilder() {}
    public LatexBuilder(Object start) { super(start); }

    public LatexBuilder append(Object x) { add(x); return this; }
    public LatexBuilder text(Object x) { add(x); return this; }
    public LatexBuilder cross(Object x) { add(" \\times " + str(x)); return this; }
    public LatexBuilder crossNormal(Object x) { add(NORMAL + " \\times " + str(x)); return this; }
    public LatexBuilder curl(Object x) { add("\\nabla \\times " + str(x)); return this; }
    public LatexBuilder dot(Object a, Object b) { add(dotText(a, b)); return this; }
    public LatexBuilder equation(Object lhs, Object rhs) { add(str(lhs) + " = " + str(rhs)); return this; }
    public LatexBuilder frac(Object a, Object b) { add(fracText(a, b)); return this; }
    public LatexBuilder minus(Object x) { add(" - " + str(x)); return this; }
}
