/*
 * Defines port-mode variables under a suffix built from the feature's aR string, e.g. "3" gives
 * "_3". The propagation constant alphaport = j*beta is defined globally. The tangential electric
 * and magnetic mode fields are then derived from whichever of E0 and H0 the feature supplies, and
 * both blocks run if both are active.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.TensorContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.SuffixedExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class PortModeVariables implements VariableMaker {

    @Override
    public void defineVariables(Appl2Model model, ApplModeContext applMode, PhysicsFeature feature) {
        String suffix = "_" + feature.getString(PhysicsDB.Res.aR.name());

        Expr normal = model.apiVarRef(VariableDB.ApiVar.normal);

        Expr iomega = model.apiVarRef(VariableDB.ApiVar.iomega);

        // Zero vector sized to the spatial dimension, which the alphaport term is added to in both
        // mode-field formulas.
        Expr zero = new Expr(applMode.getSDim(model.geom()), null, new String[] { "0", "0", "0" });

        TensorContext context = new TensorContext(model, applMode.getSDimMax());

        Expr beta = model.featureValue(MaxwellDB.Var.beta.name(), feature);

        // Every variable defined here uses this info, so none of them is plotted.
        VariableInfo info = model.newVarInfo().doPlot(false);

        model.defineSuffixed(MaxwellDB.Var.alphaport, suffix, beta.scale("j"),
                model.globalSelection(), new VariableInfo[] { info });

        // Magnetic mode field from the given electric mode field
        if (feature.isActive(MaxwellDB.Var.E0.name())) {
            SuffixedExpr e0Value = new SuffixedExpr(model.featureValue(MaxwellDB.Var.E0.name(), feature), suffix);
            Expr e0 = model.define(MaxwellDB.Var.E0, e0Value, feature.selection(), info);

            Expr mu0 = new Expr(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());

            // Refers to murinv by name as a tensor; FluxDensityVariables defines murinv in its
            // permeability branch.
            Expr murinv = new Expr(applMode.getSDim(model.geom()), context, MaxwellDB.Var.murinv.name(),
                    MaxwellDB.Var.murinv.size());

            // n x (E0 x n) keeps the tangential part; e.g. n = (0,0,1) and E0 = (1,2,3) give
            // (1,2,0).
            Expr e0Mode = model.defineSuffixed(MaxwellDB.Var.tE0mode, suffix, normal.cross(e0.cross(normal)),
                    feature.selection(), new VariableInfo[] { info });

            // Gradient of the normal component of E0, with the normal wrapped in nojac.
            Expr e0NormalGrad = e0.dot(normal.apply("nojac")).grad(model.coordFrame());

            // H0 = -murinv * (alphaport * n x E0t - n x grad(E0.n)) / (iomega * mu0).
            Expr h0 = murinv.times(zero.plus(model.suffixedRef(MaxwellDB.Var.alphaport, suffix, feature.selection())
                    .times(normal.cross(e0Mode))).minus(normal.cross(e0NormalGrad)).negate()).div(iomega.times(mu0));

            // Removes the normal part, H0 - (n.H0) n, leaving the tangential H mode.
            Expr h0Mode = h0.minus(normal.dot(h0).times(normal));

            model.defineSuffixed(MaxwellDB.Var.tH0mode, suffix, h0Mode, feature.selection(), new VariableInfo[] { info });
        }

        // Electric mode field from the given magnetic mode field
        if (feature.isActive(MaxwellDB.Var.H0.name())) {
            SuffixedExpr h0Value = new SuffixedExpr(model.featureValue(MaxwellDB.Var.H0.name(), feature), suffix);

            Expr eps0 = new Expr(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName());

            Expr epsilonrInverse = new Expr(applMode.getSDim(model.geom()), context, MaxwellDB.Var.epsilonr.name(),
                    MaxwellDB.Var.epsilonr.size()).inverse();

            // The inverse relative permittivity is defined with no assignment flags and used in
            // the E0 formula below.
            Expr epsilonrinv = model.defineAssigned(MaxwellDB.Var.epsilonrinv, epsilonrInverse, feature.selection(),
                    new Appl2Model.VarAssign[0]);

            Expr h0 = model.define(MaxwellDB.Var.H0, h0Value, feature.selection(), info);

            Expr h0Mode = model.defineSuffixed(MaxwellDB.Var.tH0mode, suffix, normal.cross(h0.cross(normal)),
                    feature.selection(), new VariableInfo[] { info });

            Expr h0NormalGrad = h0.dot(normal.apply("nojac")).grad(model.coordFrame());

            // E0 = epsilonrinv * (alphaport * n x H0t - n x grad(H0.n)) / (iomega * eps0); unlike
            // the H0 formula, the bracket is not negated.
            Expr e0 = epsilonrinv.times(zero.plus(model.suffixedRef(MaxwellDB.Var.alphaport, suffix, feature.selection())
                    .times(normal.cross(h0Mode))).minus(normal.cross(h0NormalGrad))).div(iomega.times(eps0));

            Expr e0Mode = e0.minus(normal.dot(e0).times(normal));

            model.defineSuffixed(MaxwellDB.Var.tE0mode, suffix, e0Mode, feature.selection(), new VariableInfo[] { info });
        }
    }
}
