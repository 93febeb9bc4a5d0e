// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class m {
    public m() {}
    public static com.zentaria.model.internal.Selection a(Object a0, Object a1) { return null; }
    /** A copy of the selection. */
    public static com.zentaria.model.internal.Selection c(Object selection) { return SelectionUtil.copy(selection); }
}
