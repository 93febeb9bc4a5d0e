/*
 * Supplies the settings for a coil excitation: the CoilExcitation resource picks one value, and
 * the variables ICoil, VCoil and PCoil are each tied to one of those values. The builder calls
 * each method in turn with the same SettingsBuilder. Defaults, descriptions and the list of
 * allowed values are set against the same resource and variable names.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.param.ScalarSpec;

public class CoilExcitationMaker
  implements SettingsMaker, VariableProvider
{
  public void declareVariableGroups(SettingsBuilder settings, App appl)
  {
    // ICoil is tied to the CoilExcitation value Current, VCoil to Voltage and PCoil to Power; all
    // three pass false as the last argument.
    settings.addDependency(MaxwellDB.Var.ICoil
      .name(), MaxwellDB.Res.CoilExcitation
      .name(), new String[] { MaxwellDB.
      Res.Current
      .name() }, false);

    settings.addDependency(MaxwellDB.Var.VCoil
      .name(), MaxwellDB.Res.CoilExcitation
      .name(), new String[] { MaxwellDB.
      Res.Voltage
      .name() }, false);

    settings.addDependency(MaxwellDB.Var.PCoil
      .name(), MaxwellDB.Res.CoilExcitation
      .name(), new String[] { MaxwellDB.
      Res.Power
      .name() }, false);
  }

  public void setDefaultValues(SettingsBuilder settings, App appl)
  {
    // The default Current matches the ICoil dependency.
    settings.setDefault(MaxwellDB.Res.CoilExcitation.name(), MaxwellDB.Res.Current
      .name());

    // The coil name defaults to the string "1".
    settings.setDefault(MaxwellDB.Res.CoilName.name(), "1");

    // Each default carries its unit in brackets, so ICoil starts at 1 ampere, VCoil at 1 volt and
    // PCoil at 1 watt.
    settings.setDefault(MaxwellDB.Var.ICoil
      .name(), "1[A]");
    settings.setDefault(MaxwellDB.Var.VCoil
      .name(), "1[V]");
    settings.setDefault(MaxwellDB.Var.PCoil
      .name(), "1[W]");
  }

  /**
   * Declares no groups, so this maker adds nothing to the settings stack.
   */
  public void defineSettingsStack(SettingsBuilder settings, App appl)
  {
  }

  public void setDescriptions(SettingsBuilder settings, App appl)
  {
    settings.setSpec(MaxwellDB.Res.CoilName.name(), new ScalarSpec(MaxwellDB.Res.CoilName
      .descr()));

    settings.setSpec(MaxwellDB.Res.CoilExcitation.name(), new ScalarSpec(MaxwellDB.Res.CoilExcitation
      .descr()));

    settings.describeVariable(MaxwellDB.Var.ICoil);

    settings.describeVariable(MaxwellDB.Var.VCoil);

    settings.describeVariable(MaxwellDB.Var.PCoil);
  }

  public void setValidValues(SettingsBuilder settings, App appl)
  {
    // Five values are allowed, but only Current, Voltage and Power have a variable tied to them
    // above; choosing CircuitVoltage or CircuitCurrent matches none of the three dependencies.
    settings.setValidResources(MaxwellDB.Res.CoilExcitation
      .name(), new ResourceDataBase[] { MaxwellDB.
      Res.Voltage, MaxwellDB.
      Res.Current, MaxwellDB.
      Res.CircuitVoltage, MaxwellDB.
      Res.CircuitCurrent, MaxwellDB.
      Res.Power });
  }
}
