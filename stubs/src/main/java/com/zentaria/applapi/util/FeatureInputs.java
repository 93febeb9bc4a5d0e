// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;

/** Names under which a feature holds its model inputs. */
public class FeatureInputs {
    public FeatureInputs() {}

    public static String getInput(Object feature, VariableDataBase var) { return var.name(); }
    public static String inputName(Object feature, VariableDataBase var) { return var.name(); }
    public static String quantityInputName(Object feature, IPhysicalQuantity quantity) { return quantity.fieldName(); }
}
