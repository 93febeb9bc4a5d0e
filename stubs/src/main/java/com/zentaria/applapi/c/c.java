// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.c;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** The shape of a physical quantity: declares its dependent variable on the feature's selection. */
public class c implements com.zentaria.applapi.ad {
    private IPhysicalQuantity quantity;

    public c() {}
    public c(Object quantity, Object env) {
        this.quantity = quantity instanceof IPhysicalQuantity ? (IPhysicalQuantity) quantity : null;
    }
    public com.zentaria.applapi.Result a(Object a0, Object a1, Object a2) { return null; }

    /** The variable info of the dependent variable; subclasses refine it. */
    protected VariableInfo a(Appl2Model model, com.zentaria.applapi.e env, String tag) { return model.f(); }

    public void b(Appl2Model model, com.zentaria.applapi.e env, PhysicsFeature feature) {
        if (quantity != null) {
            model.a(model.a(quantity, new String[0]), feature.selection(), a(model, env, feature.tag()));
        }
    }
}
