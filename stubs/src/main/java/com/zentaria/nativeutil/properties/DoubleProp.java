// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class DoubleProp extends BaseProp {
    public DoubleProp(String name, String description, double value) { super(name, description, value); }
}
