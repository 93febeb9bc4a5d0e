// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class ChoiceProperty extends StringProp {
    public ChoiceProperty(String name, String description, String value, ChoiceList choices) { super(name, description, value, choices); }
}
