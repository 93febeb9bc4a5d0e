// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A variable given by name. */
public class NamedVariable extends Expression {
    public NamedVariable() {}
    public NamedVariable(Object name) { super(name); }
}
