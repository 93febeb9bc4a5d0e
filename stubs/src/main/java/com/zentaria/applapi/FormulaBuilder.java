// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A display formula built piece by piece. */
public class FormulaBuilder extends Formula {
    public FormulaBuilder() {}
    public FormulaBuilder(Object start) { super(start); }

    public FormulaBuilder text(Object x) { add(x); return this; }
    /** A source line: the source quantity. */
    public FormulaBuilder source(Object x) { add(x); return this; }
    public FormulaBuilder fraction(Object a, Object b) { add(fracText(a, b)); return this; }
}
