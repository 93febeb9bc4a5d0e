/*
 * Registers ICoil and VCoil as coil settings, and shows each one only while CoilExcitation is set
 * to Current or Voltage respectively. Defaults, layout and alternatives are left empty.
 */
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
    public void addDependencies(SettingsBuilder settings, ApplModeContext context)
    {
        // The visibility rules refer to the two variables by name, so they depend on the entries
        // added in addParameters.
        settings.showWhen(MaxwellDB.Var.ICoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[] {MaxwellDB.Res.Current.name()}, false);
        settings.showWhen(MaxwellDB.Var.VCoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[] {MaxwellDB.Res.Voltage.name()}, false);
    }

    public void setDefaults(SettingsBuilder settings, ApplModeContext context)
    { }
    public void addLayout(SettingsBuilder settings, ApplModeContext context)
    { }
    public void addParameters(SettingsBuilder settings, ApplModeContext context)
    {
        settings.addVariable(MaxwellDB.Var.ICoil);
        settings.addVariable(MaxwellDB.Var.VCoil);
    }
    public void addAlternatives(SettingsBuilder settings, ApplModeContext context)
    { }
}
