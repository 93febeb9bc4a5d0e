// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.SDim;

/**
 * An expression of the host's expression language, kept as readable text; the base of Expression.
 * Built from a text, a variable name with a size, or an array of component texts. Its short names,
 * as the plug-in uses them: b test function, c plus, d minus (gradient for a frame, the name
 * without argument), e times, f divide (curl for a frame, a component for an index), g divide (time
 * derivative for a frame, power for a literal), h apply function, i derivative (component for an
 * index), j the expression in a frame, k cross, l dot, m negate (realdot with an argument), n and p norm, o unit
 * vector, y inverse, a component (or the frames it is taken in), b(frame, dim) the weak form on
 * entities of dimension dim.
 */
public class k {
    protected String text = "";
    protected String name;
    protected String[] comps;
    protected int[] shape;
    protected Object frame;
    /** Number of components (1 for a scalar). */
    public int length = 1;

    public k() {}
    public k(Object value) { init(null, value, null); }
    public k(Object frame, Object value) { init(frame, value, null); }
    public k(Object frame, Object scope, Object value) { init(frame, value, null); }
    public k(Object frame, Object scope, Object name, Object size) { init(frame, name, size); }

    private void init(Object frame, Object value, Object size) {
        if (frame instanceof com.zentaria.applapi.NameScope && value instanceof String) {
            value = ((com.zentaria.applapi.NameScope) frame).qualify((String) value);
            frame = null;
        }
        this.frame = frame;
        if (size instanceof int[]) {
            shape = ((int[]) size).clone();
        }
        if (value instanceof k) {
            k x = (k) value;
            text = x.toString();
            name = x.name;
            comps = x.comps == null ? null : x.comps.clone();
            shape = shape != null ? shape : x.shape;
            this.frame = frame != null ? frame : x.frame;
        } else if (value instanceof String[][]) {
            String[][] rows = (String[][]) value;
            int cols = rows.length == 0 ? 0 : rows[0].length;
            shape = new int[] {rows.length, cols};
            comps = new String[rows.length * cols];
            for (int i = 0; i < rows.length; i++) {
                for (int j = 0; j < cols; j++) {
                    comps[i * cols + j] = rows[i][j];
                }
            }
        } else if (value instanceof String[]) {
            comps = ((String[]) value).clone();
            shape = new int[] {comps.length};
        } else if (value == null && shape != null) {
            comps = new String[count(shape)];
            java.util.Arrays.fill(comps, "0");
        } else if (value instanceof String) {
            text = ((String) value).trim();
            if (size != null || text.matches("[A-Za-z_][A-Za-z_0-9.]*")) {
                name = text;
            }
        } else {
            text = ExprText.of(value);
        }
        length = comps != null ? comps.length : shape != null ? count(shape) : 1;
    }

    private static int count(int[] s) {
        int n = 1;
        for (int i = 0; i < s.length; i++) {
            n *= s[i];
        }
        return n;
    }

    /** A new expression of this kind with the given text; subclasses return their own kind. */
    protected k derive(String s) {
        return new k(s);
    }

    protected k copy() {
        k x = derive(toString());
        x.name = name;
        x.comps = comps == null ? null : comps.clone();
        x.shape = shape;
        x.frame = frame;
        x.length = length;
        return x;
    }

    public String toString() {
        if (comps == null) {
            return text;
        }
        if (shape != null && shape.length == 2 && shape[0] > 1 && shape[1] > 1) {
            StringBuilder sb = new StringBuilder("{");
            for (int i = 0; i < shape[0]; i++) {
                sb.append(i > 0 ? "," : "").append("{");
                for (int j = 0; j < shape[1]; j++) {
                    sb.append(j > 0 ? "," : "").append(comps[i * shape[1] + j]);
                }
                sb.append("}");
            }
            return sb.append("}").toString();
        }
        return ExprText.of(comps);
    }


    public String getName() { return name != null ? name : toString(); }

