// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

/** A variable of a database kind defined under a name of the user's choice. */
public class NamedVariable {
    private String name;
    private com.zentaria.model.applapi.VariableDataBase kind;

    public NamedVariable() {}
    public NamedVariable(String name, com.zentaria.model.applapi.VariableDataBase kind) {
        this.name = name;
        this.kind = kind;
    }

    public String getName() { return name; }
    public com.zentaria.model.applapi.VariableDataBase getKind() { return kind; }
    public String toString() { return name; }
}
