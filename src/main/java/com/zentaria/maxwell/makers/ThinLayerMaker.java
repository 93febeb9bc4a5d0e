/*
 * Extends a composite settings maker with the spec_type switch. The value thinlayer brings in the
 * matparsgrp group (sigmabnd, epsilonrbnd, ds), and the value surfimp brings in the layparsgrp
 * group (rhos, Csr). Each override calls the superclass first and then adds its own dependencies,
 * defaults, groups, descriptions or choices. createPropertyProviders adds material parameter
 * settings for sigmabnd and epsilonrbnd.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.util.CompositeSettingsMaker;
import com.zentaria.applapi.util.MaterialParameterMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;

public class ThinLayerMaker extends CompositeSettingsMaker
{
  @Override
  public void declareVariableGroups(SettingsBuilder s, App appl)
  {
    super.declareVariableGroups(s, appl);
    // The group names "matparsgrp" and "layparsgrp" must match the names used in
    // defineSettingsStack.
    s.addDependency("matparsgrp", MaxwellDB.Res.spec_type
      .name(), new String[] { MaxwellDB.Res.thinlayer
      .name() }, false);
    s.addDependency("layparsgrp", MaxwellDB.Res.spec_type
      .name(), new String[] { MaxwellDB.Res.surfimp
      .name() }, false);
  }

  @Override
  public void setDefaultValues(SettingsBuilder s, App appl)
  {
    super.setDefaultValues(s, appl);
    // The default thinlayer matches the matparsgrp dependency.
    s.setDefault(MaxwellDB.Res.spec_type
      .name(), MaxwellDB.Res.thinlayer
      .name());
    // These defaults are plain numbers with no bracketed unit: sigmabnd 1e-2, epsilonrbnd 1 and ds
    // 5e-3.
    s.setDefault(MaxwellDB.Var.sigmabnd
      .name(), "1e-2");
    s.setDefault(MaxwellDB.Var.epsilonrbnd
      .name(), "1");

    s.setDefault(MaxwellDB.Var.ds
      .name(), "5e-3");

    // The surfimp values default to rhos 1e-8 and Csr 0.
    s.setDefault(MaxwellDB.Var.rhos
      .name(), "1e-8");
    s.setDefault(MaxwellDB.Var.Csr
      .name(), "0");
  }

  @Override
  public void defineSettingsStack(SettingsBuilder s, App appl)
  {
    super.defineSettingsStack(s, appl);
    s.addGroup("matparsgrp", new String[] { MaxwellDB.Var.sigmabnd
      .name(), MaxwellDB.Var.epsilonrbnd
      .name(), MaxwellDB.Var.ds
      .name() });

    s.addGroup("layparsgrp", new String[] { MaxwellDB.Var.rhos
      .name(), MaxwellDB.Var.Csr
      .name() });
  }

  @Override
  public void setDescriptions(SettingsBuilder s, App appl)
  {
    super.setDescriptions(s, appl);
    s.setDescription(MaxwellDB.Res.spec_type
      .name(), MaxwellDB.Res.spec_type
      .descr());

    // Only ds, rhos and Csr get a describeVariable call here; sigmabnd and epsilonrbnd do not.
    s.describeVariable(MaxwellDB.Var.ds);

    s.describeVariable(MaxwellDB.Var.rhos);

    s.describeVariable(MaxwellDB.Var.Csr);
  }

  @Override
  public void setValidValues(SettingsBuilder s, App appl)
  {
    super.setValidValues(s, appl);
    // Row 0 holds the two spec_type values and row 1 their descriptions, in the same order.
    s.setChoices(MaxwellDB.Res.spec_type
      .name(), new String[][] { { MaxwellDB.Res.thinlayer
      .name(), MaxwellDB.Res.surfimp
      .name() }, { MaxwellDB.Res.thinlayer
      .descr(), MaxwellDB.Res.surfimp
      .descr() } });
  }

  // Boundary conductivity and relative permittivity settings
  protected SettingsMaker[] createPropertyProviders()
  {
    // Both parameter makers are created with an empty ResourceDataBase array.
    MaterialParameterMaker conductivity = new MaterialParameterMaker(MaxwellDB.Var.sigmabnd, new ResourceDataBase[0]);

    MaterialParameterMaker permittivity = new MaterialParameterMaker(MaxwellDB.Var.epsilonrbnd, new ResourceDataBase[0]);

    return new SettingsMaker[] { conductivity, permittivity };
  }
}
