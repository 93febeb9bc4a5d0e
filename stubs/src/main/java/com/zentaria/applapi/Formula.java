// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A display formula built piece by piece. */
public class Formula extends EquationBuilder {
    public Formula() {}
    public Formula(Object start) { super(start); }

    public Formula append(Object x) { add(x); return this; }
    public Formula appendFormula(Object x) { add(x); return this; }
    public Formula appendText(Object x) { add(x); return this; }
    public Formula appendSymbol(Object x) { add(x); return this; }
    public Formula appendVectorSymbol(Object x) { add(vecText(x)); return this; }
    public Formula vector(Object x) { add(vecText(x)); return this; }
    public Formula appendGroup(Object x) { add("(" + str(x) + ")"); return this; }
    public Formula appendProduct(Object a, Object b) { add(dotText(a, b)); return this; }
    public Formula dotProduct(Object a, Object b) { add(dotText(a, b)); return this; }
    public Formula innerProduct(Object a, Object b) { add(dotText(a, b)); return this; }
    public Formula dotGroup(Object x) { add(" \\cdot (" + str(x) + ")"); return this; }
    public Formula multiplyBy(Object x) { add(" " + str(x)); return this; }
    public Formula subtract(Object x) { add(" - " + str(x)); return this; }
    public Formula divergence(Object x) { add("\\nabla \\cdot " + str(x)); return this; }
    public Formula gradient(Object x) { add("\\nabla " + str(x)); return this; }
    public Formula subscriptedDivergence(Object x, Object sub) { add("\\nabla_{" + str(sub) + "} \\cdot " + str(x)); return this; }
    public Formula subscriptedDivergenceOf(Object x, Object sub) { add("\\nabla_{" + str(sub) + "} \\cdot (" + str(x) + ")"); return this; }
    public Formula subscriptedGradient(Object x, Object sub) { add("\\nabla_{" + str(sub) + "} " + str(x)); return this; }
    public Formula fraction(Object a, Object b) { add(fracText(a, b)); return this; }
    public Formula partialDerivative(Object f, Object t) { add(partialText(f, t)); return this; }
    public Formula highlight() { markHighlighted(); return this; }
    public Formula build() { return this; }
}
