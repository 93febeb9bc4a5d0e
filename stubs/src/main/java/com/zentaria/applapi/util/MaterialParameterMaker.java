// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialParameterMaker implements com.zentaria.applapi.SettingsMaker {
    public MaterialParameterMaker() {}
    public MaterialParameterMaker(Object a0, Object a1) {}
}
