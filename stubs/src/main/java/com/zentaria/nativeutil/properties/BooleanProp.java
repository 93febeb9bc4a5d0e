// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class BooleanProp extends BaseProp {
    public BooleanProp(String name, String description, boolean value) { super(name, description, value); }
}
