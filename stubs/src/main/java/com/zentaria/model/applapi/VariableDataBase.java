// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface VariableDataBase {
    default String descr() { return DataBase.getDescr((Enum<?>) this); }
    default com.zentaria.model.internal.physics.IPhysicalQuantity id() { return DataBase.getID((Enum<?>) this); }
    String name();
    default com.zentaria.model.param.ParamSpec spec() { return DataBase.getSpec((Enum<?>) this); }
    default String unit() { return DataBase.getUnit((Enum<?>) this); }
}
