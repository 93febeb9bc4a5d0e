/*
 * Couples the boundary magnetic field variable Hb into the magnetic scalar potential equation on
 * both sides of an internal boundary pair. defineVariables defines Hb as a zero vector on the
 * feature's selection. defineEquations adds mu0 times the normal component of Hb, tested with V,
 * once per side, using that side's normal and that side's value of Hb. The geometry's spatial
 * dimension is set on the model for the duration of defineEquations and reset to null afterwards,
 * even if an exception is thrown.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.util.RefExprCache;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.feature.boundary.BoundaryPairMaker;

public class MagneticFieldBoundary extends BoundaryPairMaker {

    /** Adds the weak contributions mu0*(n.H)*test(V) of the boundary magnetic
     field on the "down" and "up" sides of the boundary. */
    public void defineEquations(Appl2Model model, ApplSetup setup,
                                       PhysicsFeature feature) {
        // This is set first so that the normal vectors and toWeak below resolve against this
        // geometry's dimension; the finally block undoes it.
        model.setSDim(setup.getSDim(model.geometry()));

        try {
            int edim = feature.getEdim();
            Expr V = model.getQuantity(PhysicalQuantityID.MAGNETICSCALARPOTENTIAL);
            Expr mu0 = model.getVar(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
            Expr Hb = model.getVar(MaxwellDB.Var.Hb);

            // The down-side term goes to selections[1] and the up-side term to selections[0], so
            // the order returned by sideSelections matters.
            Selection[] selections = sideSelections(setup, feature);

            // contribution on "down" side of boundary
            Expr n = new Expr(setup.getSDim(model.geometry()), null, "dn", Expr.VECTOR);
            // In fewer than three space dimensions the normal is adjusted for the 2D case before
            // it is dotted with Hb.
            if (setup.getNSDims() < 3) {
                VectorUtil.adjustFor2D(n);
            }

            Expr term = mu0.times(n.dot(Hb.apply("down")));

            // The contribution is integrated on entities one dimension below the feature's entity
            // dimension.
            model.addWeak(term.times(V.test()).toWeak(setup.getSDim(model.geometry()), edim - 1), selections[1]);

            // contribution on "up" side of boundary
            n = new Expr(setup.getSDim(model.geometry()), null, "un", Expr.VECTOR);
            if (setup.getNSDims() < 3) {
                VectorUtil.adjustFor2D(n);
            }

            term = mu0.times(n.dot(Hb.apply("up")));

            model.addWeak(term.times(V.test()).toWeak(setup.getSDim(model.geometry()), edim - 1), selections[0]);
        } finally {
            model.setSDim((RefExprCache)null);
        }
    }
    
    public void defineNoOp(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
    }
    
    /** Defines the value of the magnetic field at internal magnetic boundaries. */
    public void defineVariables(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
        VariableInfo info = model.varInfo().group(MaxwellDB.Res.MagneticGroup.name());
        // Hb is a zero vector of the model's spatial dimension on the boundary selection, so with
        // this value both weak terms above vanish.
        model.defineVar(MaxwellDB.Var.Hb, VectorUtil.zeroVector(model.sdim()), feature.selection(), info);
    }
}
