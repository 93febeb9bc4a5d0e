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
    private Object match;
    private String dependency;
    /** How the input follows the model (e.g. synchronized with the feature). */
    public QuantityInput setMatch(Object match) { this.match = match; return this; }
    /** The field the input depends on. */
    public QuantityInput setDependency(String field) { this.dependency = field; return this; }
    public Object getMatch() { return match; }
    public String getDependency() { return dependency; }

    /** Declares the input under the quantity's field name, with its default. */
    public void declare(PhysicsFeature feature) {
        feature.declare(getName());
        if (defaultValue != null) {
            VariableInput.setDefault(feature, getName(), defaultValue);
        }
    }
}
