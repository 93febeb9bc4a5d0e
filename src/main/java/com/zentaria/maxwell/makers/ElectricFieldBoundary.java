package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.util.RefExprCache;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.feature.boundary.BoundaryPairMaker;

/**
 * Couples the boundary field Hb into the electric-field equation, one contribution from each side
 * of the boundary.
 */
public class ElectricFieldBoundary extends BoundaryPairMaker {

    /** Adds the weak contributions of the boundary magnetic field on the
     "down" and "up" sides of the boundary, tested with the electric field. */
    public void defineEquations(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
        // The sdim set here is used by the expressions built below; the finally block clears it
        // even if building fails, so later makers never inherit it.
        model.setSDim(setup.getSDim(model.geometry()));

        try {
            int edim = feature.getEdim();
            Expr E = model.getQuantity(PhysicalQuantityID.ELECTRICFIELD);
            Expr mu0 = model.getVar(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
            Expr iomega = model.getVar(VariableDB.ApiVar.iOmega);
            Expr Hb = model.getVar(MaxwellDB.Var.Hb);

            Selection[] selections = sideSelections(setup, feature);

            // contribution on "down" side of boundary
            Expr n = new Expr(setup.getSDim(model.geometry()), null, "dn", Expr.VECTOR);
            // With fewer than three space dimensions the normal must be adapted before taking the
            // cross product.
            if (setup.getNSDims() < 3) {
                VectorUtil.adjustFor2D(n);
            }

            // mu0*iomega*(n x Hb) evaluated with the down-side values of Hb.
            Expr term = mu0.times(iomega).times(n.cross(Hb.apply("down")));

            // The down-side term goes to selections[1] and the up-side term to selections[0];
            // swapping the indices would put each term on the wrong side. The weak form lives on
            // dimension edim-1.
            model.addWeak(term.dot(E.test()).toWeak(setup.getSDim(model.geometry()), edim - 1), selections[1]);

            // contribution on "up" side of boundary
            n = new Expr(setup.getSDim(model.geometry()), null, "un", Expr.VECTOR);
            if (setup.getNSDims() < 3) {
                VectorUtil.adjustFor2D(n);
            }

            term = mu0.times(iomega).times(n.cross(Hb.apply("up")));

            model.addWeak(term.dot(E.test()).toWeak(setup.getSDim(model.geometry()), edim - 1), selections[0]);
        } finally {
            model.setSDim((RefExprCache)null);
        }
    }
    
    public void defineNoOp(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
    }
    
    /** Defines the value of the electric field at internal electric boundaries. */
    public void defineVariables(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
        VariableInfo info = model.varInfo().group(MaxwellDB.Res.ElectricGroup.name());
        // Eb is zero on the whole feature selection.
        model.defineVar(MaxwellDB.Var.Eb, VectorUtil.zeroVector(model.sdim()), feature.selection(), info);
    }
}
