package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.maxwell.util.MaxwellDB;

/**
 * Setup for the coil excitation variables.
 */
public class CoilExcitationSetup
implements SettingsMaker
{
    public void addDependencies(SettingsBuilder model, ApplModeContext element)
    {
        // ICoil is shown only when CoilExcitation is Current, and VCoil only when it is Voltage.
        model.showWhen(MaxwellDB.Var.ICoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[] {MaxwellDB.Res.Current.name()}, false);
        model.showWhen(MaxwellDB.Var.VCoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[] {MaxwellDB.Res.Voltage.name()}, false);
    }

    public void setDefaults(SettingsBuilder model, ApplModeContext element)
    { }
    public void addLayout(SettingsBuilder model, ApplModeContext element)
    { }
    public void addParameters(SettingsBuilder model, ApplModeContext element)
    {
        // Both variables are always added, and only their visibility depends on the excitation
        // choice.
        model.addVariable(MaxwellDB.Var.ICoil);
        model.addVariable(MaxwellDB.Var.VCoil);
    }
    public void addAlternatives(SettingsBuilder model, ApplModeContext element)
    { }
}
