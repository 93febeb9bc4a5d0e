// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface v {
    default void a(Object a0) { }
    default com.zentaria.applapi.v.e a(Object a0, Object a1) { return null; }
    default void a(Object a0, Object a1, Object a2, Object a3) { }
    default void b(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec c(Object a0) { return null; }
    default void c(Object a0, Object a1) { }
    public interface e {
        default com.zentaria.applapi.Result annotate() { return null; }
        default void d() { }
    }
}
