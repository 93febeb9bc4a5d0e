// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

/** A component equation a = b. Shown with a lone variable name on the left: Equation("R*i","v") reads "v = R*i". */
public class Equation {
    private final String first;
    private final String second;

    public Equation() { this("0", "0"); }
    public Equation(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() { return first; }
    public String getSecond() { return second; }

    public String getLhs() { return swapped() ? second : first; }
    public String getRhs() { return swapped() ? first : second; }

    private boolean swapped() { return isName(second) && !isName(first); }

    private static boolean isName(String s) {
        return s != null && s.matches("[A-Za-z_][A-Za-z_0-9]*(\\.[A-Za-z_][A-Za-z_0-9]*)*");
    }

    public String toString() { return getLhs() + " = " + getRhs(); }
}
