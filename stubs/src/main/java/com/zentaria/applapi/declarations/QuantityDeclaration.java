// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.declarations;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** Declares the dependent variable of a physical quantity on the feature's selection. */
public class QuantityDeclaration implements com.zentaria.applapi.VariableDeclaration {
    private IPhysicalQuantity quantity;

    public QuantityDeclaration() {}
    public QuantityDeclaration(Object quantity, Object kernel) {
        this.quantity = quantity instanceof IPhysicalQuantity ? (IPhysicalQuantity) quantity : null;
    }
    public com.zentaria.model.applapi.VariableInfo createInfo(Object a0, Object a1, Object a2) { return null; }

    /** The variable info of the dependent variable; subclasses refine it. */
    protected VariableInfo createInfo(Appl2Model model, ApplKernel kernel, String tag) { return model.newInfo(); }

    public void defineVariables(Appl2Model model, ApplKernel kernel, PhysicsFeature feature) {
        if (quantity != null) {
            model.a(model.a(quantity, new String[0]), feature.selection(), createInfo(model, kernel, feature.tag()));
        }
    }
}
