/*
 * Defines the skin depth deltaS for frequency analyses from the relative permeability, the
 * conductivity and the relative permittivity. The permeability comes from mur when that material
 * property is active, otherwise from the complex pair murPrim and murBis. When neither is active,
 * no variable is defined. Other analyses define nothing.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class SkinDepthDefinition implements VariableMaker {

    /** Defines the skin depth for frequency-domain analyses. */
    public void defineVariables(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
        // Only plain Frequency analyses qualify; eigenfrequency analyses get no skin depth.
        if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})) {
            Expr iOmega = model.getVar(VariableDB.ApiVar.iOmega);
            // mu0 is referenced by its variable name through a new expression, whereas eps0 is
            // fetched with getVar.
            Expr mu0 = new Expr(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());

            Expr mur;
            // mur takes precedence when both permeability forms are active.
            if (feature.isActive(MaxwellDB.Var.mur.matName())) {
                mur = model.getVar(MaxwellDB.Var.mur);
                
            } else if (feature.isActive(MaxwellDB.Var.murBis.matName())) {
                // complex permeability mur' - i*mur''
                mur = model.getVar(MaxwellDB.Var.murPrim).minus(model.getVar(MaxwellDB.Var.murBis).times("i"));
            } else {
                return; // no relative permeability given => skin depth cannot be defined
            }

            // sigma, eps0 and epsr are read only after a permeability has been found, so the early
            // return above skips them.
            Expr sigma = model.getVar(MaxwellDB.Var.sigma);
            Expr eps0 = model.getVar(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
            Expr epsr = model.getVar(MaxwellDB.Var.epsilonr);

            // deltaS = 1/real(sqrt(iOmega*mu0*mur*(sigma + iOmega*eps0*epsr))), with each tensor
            // reduced to trace/3, so an isotropic diag(a,a,a) contributes a.
            Expr deltaS = iOmega.times(mu0).times(mur.trace().div("3")).
                       times((sigma.trace().div("3")).plus(iOmega.times(eps0).times(epsr.trace().div("3")))).apply("sqrt").apply("real").inverse();

            VariableInfo info = model.varInfo().group(MaxwellDB.Res.MaterialPropsGroup.name());
            // deltaS is defined on the feature's selection under the material properties group.
            model.defineVar(MaxwellDB.Var.deltaS, deltaS, feature.selection(), info);
        }
    }
}
