package com.zentaria.maxwell.makers.sources;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.maxwell.util.EQMDB;

/**
 * Settings of the dielectric loss sub-feature: the dielectric loss factor eta_epsilon, which its
 * loss equations show (PiezoLossEquations) and which is zero unless the material gives one.
 */
public class DielectricLossMaker implements Maker, ModelMaker, FeatureSetting {

    public void addParameters(SettingsBuilder model, ApplModeContext element) {
        model.addVariable(EQMDB.Var.eta_epsilon);
    }
}
