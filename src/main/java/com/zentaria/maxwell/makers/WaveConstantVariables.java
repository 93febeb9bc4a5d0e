/*
 * Defines the free-space wave number k0 and a material wave number, only in frequency,
 * eigenfrequency, mode and boundary-mode studies.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;

public class WaveConstantVariables implements VariableMaker {

    @Override
    public void defineVariables(Appl2Model model, ApplModeContext applMode, PhysicsFeature feature) {
        // When feature is null, the wave number is defined on the whole physics selection.
        LocalSelection selection = feature != null ? feature.selection() : applMode.getModelApplMode().selection();

        Expr mu0 = model.constantRef(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
        Expr eps0 = model.constantRef(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
        Expr epsilonr = model.varRef(MaxwellDB.Var.epsilonr);
        Expr sigma = model.varRef(MaxwellDB.Var.sigma);

        Expr mur = model.varRef(MaxwellDB.Var.mur);

        if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency,
                ModeAnalysisOperationProvider.ModeAnalysisID.Mode, ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryMode })) {

            VariableInfo info = model.newVarInfo().group(MaxwellDB.Res.GlobalGroup.name());

            // The angular frequency is recovered by dividing iomega by i.
            Expr omega = model.apiVarRef(VariableDB.ApiVar.iomega).divBy("i");

            // k0 = omega * sqrt(mu0 * eps0), defined on the global selection in the global group.
            Expr k0 = model.define(MaxwellDB.Var.k0, omega.times(mu0
                    .times(eps0)
                    .apply("sqrt")), model
                    .globalSelection(), info);

            // Regrouping after k0 is defined puts only the material wave number in the
            // material-properties group.
            info.group(MaxwellDB.Res.MaterialPropsGroup.name());

            // Wave number from the averaged complex material properties
            Expr waveNumber = k0.times(mur
                    .times(epsilonr
                    .minus(sigma
                    .div(omega.times(eps0))
                    .scale("j")))
                    .trace()
                    .divBy("3")
                    .apply("sqrt"));

            // k = k0 sqrt(trace(mur (epsilonr - j sigma/(omega eps0))) / 3). Trace over 3 averages the
            // diagonal; e.g. mur = 1, epsilonr = 4 and sigma = 0 give k = 2 k0.
            model.define(PhysicsDB.Var.A, waveNumber, selection, info);
        }
    }
}
