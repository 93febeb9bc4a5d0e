// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A set of global ordinary differential equations: its state names, equations and initial values. */
public class Ode {
    private final String name;
    private final boolean hidden;
    private final List<String> states = new ArrayList<String>();
    private final List<String> equations = new ArrayList<String>();
    private final List<String> initialValues = new ArrayList<String>();

    public Ode(String name, boolean hidden) {
        this.name = name;
        this.hidden = hidden;
    }

    public String getName() { return name; }
    public boolean isHidden() { return hidden; }
    public List<String> getStates() { return states; }
    public List<String> getEquations() { return equations; }
    public List<String> getInitialValues() { return initialValues; }

    public void setEquations(String[] names, List<?> eqs) {
        states.clear();
        states.addAll(Arrays.asList(names));
        equations.clear();
        for (Object eq : eqs) {
            equations.add(String.valueOf(eq));
        }
    }

    public void setInitialValues(String[] names, List<?> values) {
        for (String n : names) {
            if (!states.contains(n)) {
                states.add(n);
            }
        }
        initialValues.clear();
        for (Object value : values) {
            initialValues.add(String.valueOf(value));
        }
    }

    public String toString() {
        return name + " " + states + ": " + equations + (initialValues.isEmpty() ? "" : " init " + initialValues);
    }
}
