// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Display equation text built piece by piece. */
public class EquationText extends g {
    public EquationText() {}
    public EquationText(Object start) { super(start); }

    public EquationText append(Object x) { add(x); return this; }
    public EquationText appendTerm(Object x) { add(x); return this; }
    public EquationText minus(Object x) { add(" - " + str(x)); return this; }
    public EquationText dot(Object a, Object b) { add(dotText(a, b)); return this; }
    public EquationText fraction(Object a, Object b) { add(fracText(a, b)); return this; }
    public EquationText power(Object x) { add("^{" + str(x) + "}"); return this; }
    public EquationText vector(Object x) { add(vecText(x)); return this; }
    public EquationText wrap(Object x) { add("{" + str(x) + "}"); return this; }
    /** This text in parentheses, as a new text. */
    public EquationText enclose() { return new EquationText("(" + this + ")"); }
    public EquationText close() { closeGroups(); return this; }
}
