// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class ChoiceList {
    public ChoiceList() {}
    public ChoiceList(Object a0, Object a1) {}
}
