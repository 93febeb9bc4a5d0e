// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** The tangential part of a dependent variable, under the given naming. */
public class e extends k {
    public e() {}
    public e(Object variable, Object naming) { super(ExprText.call("tangential", variable)); }
}
