// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A global (scalar) variable given by name. */
public class GlobalVariable extends Expression {
    public GlobalVariable() {}
    public GlobalVariable(Object name) { super(name); }

    public GlobalVariable withPrefix(Object prefix) { return new GlobalVariable(ExprText.label(prefix) + getName()); }
}
