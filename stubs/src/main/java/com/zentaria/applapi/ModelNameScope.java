// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ModelNameScope implements com.zentaria.applapi.NameScope {
    public ModelNameScope() {}
    public ModelNameScope(Object a0) {}
}
