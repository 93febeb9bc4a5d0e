// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class DoubleMatrix {
    public DoubleMatrix() {}
    public DoubleMatrix(Object a0) {}
    public com.zentaria.applapi.Formula column(Object a0) { return null; }
    public com.zentaria.util.classes.DoubleMatrix cross(Object a0) { return null; }
    public com.zentaria.applapi.Result dotProduct(Object a0) { return null; }
    public com.zentaria.util.classes.DoubleMatrix insertRow(Object a0, Object a1) { return null; }
    public com.zentaria.util.classes.DoubleMatrix minus(Object a0) { return null; }
    public com.zentaria.applapi.Result norm() { return null; }
    public com.zentaria.util.classes.DoubleMatrix normalize() { return null; }
    public com.zentaria.util.classes.DoubleMatrix plus(Object a0) { return null; }
    public com.zentaria.util.classes.DoubleMatrix scaled(Object a0) { return null; }
    public void size() { }
    public com.zentaria.util.classes.DoubleMatrix times(Object a0) { return null; }
}
