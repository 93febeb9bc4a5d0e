// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public interface VariableDB {
    public enum ApiRes {
        aD, bb, bf, bg, e, j, t;
    }
    public enum ApiVar implements com.zentaria.model.applapi.VariableDataBase {
        J, K, a, b, c, g, h, i, iOmega, iomega, n, normal, omega, outOfPlaneUnit, weight, x;
        public void size() { }
        public String symbol() { return null; }
    }
}
