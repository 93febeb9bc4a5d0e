// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** The dependent variable kind of the obfuscated interface (see k for the short names). */
public class h extends k {
    public h() {}
    public h(Object value) { super(value); }
    public h(Object frame, Object name) { super(frame, name); }

    protected k derive(String s) { return new h(s); }

    public h b() { return (h) super.b(); }
    public h d(Object y) { return (h) super.d(y); }
    public h h(Object function) { return (h) super.h(function); }
    public h i(Object y) { return (h) super.i(y); }
}
