/*
 * Builds the settings for a dipole given either as a moment or as a magnitude and direction. A
 * scalar DipoleSpecification parameter offers these two options and defaults to
 * MagnitudeAndDirection. Each option's group is shown only while it is selected. The three
 * variable descriptors come from the constructor, so the same layout serves different dipole
 * kinds.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.param.ScalarSpec;

public class DipoleSpecSetup
implements SettingsMaker
{
    private VariableDataBase momentVariable;
    private VariableDataBase magnitudeVariable;
    private VariableDataBase directionVariable;

    public DipoleSpecSetup(VariableDataBase momentVariable, VariableDataBase magnitudeVariable, VariableDataBase directionVariable)
    {
        this.momentVariable = momentVariable;
        this.magnitudeVariable = magnitudeVariable;
        this.directionVariable = directionVariable;
    }

    public void addDependencies(SettingsBuilder model, ApplModeContext element)
    {
        // Group names are built as the resource name plus "_group". They must match the names
        // created in addLayout, or the visibility rules will not find the groups.
        model.showWhen(MaxwellDB.Res.MagnitudeAndDirection.name() + "_group", MaxwellDB.Res.DipoleSpecification.name(), new String[] {MaxwellDB.Res.MagnitudeAndDirection.name()}, false);
        model.showWhen(MaxwellDB.Res.DipoleMoment.name() + "_group", MaxwellDB.Res.DipoleSpecification.name(), new String[] {MaxwellDB.Res.DipoleMoment.name()}, false);
    }

    public void setDefaults(SettingsBuilder model, ApplModeContext element)
    {
        model.setDefault(MaxwellDB.Res.DipoleSpecification.name(), MaxwellDB.Res.MagnitudeAndDirection.name());
    }

    public void addLayout(SettingsBuilder model, ApplModeContext element)
    {
        model.addGroup(MaxwellDB.Res.MagnitudeAndDirection.name() + "_group", new String[] {magnitudeVariable.name(), directionVariable.name()});
        // The specification selector gets its own section, keyed by the description rather than
        // the name.
        model.addGroup(MaxwellDB.Res.DipoleSpecification.descr(), new String[] {MaxwellDB.Res.DipoleSpecification.name()}).asSection();
        model.addGroup(MaxwellDB.Res.DipoleMoment.name() + "_group", new String[] {momentVariable.name()});
        // The stack holds both option groups, with the moment group listed first. Only the
        // selected one is visible.
        model.addGroup(MaxwellDB.Res.DipoleSpecification.descr() + "_stack", new String[] {MaxwellDB.Res.DipoleMoment.name() + "_group", MaxwellDB.Res.MagnitudeAndDirection.name() + "_group"}).asStack();
        // The outer parameters section wraps the stack by its "_stack" name.
        model.addGroup(MaxwellDB.Res.DipoleParameters.descr(), new String[] {MaxwellDB.Res.DipoleSpecification.descr() + "_stack"}).asSection();
    }

    public void addParameters(SettingsBuilder model, ApplModeContext element)
    {
        // The specification is added as a plain scalar parameter. Its allowed values come from
        // addAlternatives.
        model.addParameter(MaxwellDB.Res.DipoleSpecification.name(), new ScalarSpec(MaxwellDB.Res.DipoleSpecification.descr()));
        model.addVariable(momentVariable);
        model.addVariable(directionVariable);
        model.addVariable(magnitudeVariable);
    }

    public void addAlternatives(SettingsBuilder model, ApplModeContext element)
    {
        // Link the dipole spec with both direction and moment.
        model.addOptions(MaxwellDB.Res.DipoleSpecification.name(), new ResourceDataBase[] {MaxwellDB.Res.MagnitudeAndDirection, MaxwellDB.Res.DipoleMoment});
    }
}
