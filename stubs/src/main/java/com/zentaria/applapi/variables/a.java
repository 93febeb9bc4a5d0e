// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.physics.IPhysicalQuantity;

/** The variable entry of a physical quantity: name, description and unit come from the quantity. */
public class a implements com.zentaria.model.applapi.VariableDataBase {
    private final IPhysicalQuantity quantity;

    public a() { this(null); }
    public a(Object quantity) { this.quantity = (IPhysicalQuantity) quantity; }

    public String name() { return quantity.fieldName(); }
    public IPhysicalQuantity id() { return quantity; }
    public String descr() { return quantity.descr(); }
    public String unit() { return quantity.unit(); }
    public com.zentaria.model.param.ParamSpec spec() { return new com.zentaria.model.param.ScalarSpec(descr(), name()).setUnit(unit()); }
    public String toString() { return name(); }
}
