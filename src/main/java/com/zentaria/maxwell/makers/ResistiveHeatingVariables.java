/*
 * Defines resistive heat source variables from the current density and the electric field.
 * computeHeatSource chooses the product according to the analysis type. defineVariables stores the
 * result as Qsrh on tangential features or as Qrh on domain features. A tangential result is also
 * exposed as Qsh; a domain result is also exposed as Qe and N, while Qsh is set to zero on the
 * boundary entities.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;

public class ResistiveHeatingVariables implements VariableMaker {

    /** Defines heat sources.
     List of defined variables:
     + Qrh volume resistive heat source
     + Qsrh surface resistive heat source
     + Qsh surface heat source (zero on the boundaries in the volume case)
     + Qe and N, equal to the volume resistive heat source
     */
    public void defineVariables(Appl2Model model, ApplSetup setup,
                                       PhysicsFeature feature) {
        boolean tangential = (setup.getNSDims() > feature.getEdim());
        Expr Qh = computeHeatSource(model, setup, feature);
        VariableInfo info = model.varInfo().group(MaxwellDB.Res.HeatGroup.name()).add(true);
        Expr Q = model.defineVar(tangential ? MaxwellDB.Var.Qsrh : MaxwellDB.Var.Qrh, Qh, feature.selection(),info);
        if (tangential) {
             model.defineVar(MaxwellDB.Var.Qsh, Q, feature.selection(), info.announce(true));
        } else {
             // Domain features set Qsh to zero on the boundary entities of dimension edim-1 of
             // their selection.
             model.defineVar(MaxwellDB.Var.Qsh, new Expr("0"), SelectionUtil.boundaryEntities(feature.selection(),feature.getEdim()-1), info.announce(true));
             model.defineVar(MaxwellDB.Var.Qe, Q, feature.selection(), info.announce(true));
             model.defineVar(PhysicsDB.Var.N, Q, feature.selection(), info.announce(true));         
        }
    }
    
    /**
     * Returns the heat source built from J and E.
     */
    protected Expr computeHeatSource(Appl2Model model, ApplSetup setup,
                                       PhysicsFeature feature) {
        boolean tangential = (setup.getNSDims() > feature.getEdim());
        // E is resolved through the feature's own quantity mapping for the electric field rather
        // than read from a fixed variable.
        Expr E =
            model.getFeatureQuantity(QuantityUtil.resolve((ParameterContainer) feature, (IPhysicalQuantity) PhysicalQuantityID.ELECTRICFIELD),
                                      feature);
        Expr J = model.getVar(tangential ? MaxwellDB.Var.Js : MaxwellDB.Var.J);
           
        Expr Qh = null;  
        // Frequency, eigenfrequency and mode analyses take the time-harmonic branch; every other
        // analysis uses J·E.
        if (!model.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ModeAnalysisOperationProvider.ModeAnalysisID.Mode})) {
            // In transient analyses J is replaced by Ji (tJi on tangential features), and Je is
            // added only for domain features.
            if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) {
                J = model.getVar(tangential ? MaxwellDB.Var.tJi : MaxwellDB.Var.Ji);
                if (!tangential) J = J.plus(model.getVar(MaxwellDB.Var.Je));
            }
            Qh = J.dot(E);
        } else {
            // time-harmonic analysis of E-field - scale with 1/2
            Qh = J.realDot(E).times("0.5");
        }
        return Qh;
    }
}
