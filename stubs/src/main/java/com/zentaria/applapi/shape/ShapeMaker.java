// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.shape;

public class ShapeMaker implements com.zentaria.applapi.ShapeDefinition {
    public ShapeMaker() {}
    public ShapeMaker(Object a0, Object a1) {}
    public Object fieldSpec;
    public Object quantity;
}
