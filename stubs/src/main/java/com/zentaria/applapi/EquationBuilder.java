// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Display equation text built piece by piece. */
public class EquationBuilder extends g {
    public EquationBuilder() {}
    public EquationBuilder(Object start) { super(start); }

    public EquationBuilder append(Object x) { add(x); return this; }
    public EquationBuilder appendBuilder(Object x) { add(x); return this; }
    public EquationBuilder text(Object x) { add(x); return this; }
    public EquationBuilder symbol(Object x) { add(x); return this; }
    public EquationBuilder appendDot(Object a, Object b) { add(dotText(a, b)); return this; }
    public EquationBuilder dot(Object a, Object b) { add(dotText(a, b)); return this; }
    public EquationBuilder appendVector(Object x) { add(vecText(x)); return this; }
    public EquationBuilder vector(Object x) { add(vecText(x)); return this; }
    public EquationBuilder divergence(Object x) { add("\\nabla \\cdot " + str(x)); return this; }
    public EquationBuilder fraction(Object a, Object b) { add(fracText(a, b)); return this; }
    public EquationBuilder minus(Object x) { add(" - " + str(x)); return this; }
    /** Puts the factor in front of the text so far. */
    public EquationBuilder withFactor(Object x) { insert(x); return this; }
    public EquationBuilder build() { return this; }
    public EquationBuilder complete() { closeGroups(); return this; }
    public EquationBuilder finish() { return complete(); }
}
