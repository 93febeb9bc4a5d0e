package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.util.CompositeSettingsMaker;
import com.zentaria.applapi.util.ParameterMaker;
import com.zentaria.applapi.util.QuantityMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.physics.util.PiezoDB;

/**
 * Assembles conductivity settings from four parts: the conductivity quantity with the linzRes
 * option, plus the rho0, Tref and alpha parameters. Each override calls the composite's base
 * method first and then adjusts its result. Constructor flags control three things: a symbol
 * change for sigma, full display of sigma, and an extra visibility rule tied to the displacement
 * field model.
 */
public class ConductivityResource
extends CompositeSettingsMaker
{
    private boolean displacementModel;
    private boolean showFull;
    /**
     * Only the three-argument constructor sets this flag, so the two-argument form always leaves
     * the symbols unchanged.
     */
    private boolean symbolic = false;

    public ConductivityResource(boolean displacement, boolean full)    
    {
        super();
        displacementModel = displacement;
        showFull = full;
    }

    public ConductivityResource(boolean displacement, boolean full, boolean sym)
    {
        this(displacement, full);
        symbolic = sym;
    }

    @Override
    public void addParameters(SettingsBuilder model, ApplModeContext element)
    {
        super.addParameters(model, element);
        // This runs after super.addParameters, so the sigma and sigma_mat settings already exist
        // when their symbol is replaced with that of PiezoDB's E.
        if (symbolic) {
            model.setting(MaxwellDB.Var.sigma.name()).setSymbol(PiezoDB.Var.E.symbol());
            model.setting(MaxwellDB.Var.sigma.name() + "_mat").setSymbol(PiezoDB.Var.E.symbol());
        }
        if (showFull) {
            model.setting(MaxwellDB.Var.sigma.name()).setShowFull(true);
        }
    }

    @Override
    public void addDependencies(SettingsBuilder model, ApplModeContext element)
    {
        super.addDependencies(model, element);
        // The group named linzRes plus "group" is shown only while sigma's material setting is
        // linzRes. The group itself is created in addLayout under the same name.
        model.showWhen(MaxwellDB.Res.linzRes.name() + "group", MaxwellDB.Var.sigma.matName(), new String[] {MaxwellDB.Res.linzRes.name()}, false);
        if (displacementModel) {
            // When the displacement model is in use, sigma's material setting is tied to the
            // DisplacementFieldModel choice among DielectricLoss, RelativePermittivity,
            // Polarization and RemanentDisplacement.
            model.showWhen(MaxwellDB.Var.sigma.matName(), MaxwellDB.Res.DisplacementFieldModel.name(), new String[] {MaxwellDB.Res.DielectricLoss.name(), MaxwellDB.Res.RelativePermittivity.name(), MaxwellDB.Res.Polarization.name(), MaxwellDB.Res.RemanentDisplacement.name()}, true);
        }
    }

    @Override
    public void addLayout(SettingsBuilder model, ApplModeContext element)
    {
        super.addLayout(model, element);
        // The group's name must match the one used in addDependencies for the visibility rule to
        // apply to it.
        model.addGroup(MaxwellDB.Res.linzRes.name() + "group", new String[] {MaxwellDB.Var.Tref.name(), MaxwellDB.Var.rho0.name(), MaxwellDB.Var.alpha.name()});
    }

    protected SettingsMaker[] createParts()
    {
        QuantityMaker elcond = new QuantityMaker(PhysicalQuantityID.ELECTRICCONDUCTIVITY, new ResourceDataBase[] {MaxwellDB.Res.linzRes});
        // The three linearized-resistivity parameters are passed empty two-dimensional string
        // arrays, and only Tref is given a category.
        ParameterMaker rho0 = new ParameterMaker(MaxwellDB.Var.rho0, MaxwellDB.Res.linzRes, new String[0][0]);
        ParameterMaker Tref = new ParameterMaker(MaxwellDB.Var.Tref, MaxwellDB.Res.linzRes, new String[0][0]);
        Tref.setCategory("reference");
        ParameterMaker alpha = new ParameterMaker(MaxwellDB.Var.alpha, MaxwellDB.Res.linzRes, new String[0][0]);
        
        return new SettingsMaker[] {elcond, rho0, Tref, alpha};
    }
}
