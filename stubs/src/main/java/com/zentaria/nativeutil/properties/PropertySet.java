// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class PropertySet {
    public PropertySet() {}
    public PropertySet(Object a0, Object a1) {}
    public void getString(Object a0) { }
    public void registerProp(Object a0) { }
    public void set(Object a0, Object a1) { }
}
