// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public class DataBase {
    public DataBase() {}
    public static com.zentaria.applapi.Result getDataBase(Object a0) { return null; }
    public static String getDescr(Object a0) { return null; }
    public static int getDimension(Object a0) { return 0; }
    public static com.zentaria.model.internal.physics.IPhysicalQuantity getID(Object a0) { return null; }
    public static String getMatName(Object a0) { return null; }
    public static String getShortName(Object a0) { return null; }
    public static int getSize(Object a0) { return 0; }
    public static com.zentaria.model.param.ParamSpec getSpec(Object a0) { return null; }
    public static String getSymbol(Object a0) { return null; }
    public static String getUnit(Object a0) { return null; }
    public void prepare() { }
    public void release() { }
    public void setUp() { }
    public void tearDown() { }
}
