package com.zentaria.maxwell.makers.sources;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.LossUtil;

/**
 * Maker of the dielectric loss sub-feature: the dielectric loss factor eta_epsilon, which its loss
 * equations show (PiezoLossEquations) and which is zero unless the material gives one. In the
 * frequency domain D takes the complex permittivity epsilonr'(1 - j eta_epsilon), with epsilonr'
 * the relative permittivity that the model it belongs to defines, and the loss heat is
 * Qdl = 1/2 Re(j omega D . conj(E)).
 */
public class DielectricLossMaker implements Maker, ModelMaker, FeatureSetting, VariableDefiner {

    public void addParameters(SettingsBuilder model, ApplModeContext element) {
        model.addVariable(EQMDB.Var.eta_epsilon);
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
        // the frequency domain as the loss equations (PiezoLossEquations) tell it
        if (!LossUtil.isFrequencyDomain(model.getStudyFeature(), feature, env)) {
            return;
        }
        VariableExpression loss = new VariableExpression("1").minus(new VariableExpression("i").times(model.getParameter(EQMDB.Var.eta_epsilon.name(), feature)));
        VariableExpression E = model.getVariable(MaxwellDB.Var.E);
        VariableExpression D = model.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM).times(model.getVariable(MaxwellDB.Var.epsilonr)).times(loss).times(E);
        D = model.defineOnSelection(MaxwellDB.Var.D, D, feature.selection(), model.newInfo().group(MaxwellDB.Res.ElectricGroup.name()));
        model.defineOnSelection(MaxwellDB.Var.Qdl, model.getVariable(VariableDB.ApiVar.iOmega).times(D).realDot(E).times("0.5"),
                feature.selection(), model.newInfo().group(MaxwellDB.Res.HeatGroup.name()));
    }
}
