// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class n {
    public n() {}
    /** Given the frames of a tensor: its zero tensor; given a frame: its zero vector; given an expression: itself as a vector. */
    public static com.zentaria.applapi.variables.k a(Object frameOrExpr) {
        if (frameOrExpr instanceof ap[]) {
            return new com.zentaria.applapi.variables.k(((ap[]) frameOrExpr)[0], null, new String[] {"0", "0", "0", "0", "0", "0", "0", "0", "0"});
        }
        if (frameOrExpr instanceof ap) {
            return new com.zentaria.applapi.variables.k(frameOrExpr, null, new String[] {"0", "0", "0"});
        }
        if (frameOrExpr instanceof com.zentaria.applapi.variables.k) {
            return (com.zentaria.applapi.variables.k) frameOrExpr;
        }
        return null;
    }
    /** The identity tensor of the size in the frame. */
    public static com.zentaria.applapi.variables.k a(Object size, Object frames) {
        int n = ((Integer) size).intValue();
        String[] values = new String[n * n];
        for (int i = 0; i < values.length; i++) {
            values[i] = i % (n + 1) == 0 ? "1" : "0";
        }
        return new com.zentaria.applapi.variables.k(frames instanceof ap[] ? ((ap[]) frames)[0] : null, null, values);
    }
    public static com.zentaria.applapi.variables.k d(Object a0) { return null; }
}
