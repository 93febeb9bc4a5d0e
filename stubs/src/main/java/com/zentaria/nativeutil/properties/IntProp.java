// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class IntProp extends BaseProp {
    public IntProp(String name, String description, int value) { super(name, description, value); }
}
