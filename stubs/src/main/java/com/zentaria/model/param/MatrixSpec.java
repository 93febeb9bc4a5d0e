// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class MatrixSpec {
    public MatrixSpec() {}
    public MatrixSpec(Object a0, Object a1, Object a2, Object a3) {}
    public com.zentaria.applapi.Result annotate() { return null; }
    public void getDefault() { }
    public com.zentaria.model.param.MatrixSpec setShowFull(Object a0) { return null; }
    public void setSymbol(Object a0) { }
}
