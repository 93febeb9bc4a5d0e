// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A vector field variable; its components are named from the component names and the naming. */
public class VectorVariable extends FieldVariable {
    public VectorVariable() {}
    public VectorVariable(Object sdim, Object frame, Object naming, Object name) {
        super(sdim, naming, name, VECTOR);
    }

    public void setComponents(Object names, Object naming) {
        if (names instanceof String[]) {
            String prefix = ExprText.label(naming);
            String[] n = (String[]) names;
            comps = new String[n.length];
            for (int i = 0; i < n.length; i++) {
                comps[i] = prefix + n[i];
            }
            length = n.length;
        }
    }
}
