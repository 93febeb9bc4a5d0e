// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface PiezoDB {
    public enum Res {
        E, e, g, j, p, q, r, s;
    }
    public enum Var {
        E, e, k, l, m, p, q, r, s;
        /** The symbol shown for the variable: its name. */
        public String symbol() { return name(); }
    }
}
