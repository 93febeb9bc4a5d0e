// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** A feature input that takes a physical quantity from the model, with a default where none is found. */
public class QuantityInput implements com.zentaria.applapi.FeatureInput, com.zentaria.applapi.FeatureInputDef {
    private Object quantity;
    private String[][] defaultValue;

    public QuantityInput() {}
    /** The input of a physical quantity or of a database variable. */
    public QuantityInput(Object quantity, String[][] defaultValue) {
        this.quantity = quantity;
        this.defaultValue = defaultValue;
    }
    public String getDescrName() {
        return quantity instanceof IPhysicalQuantity ? ((IPhysicalQuantity) quantity).descr() : ((com.zentaria.model.applapi.VariableDataBase) quantity).descr();
    }
    public String getName() {
        return quantity instanceof IPhysicalQuantity ? ((IPhysicalQuantity) quantity).fieldName() : ((com.zentaria.model.applapi.VariableDataBase) quantity).name();
    }
    public com.zentaria.applapi.Result setMatch(Object a0) { return null; }

    /** Declares the input under the quantity's field name, with its default. */
    public void declare(PhysicsFeature feature) {
        feature.declare(getName());
        if (defaultValue != null) {
            VariableInput.setDefault(feature, getName(), defaultValue);
        }
    }
}
