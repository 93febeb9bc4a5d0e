// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParameterMaker implements com.zentaria.applapi.SettingsMaker {
    public ParameterMaker() {}
    public ParameterMaker(Object a0, Object a1, Object a2) {}
    public void setCategory(Object a0) { }
}
