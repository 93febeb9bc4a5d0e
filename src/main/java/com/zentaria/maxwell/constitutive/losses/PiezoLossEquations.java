/*
 * Adds frequency-domain loss equations for a piezoelectric loss feature, each built by
 * LossUtil.lossEquation with the index form (i,j). A feature with ID PiezoDB.Res.g can add one
 * equation for its coupling form and one for its loss form, read from its e and j parameters. Any
 * other feature is treated as dielectric loss. Outside the frequency domain nothing is added.
 */
package com.zentaria.maxwell.constitutive.losses;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.LossUtil;
import com.zentaria.physics.util.PiezoDB;

public class PiezoLossEquations extends EquationDisplay {

    public PiezoLossEquations(StudyFeature std, PhysicsFeature physicsFeature, ApplModeContext env) {
        String indexFormStr = "(i,j)";

        boolean freqDom = LossUtil.isFrequencyDomain(std, physicsFeature, env);
        String featureId = physicsFeature.getApplfeatureID();
        // The cast expects the feature's grandparent container to be a PhysicsFeature and throws
        // ClassCastException otherwise. The grandparent's E state gates the q and s equations.
        PhysicsFeature piezFeature = (PhysicsFeature)physicsFeature.getContainer().getContainer();

        if(featureId.equals(PiezoDB.Res.g.name())) {
            String couplingForm = physicsFeature.getParamValue(PiezoDB.Res.e.name()).get();
            if(freqDom) {
                // The q form needs E active on the grandparent feature, while the p form is added
                // whenever it is selected.
                if(couplingForm.equals(PiezoDB.Res.q.name())) {
                    if(piezFeature.isActive(PiezoDB.Res.E.name()))
                        addEquation(LossUtil.lossEquation(PiezoDB.Var.e.symbol(), PiezoDB.Var.q.symbol(), "-", indexFormStr));
                } else if(couplingForm.equals(PiezoDB.Res.p.name())) {
                    addEquation(LossUtil.lossEquation(PiezoDB.Var.m.symbol(), PiezoDB.Var.p.symbol(), "-", indexFormStr));
                }
            }
        }
        // Features other than g always take the dielectric_loss branch, which gives the εr and
        // eta_epsilon loss equation.
        String lossForm = featureId.equals(PiezoDB.Res.g.name()) ? physicsFeature.getParamValue(PiezoDB.Res.j.name()).get() : "dielectric_loss";

        if(freqDom) {
            if(lossForm.equals(PiezoDB.Res.s.name())) {
                if(piezFeature.isActive(PiezoDB.Res.E.name()))
                    addEquation(LossUtil.lossEquation(PiezoDB.Var.l.symbol(), PiezoDB.Var.s.symbol(), "-", indexFormStr));
            } else if(lossForm.equals(PiezoDB.Res.r.name())) {
                addEquation(LossUtil.lossEquation(PiezoDB.Var.k.symbol(), PiezoDB.Var.r.symbol(), "-", indexFormStr));
            } else if(lossForm.equals("dielectric_loss")) {
                addEquation(LossUtil.lossEquation(MaxwellDB.Var.epsilonr.symbol(), EQMDB.Var.eta_epsilon.symbol(), "-", indexFormStr));
            }
        }
    }

}
