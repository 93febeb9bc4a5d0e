// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class DoubleProp {
    public DoubleProp() {}
    public DoubleProp(Object a0, Object a1, Object a2) {}
}
