// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MatrixSize {
    public MatrixSize() {}
    public MatrixSize(Object a0) {}
}
