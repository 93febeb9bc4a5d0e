/*
 * Builds the port mode settings. The aU resource chooses between a user-defined group (InputType,
 * the compact E0/H0 group and beta) and a group holding the mode type and mode number. The allowed
 * aU values and mode types depend on the space dimension type and on the application's components
 * property. The mode type gets a fixed default when the settings are built and a dynamic default
 * from DefaultPortModeProvider; both pick TM only when components is inplane. Group names are
 * built by concatenation here and in defineSettingsStack, and they must match exactly.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IDynamicDefaultProvider;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class PortModeMaker
  implements SettingsMaker
{
  public void declareVariableGroups(SettingsBuilder s, App appl)
  {
    // E0 is tied to the InputType value E, and H0 to the value H.
    s.addDependency(MaxwellDB.Var.E0.name(), MaxwellDB.Res.InputType.name(), new String[] { MaxwellDB.Var.E.name() }, false);
    s.addDependency(MaxwellDB.Var.H0.name(), MaxwellDB.Res.InputType.name(), new String[] { MaxwellDB.Var.H.name() }, false);
    s.addDependency(MaxwellDB.Res.UserDefined
      .name() + "_group", PhysicsDB.Res.aU
      .name(), new String[] { MaxwellDB.Res.UserDefined
      .name() }, false);
    // The Rectangular group serves two aU values, Rectangular and Circular.
    s.addDependency(MaxwellDB.Res.Rectangular
      .name() + "_group", PhysicsDB.Res.aU
      .name(), new String[] { MaxwellDB.Res.Rectangular
      .name(), MaxwellDB.Res.Circular
      .name() }, false);
    // PortModeNumber is tied only to the TE and TM mode types; TEM, which ValidPortModeProvider
    // can offer in 2D, is not among them.
    s.addDependency(MaxwellDB.Res.PortModeNumber
      .name(), MaxwellDB.Res.PortModeType
      .name(), new String[] { MaxwellDB.Res.TE
      .name(), MaxwellDB.Res.TM
      .name() }, false);
  }

  public void setDefaultValues(SettingsBuilder s, App appl)
  {
    s.setDefault(PhysicsDB.Res.aU.name(), MaxwellDB.Res.UserDefined
      .name());
    s.setDefault(MaxwellDB.Res.InputType.name(), MaxwellDB.Var.E
      .name());
    s.setDefault(MaxwellDB.Res.PortFreq
      .name(), "1[GHz]");
    // Plain 2D and axisymmetric models default to mode number 1, all others to 10.
    if ((appl.getSDimType().equals(SDimType.TWOD)) || 
      (appl.getSDimType().isAxi()))
      s.setDefault(MaxwellDB.Res.PortModeNumber.name(), "1");
    else {
      s.setDefault(MaxwellDB.Res.PortModeNumber.name(), "10");
    }
    // hasProp guards getModelApplProp. TM is chosen only when components equals inplane, so for
    // example outofplane or a missing property gives TE.
    if ((appl.hasProp(MaxwellDB.Res.components
      .name())) && ((appl.getModelApplProp(MaxwellDB.Res.components
      .name())).getString(MaxwellDB.Res.components
      .name()).equals(MaxwellDB.Res.inplane.name())))
      s.setDefault(MaxwellDB.Res.PortModeType
        .name(), MaxwellDB.Res.TM
        .name());
    else {
      s.setDefault(MaxwellDB.Res.PortModeType
        .name(), MaxwellDB.Res.TE
        .name());
    }
    // The dynamic provider runs the same inplane test against the feature's own application each
    // time it is asked.
    s.setDynamicDefault(MaxwellDB.Res.PortModeType
      .name(), new DefaultPortModeProvider());
  }

  public void defineSettingsStack(SettingsBuilder s, App appl)
  {
    // Group names are built by concatenation and must match the dependency keys and the member
    // lists below exactly.
    s.addGroup(MaxwellDB.Var.E0
      .name() + MaxwellDB.Var.H0
      .name() + "_group", new String[] { MaxwellDB.Var.E0
      .name(), MaxwellDB.Var.H0
      .name() })
      .setCompact();
    // The user-defined group nests the compact E0H0 group, by its concatenated name, between
    // InputType and beta.
    s.addGroup(MaxwellDB.Res.UserDefined
      .name() + "_group", new String[] { MaxwellDB.Res.InputType
      .name(), MaxwellDB.Var.E0
      .name() + MaxwellDB.Var.H0
      .name() + "_group", MaxwellDB.Var.beta
      .name() });

    s.addGroup(MaxwellDB.Res.Rectangular
      .name() + "_group", new String[] { MaxwellDB.Res.PortModeType
      .name(), MaxwellDB.Res.PortModeNumber
      .name() });

    // Holds both port groups in one compact stack, which Port_mode_settings then wraps as a
    // section.
    s.addGroup("Port_mode_settings_stack", new String[] { MaxwellDB.Res.Rectangular
      .name() + "_group", MaxwellDB.
      Res.UserDefined
      .name() + "_group" })
      .setCompact();

    s.addGroup("Port_mode_settings", new String[] { "Port_mode_settings_stack" })
      .setSection();
  }

  public void setDescriptions(SettingsBuilder s, App appl)
  {
    s.setDescription(PhysicsDB.Res.aU.name(), PhysicsDB.Res.aU
      .descr());

    s.setDescription(MaxwellDB.Res.PortModeNumber.name(), MaxwellDB.Res.PortModeNumber
      .descr());

    s.setDescription(MaxwellDB.Res.InputType.name(), MaxwellDB.Res.InputType
      .descr());

    s.describeVariable(MaxwellDB.Var.beta);

    // E0 and H0 are shown in full, while beta gets a plain description.
    s.describeVariable(MaxwellDB.Var.E0)
      .setShowFull(true);
    s.describeVariable(MaxwellDB.Var.H0)
      .setShowFull(true);

    // The frequency and wavelength descriptions are annotated to show their units.
    s.setDescription(MaxwellDB.Res.PortFreq
      .name(), MaxwellDB.Res.PortFreq
      .descr()).
      annotate()
      .showUnit();

    s.setDescription(MaxwellDB.Res.LambdaPort
      .name(), MaxwellDB.Res.LambdaPort
      .descr()).
      annotate()
      .showUnit();

    s.setDescription(MaxwellDB.Res.PortModeType
      .name(), MaxwellDB.Res.PortModeType
      .descr());
  }

  public void setValidValues(SettingsBuilder s, App appl)
  {
    // Order of choices: UserDefined and aS always come first, then Rectangular unless
    // axisymmetric, Coaxial for axisymmetric or 3D, and Circular only for axisymmetric. For
    // example, 3D gives UserDefined, aS, Rectangular, Coaxial; axisymmetric gives UserDefined, aS,
    // Coaxial, Circular; plain 2D gives UserDefined, aS, Rectangular.
    Vector choiceList = new Vector();
    choiceList.add(MaxwellDB.Res.UserDefined);
    choiceList.add(PhysicsDB.Res.aS);
    if (!appl.getSDimType().isAxi())
    {
      choiceList.add(MaxwellDB.Res.Rectangular);
    }
    if ((appl.getSDimType().isAxi()) || 
      (appl.getSDimType().equals(SDimType.THREED)))
    {
      choiceList.add(MaxwellDB.Res.Coaxial);
    }
    if (appl.getSDimType().isAxi())
    {
      choiceList.add(MaxwellDB.Res.Circular);
    }
    s.setValidResources(PhysicsDB.Res.aU
      .name(), (ResourceDataBase[])choiceList
      .toArray(new ResourceDataBase[0]));
    // Row 0 holds the values and row 1 their display texts, here both "1" to "10"; 3D gets no
    // choice list for the mode number.
    if ((appl.getSDimType().equals(SDimType.TWOD)) || 
      (appl.getSDimType().isAxi()))
    {
      s.setChoices(MaxwellDB.Res.PortModeNumber
        .name(), new String[][] { { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }, 
        { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" } });
    }

    // Row 0 holds the variable names E and H, and row 1 their descriptions.
    s.setChoices(MaxwellDB.Res.InputType
      .name(), new String[][] { { MaxwellDB.Var.E
      .name(), MaxwellDB.Var.H
      .name() }, { MaxwellDB.Var.E
      .descr(), MaxwellDB.Var.H
      .descr() } });

    // Only plain 2D uses the provider, whose list depends on components; every other dimension
    // type gets the fixed TE/TM list.
    if (appl.getSDimType().equals(SDimType.TWOD))
      s.setValidValueProviders(MaxwellDB.Res.PortModeType
        .name(), new IValidValueProvider[] { new PortModeMaker.ValidPortModeProvider() });
    else
      s.setChoices(MaxwellDB.Res.PortModeType
        .name(), new String[][] { { MaxwellDB.Res.TE
        .name(), MaxwellDB.Res.TM
        .name() }, { MaxwellDB.Res.TE
        .descr(), MaxwellDB.Res.TM
        .descr() } });
  }

  /**
   * Gives a one-row, one-value default table that holds TM or TE.
   */
  private static class DefaultPortModeProvider
    implements IDynamicDefaultProvider
  {
    public String[][] getDynamicDefault(ParameterContainer parent)
    {
      // Any parent that is not a PhysicsFeature falls back to TE.
      if ((parent instanceof PhysicsFeature)) {
        App appl = (App)((PhysicsFeature)parent).getApplmode().getApp();
        if ((appl.hasProp(MaxwellDB.Res.components.name())) && ((appl
          .getModelApplProp(MaxwellDB.Res.components
          .name())).getString(MaxwellDB.Res.components.name())
          .equals(MaxwellDB.Res.inplane.name())))
        {
          return new String[][] { { MaxwellDB.Res.TM
            .name() } };
        }
      }
      return new String[][] { { MaxwellDB.Res.TE
        .name() } };
    }

    @Override
    public IDynamicDefaultProvider clone()
    {
      try
      {
        // The class declares no fields, so the copy carries no state.
        return (IDynamicDefaultProvider)super.clone();
      } catch (CloneNotSupportedException e) {
      }
      return null;
    }
  }

  /**
   * Values and descriptions are read from maps built the same way, so the two arrays line up in
   * order and length.
   */
  private static class ValidPortModeProvider implements IValidValueProvider
  {
    public String[] getValidValueDescrs(ParameterContainer parent) {
      Map validModeOptions = buildValidModes(parent);
      return (String[])validModeOptions.values().toArray(new String[validModeOptions.size()]);
    }

    public String[] getValidValues(ParameterContainer parent) {
      Map validModeOptions = buildValidModes(parent);
      return (String[])validModeOptions.keySet().toArray(new String[validModeOptions.size()]);
    }

    private Map<String, String> buildValidModes(ParameterContainer parent) {
      // LinkedHashMap keeps insertion order, which sets the order in which the choices are listed.
      Map validModeOptions = new LinkedHashMap();
      // A parent that is not a PhysicsFeature yields an empty map, and so empty arrays.
      if ((parent instanceof PhysicsFeature)) {
        App appl = (App)((PhysicsFeature)parent).getApplmode().getApp();
        // Without the components property every mode type of the space dimension is valid.
        String components = appl.hasProp(MaxwellDB.Res.components.name()) ? appl.getModelApplProp(MaxwellDB.Res.components
          .name()).getString(MaxwellDB.Res.components
          .name()) : "";
        // outofplane allows only TE.
        if (components.equals(MaxwellDB.Res.outofplane.name()))
        {
          validModeOptions.put(MaxwellDB.Res.TE.name(), MaxwellDB.Res.TE.descr());
        }
        else if (components.equals(MaxwellDB.Res.inplane.name()))
        {
          // In this file the provider is created only for plain 2D, so with inplane this gives TEM
          // followed by TM.
          if (appl.getSDimType().equals(SDimType.TWOD))
          {
            validModeOptions.put(MaxwellDB.Res.TEM.name(), MaxwellDB.Res.TEM.descr());
          }
          validModeOptions.put(MaxwellDB.Res.TM.name(), MaxwellDB.Res.TM.descr());
        } else {
          // Any other components value, including the empty string used when the property is
          // missing, gives TE, TM and then TEM in 2D.
          validModeOptions.put(MaxwellDB.Res.TE.name(), MaxwellDB.Res.TE.descr());
          validModeOptions.put(MaxwellDB.Res.TM.name(), MaxwellDB.Res.TM.descr());
          if (appl.getSDimType().equals(SDimType.TWOD))
          {
            validModeOptions.put(MaxwellDB.Res.TEM.name(), MaxwellDB.Res.TEM.descr());
          }
        }
      }
      return validModeOptions;
    }

    @Override
    public IValidValueProvider clone()
    {
      try
      {
        return (IValidValueProvider)super.clone();
      } catch (CloneNotSupportedException e) {
      }
      return null;
    }
  }
}
