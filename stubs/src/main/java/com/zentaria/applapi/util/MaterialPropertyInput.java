// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * A material property input, as the host's material makers declare it: the value under the
 * property's name (the quantity's field name or the variable's name), and the setting name_mat
 * that says where the value comes from, "userdef" (the value entered) until a material model is
 * chosen. The value defaults to the maker's default, else to the quantity's (1 for a relative
 * permeability) or zero in every component of the variable; a default the feature has already set
 * is kept.
 */
public class MaterialPropertyInput extends QuantityInput {
    private final Object property;
    private final String[][] defaultValue;

    public MaterialPropertyInput() {
        this(null, null);
    }

    public MaterialPropertyInput(Object property, String[][] defaultValue) {
        super(property, defaultValue);
        this.property = property;
        this.defaultValue = defaultValue;
    }

    public void declare(PhysicsFeature feature) {
        if (property == null) {
            return;
        }
        String name = getName();
        if (feature.getInput(name) == null || feature.getInput(name).getDefault() == null) {
            if (defaultValue != null && defaultValue.length > 0) {
                feature.declare(name);
                VariableInput.setDefault(feature, name, defaultValue);
            } else if (property instanceof VariableDataBase) {
                new com.zentaria.applapi.StandInSettings(feature).addVariable((VariableDataBase) property);
            } else {
                String value = property instanceof PhysicalQuantityID ? ((PhysicalQuantityID) property).defaultValue() : null;
                feature.setDefault(name, new String[] {value != null ? value : "0"});
            }
        }
        String source = DataBase.matName(name);
        if (feature.getInput(source) == null || feature.getInput(source).getDefault() == null) {
            feature.setDefault(source, new String[] {"userdef"});
        }
    }
}
