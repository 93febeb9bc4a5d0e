// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class ChoiceList extends AllowedValues {
    public ChoiceList(String[] values, String[] descriptions) { super(values, descriptions); }
}
