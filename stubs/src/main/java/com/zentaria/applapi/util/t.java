// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.applapi.StandInSettings;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * An external model input of a feature: the value of a physical quantity, named by the quantity, with
 * a default, and the setting that says where it comes from ("userdef" until another model supplies it).
 */
public class t implements com.zentaria.applapi.bf {
    private final IPhysicalQuantity quantity;
    private final String[][] defaultValue;
    private Object match;

    public t(IPhysicalQuantity quantity, String[][] defaultValue) {
        this.quantity = quantity;
        this.defaultValue = defaultValue;
    }

    public t(VariableDataBase var, String[][] defaultValue) {
        this(var.id(), defaultValue);
    }

    public void a(Object match) { this.match = match; }

    public Object getMatch() { return match; }

    /** The name of the input's value. */
    public String b() { return quantity.fieldName(); }

    /** The name of the setting that selects the input's source. */
    public String e() { return quantity.fieldName() + "_src"; }

    public void d(com.zentaria.applapi.v settings, com.zentaria.applapi.e context) {
        PhysicsFeature feature = ((StandInSettings) settings).getFeature();
        feature.declare(b());
        VariableInput.setDefault(feature, b(), defaultValue);
        feature.declare(e());
        feature.setDefault(e(), new String[] {"userdef"});
    }
}
