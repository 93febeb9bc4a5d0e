// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringArrayProp extends BaseProp {
    public StringArrayProp(String name, String description, String[] value) { super(name, description, value); }
}
