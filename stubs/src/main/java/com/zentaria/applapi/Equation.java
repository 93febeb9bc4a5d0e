// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A display equation (LaTeX) built piece by piece. */
public class Equation extends TexBuilder {
    public Equation() {}
    public Equation(Object start) { super(start); }

    public Equation a(Object x) { add(x); return this; }
    public Equation append(Object x) { add(x); return this; }
    public Equation prepend(Object x) { insert(x); return this; }
    public Equation appendGroup(Object x) { add("(" + str(x) + ")"); return this; }
    public Equation plus(Object x) { add(" + " + str(x)); return this; }
    public Equation minus(Object x) { add(" - " + str(x)); return this; }
    public Equation times(Object x) { add(" " + str(x)); return this; }
    public Equation power(Object x) { add("^{" + str(x) + "}"); return this; }
    public Equation sqrt(Object x) { add("\\sqrt{" + str(x) + "}"); return this; }
    public Equation frac(Object a, Object b) { add(fracText(a, b)); return this; }
    public Equation fraction(Object a, Object b) { add(fracText(a, b)); return this; }
    /** The normal component of x. */
    public Equation dot(Object x) { add(dotText(NORMAL, x)); return this; }
    public Equation dot(Object a, Object b) { add(dotText(a, b)); return this; }
    public Equation cross(Object x) { add(" \\times " + str(x)); return this; }
    public Equation normalCross(Object x) { add(NORMAL + " \\times " + str(x)); return this; }
    public Equation normalCrossOf(Object x) { add(NORMAL + " \\times " + str(x)); return this; }
    public Equation curl(Object x) { add("\\nabla \\times " + str(x)); return this; }
    public Equation divergence(Object x) { add("\\nabla \\cdot " + str(x)); return this; }
    public Equation divergenceOf(Object x) { add("\\nabla \\cdot (" + str(x) + ")"); return this; }
    public Equation gradient(Object x) { add("\\nabla " + str(x)); return this; }
    public Equation derivative(Object f, Object t) {
        String s = str(f);
        add("\\frac{d" + (s.length() > 0 ? " " + s : "") + "}{d " + str(t) + "}");
        return this;
    }
    public Equation partialDerivative(Object f, Object t) { add(partialText(f, t)); return this; }
    public Equation highlight() { markHighlighted(); return this; }
    public Equation close() { closeGroups(); return this; }
}