    /** The texts of the components: the component texts, name+coordinate for a named vector, or the text itself. */
    public String[] getExpressions(Object index) {
        if (comps != null) {
            return comps.clone();
        }
        int n = shape != null ? count(shape) : 1;
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            out[i] = n == 1 ? toString() : componentText(i);
        }
        return out;
    }

    String componentText(int i) {
        if (comps != null) {
            return comps[i];
        }
        if (name != null && frame instanceof SDim && shape != null && shape.length == 1 && i < 3) {
            return name + ((SDim) frame).getCoordNames()[i];
        }
        return ExprText.index(toString(), new int[] {i});
    }

    int flatIndex(int[] idx) {
        if (idx.length == 0) {
            return 0;
        }
        if (idx.length >= 2 && shape != null && shape.length == 2) {
            return idx[0] * shape[1] + idx[1];
        }
        return idx[0];
    }

    /** The text of the component at idx: the whole text for a scalar at index 0. */
    String componentAt(Object index) {
        int[] idx = ExprText.ints(index);
        if (comps == null && length <= 1 && flatIndex(idx) == 0) {
            return toString();
        }
        return componentText(flatIndex(idx));
    }

    /** Frames, coordinate systems and the like, as opposed to operands. */
    static boolean isFrame(Object o) {
        return o != null && !(o instanceof k) && !(o instanceof CharSequence) && !(o instanceof Number)
            && !o.getClass().isArray();
    }

    /** Component arg for an index; otherwise arg gives the frames the variable is taken in. */
    public k a(Object arg) {
        if (arg instanceof Integer || arg instanceof int[]) {
            return derive(componentAt(arg));
        }
        frame = arg;
        return this;
    }

    public k a(Object index, Object flag) { return this; }

    /**
     * This expression with value combined in from entry (row, col): value joins its structure, not
     * its value, which stays this one's; the caller adds value itself.
     */
    public k a(Object value, Object row, Object col) {
        return copy();
    }

    public k b() { return derive(ExprText.call("test", this)); }
    public k b(Object frame, Object edim) { return copy(); }
    public k c(Object y) { return derive(ExprText.binary(this, "+", y)); }
    public String d() { return getName(); }

    public k d(Object y) {
        return derive(isFrame(y) ? ExprText.call("grad", this) : ExprText.binary(this, "-", y));
    }

    public k e(Object y) { return derive(ExprText.binary(this, "*", y)); }

    public k f(Object y) {
        if (y instanceof int[]) {
            return derive(componentAt(y));
        }
        return derive(isFrame(y) ? ExprText.call("curl", this) : ExprText.binary(this, "/", y));
    }

    public k g(Object y) {
        if (isFrame(y)) {
            return derive(ExprText.call("d", this, "t"));
        }
        return derive(ExprText.binary(this, y instanceof String ? "^" : "/", y));
    }

    public k h(Object function) { return derive(ExprText.call(ExprText.of(function), this)); }

    public k i(Object y) {
        if (y instanceof int[]) {
            return derive(componentAt(y));
        }
        return derive(ExprText.call("d", this, y));
    }

    /** The expression taken in the frame. */
    public k j(Object frame) {
        k x = copy();
        x.frame = frame;
        return x;
    }
    public k k(Object y) { return derive(ExprText.call("cross", this, y)); }
    public k l(Object y) { return derive(ExprText.call("dot", this, y)); }
    public k m() { return derive(ExprText.negate(this)); }
    public k m(Object y) { return derive(ExprText.call("realdot", this, y)); }
    public k n() { return derive(ExprText.call("norm", this)); }
    public k o() { return derive(ExprText.binary(this, "/", ExprText.call("norm", this))); }
    public k p() { return n(); }
    public k y() { return derive(ExprText.call("inv", this)); }

    public com.zentaria.model.applapi.VariableInfo id(Object quantity) { return null; }
    public com.zentaria.model.applapi.VariableInfo src2dst(Object flag) { return null; }
    public k useWeak(Object flag) { return this; }
}
