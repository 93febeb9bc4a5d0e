// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/**
 * Display equation text (LaTeX) built piece by piece; the base of the display builders. Its short
 * names, as the plug-in uses them: a append, b prepend, c close, d(f, t) partial derivative, f
 * divergence, f(a, b) dot product, g fraction, h(a, b) normal component a equal to b, i cross, k
 * curl, q symbol.
 */
public class g {
    private final StringBuilder text = new StringBuilder();
    private boolean highlighted;

    public g() {}
    public g(Object start) { text.append(str(start)); }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    protected void add(Object x) { text.append(str(x)); }

    protected void insert(Object x) { text.insert(0, str(x)); }

    /** Appends a closing parenthesis for each one left open. */
    protected void closeGroups() {
        int open = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') {
                open++;
            } else if (c == ')' && open > 0) {
                open--;
            }
        }
        for (; open > 0; open--) {
            text.append(")");
        }
    }

    protected void markHighlighted() { highlighted = true; }

    /** Whether the equation is shown highlighted (the part a feature contributes). */
    public boolean isHighlighted() { return highlighted; }

    public String toString() { return text.toString(); }

    static String fracText(Object a, Object b) { return "\\frac{" + str(a) + "}{" + str(b) + "}"; }
    static String dotText(Object a, Object b) { return str(a) + " \\cdot " + str(b); }
    static String vecText(Object x) { return "\\mathbf{" + str(x) + "}"; }
    static String partialText(Object f, Object t) {
        String s = str(f);
        return "\\frac{\\partial" + (s.length() > 0 ? " " + s : "") + "}{\\partial " + str(t) + "}";
    }
    static final String NORMAL = "\\mathbf{n}";

    public g a(Object x) { add(x); return this; }
    public g b(Object x) { insert(x); return this; }
    public g c() { closeGroups(); return this; }
    public g d(Object f, Object t) { add(partialText(f, t)); return this; }
    public g f(Object x) { add("\\nabla \\cdot " + str(x)); return this; }
    public g f(Object a, Object b) { add(dotText(a, b)); return this; }
    public g g(Object a, Object b) { add(fracText(a, b)); return this; }
    public g h(Object a, Object b) { add(dotText(NORMAL, a) + " = " + str(b)); return this; }
    public g i(Object x) { add(" \\times " + str(x)); return this; }
    public g k(Object x) { add("\\nabla \\times " + str(x)); return this; }
    public g q(Object x) { add(x); return this; }
}
