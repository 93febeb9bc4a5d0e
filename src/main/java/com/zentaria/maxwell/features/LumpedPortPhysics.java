/*
 * Implements a lumped-port boundary feature for an electromagnetics interface. It builds its own
 * input form through the nested PortSetup and picks one extra equation maker from the port type.
 * It also contributes a weak-form surface term, the port variables and a one-line impedance
 * description. makeVariables defines Jsport on the port selection and the global Iport, Vport,
 * Zport and Pport, and makeWeak reads Jsport back by name and tests it against the solved field.
 * When Zref is active, Jsport comes from the field and Iport from integrating it; otherwise Iport
 * is a parameter and Jsport is derived from it. The integration operator that makeWeak creates as
 * "int" plus the feature tag is referenced by that name, with the model prefix, in makeVariables.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureDef;
import com.zentaria.applapi.ApplInterface;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureDescription;
import com.zentaria.applapi.FeatureInputDef;
import com.zentaria.applapi.FeatureInputs;
import com.zentaria.applapi.FormulaBuilder;
import com.zentaria.applapi.updaters.VariableUpdater;
import com.zentaria.applapi.util.QuantityInput;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.CoaxialLumpedPortSetup;
import com.zentaria.maxwell.makers.LumpedPortSetup;
import com.zentaria.maxwell.makers.PortVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IDynamicDefaultProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.StringArrays;

import java.util.Vector;

/**
 * Acts as its own FeatureContribution and EquationMaker, so getContributions and getMakers both
 * put this instance first in the arrays they return.
 */
public class LumpedPortPhysics extends ApplFeatureDef implements FeatureContribution, EquationMaker
{
  /**
   * Quantity the interface solves for; makeWeak takes the test function from it and adds the
   * frequency factor only when it has the electric-field ID.
   */
  private IPhysicalQuantity physicalQuantity;

  public LumpedPortPhysics(ApplInterface model, IPhysicalQuantity physicalQuantity)
  {
    super(MaxwellDB.Res.LumpedPort, model);
    this.physicalQuantity = physicalQuantity;
  }

  public FeatureContribution[] getContributions(PhysicsFeature feature, ApplInterface model)
  {

    // Raw Vector with one element, this feature; the typed array passed to toArray gives the
    // result its FeatureContribution component type.
    Vector vector = new Vector();
    vector.add(this);

    return (FeatureContribution[])vector.toArray(new FeatureContribution[0]);
  }

  public EquationMaker[] getMakers(PhysicsFeature feature, ApplInterface model)
  {
    Vector vector = new Vector();
    vector.add(this);

    // Port type aU adds at most one maker: Uniform adds LumpedPortSetup, Coaxial adds
    // CoaxialLumpedPortSetup and UserDefined adds PortVariables, while any other value leaves only
    // this feature.
    if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Uniform.name()))
      vector.add(new LumpedPortSetup());
    else if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Coaxial.name()))
      vector.add(new CoaxialLumpedPortSetup());
    else if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.UserDefined.name())) {
      vector.add(new PortVariables());
    }
    return (EquationMaker[])vector.toArray(new EquationMaker[0]);
  }

  /**
   * Ports sit one dimension below the geometry, for example faces (2) in a 3D model or edges (1)
   * in 2D; the sdim argument does not enter the result.
   */
  public int[] getEdims(ApplInterface model, int sdim)
  {
    return new int[] { model.getSDimMax() - 1 };
  }

  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }

  protected FeatureInputDef[] createInputs()
  {
    // Iport input defaulting to a single scalar 0, synchronized with and dependent on the electric
    // potential; PortSetup keeps it to place and hide its name and description fields.
    QuantityInput portUpdaterTemplate = new QuantityInput(MaxwellDB.Var.Iport, new String[][] { { "0" } });

    portUpdaterTemplate.setMatch(FeatureInputEvent.Match.Synchronized).setDependency(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName());

    // Three inputs: the form logic, the Iport quantity, and a three-component electric field
    // defaulting to (0, 0, 0).
    return new FeatureInputDef[] { new PortSetup(portUpdaterTemplate), portUpdaterTemplate, new QuantityInput(PhysicalQuantityID.ELECTRICFIELD, new String[][] { { "0" }, { "0" }, { "0" } }) };
  }

  public void makeWeak(Appl2Model model, ApplInterface env, PhysicsFeature feature)
  {
    int frame = model.getFrameIndex();
    // Boundary integration operator on the feature's selection in the current frame; makeVariables
    // integrates thickness, current and field over the port with it.
    Cpl integrationOp = com.zentaria.applapi.ApplUtil.createCpl(env, model.createIntegrationOp("int" + feature.tag(), env.getSelectedFrameType(), frame, false));

    integrationOp.set("opname", "int" + feature.tag());
    com.zentaria.applapi.ApplUtil.setSelection(feature, integrationOp);

    Expr var_field = model.getDependentVar(this.physicalQuantity, new String[0]);
    Expr var_jsport = model.getVar(MaxwellDB.Var.Jsport);
    Expr var_mu0 = model.getConstant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);

    // Frequency-domain studies solving for E need an extra field-dependent factor
    Expr coef = new Expr("1");
    if ((this.physicalQuantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD)) && 
      (model.hasAnalysis(new AnalysisID[] { 
      ComAnalysisID.Frequency, 
      ComAnalysisID.Eigenfrequency, 
      ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis })))
    {
      coef = coef.times(model.getVar(VariableDB.ApiVar.i).times(var_mu0).neg());
    }

    // The weak term becomes coef·Jsport·test(field), e.g. -i·mu0·Jsport·test(E) in a frequency
    // study solving for E, or plain Jsport·test(field) otherwise.
    coef = coef.times(var_jsport); 
    coef = coef.dot(var_field.test());
    model.addWeak(coef, feature.selection(), new boolean[] { true });
  }

  public void makeVariables(Appl2Model model, ApplInterface env, PhysicsFeature feature)
  {
    // Suffix from the port name aR, e.g. "_1" for the default name "1"; it names every global port
    // variable defined below.
    String opName = "_" + feature.getString(PhysicsDB.Res.aR.name());
    // Prefixed name of the integration operator that makeWeak creates for this feature.
    String intOpName = model.getPrefix() + "int" + feature.tag();

    Expr var_wPort = model.getVar(MaxwellDB.Var.wPort);
    Expr var_hPort = model.getVar(MaxwellDB.Var.hPort);
    Expr var_ahPort = model.getVar(MaxwellDB.Var.ahPort);

    // Out-of-plane thickness d when the interface has that property, else 1; dimScale then scales
    // it by the geometry dimension and the port's entity dimension.
    Expr thickness = env.hasProp(MaxwellDB.Var.d.name()) ? model.getVar(MaxwellDB.Var.d) : new Expr("1");
    thickness = thickness.dimScale(model.getGeomDim(), feature.getEdim());

    VariableInfo var_groupCurrentsAndCharge = model.varInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
    VariableInfo var_groupPortsAndTerminals = model.varInfo().group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
    // Evaluation-disabled copy, used for Iport in the Zref branch and, with announce added, for
    // Vport.
    VariableInfo var_groupPortsAndTerminalsNoEval = var_groupPortsAndTerminals.copy().noEval(true);

    Expr var_evar = model.getFieldVar(com.zentaria.applapi.util.ParamNames.fieldName(feature, PhysicalQuantityID.ELECTRICFIELD, new String[0]), feature);

    Expr var_iport;
    // With Zref active the current follows the field: Jsport = (E - 2·tEmode)/etaRef on the port,
    // and Iport is the integral of Jsport·(-ahPort)/hPort·thickness over it.
    if (feature.isActive(MaxwellDB.Var.Zref.name())) {
      Expr var_etaRef = model.getVar(MaxwellDB.Var.etaRef);
      Expr var_tEmode = model.getVar(MaxwellDB.Var.tEmode);
      Expr var_jsport = model.defineVar(MaxwellDB.Var.Jsport, var_evar.minus(var_tEmode.scale("2")).div(var_etaRef), feature.selection(), var_groupCurrentsAndCharge);
      Expr var_iscal = var_jsport.dot(var_ahPort.neg()).div(var_hPort).times(thickness);
      var_iport = model.defineGlobalVar(MaxwellDB.Var.Iport, opName, var_iscal.apply(intOpName), var_groupPortsAndTerminalsNoEval);
    } else {
      Expr var_iscal;
      // Otherwise Iport is a parameter (I0 when active, else the feature's own Iport parameter)
      // and Jsport spreads it evenly, e.g. 1 A over wPort 2 mm gives 500 A/m along -ahPort.
      if (feature.isActive(MaxwellDB.Var.I0.name()))
        var_iscal = model.getParamVar(MaxwellDB.Var.I0.name(), feature);
      else {
        var_iscal = model.getParamVar(com.zentaria.applapi.util.ParamNames.paramName(feature, MaxwellDB.Var.Iport), feature);
      }

      // Unlike the Zref branch, Iport here uses the evaluable group info.
      var_iport = model.defineGlobalVar(MaxwellDB.Var.Iport, opName, var_iscal, var_groupPortsAndTerminals);

      Expr var_jsport = var_iport.times(var_ahPort.neg()).div(var_wPort);
      model.defineVar(MaxwellDB.Var.Jsport, var_jsport, feature.selection(), var_groupCurrentsAndCharge);
    }

    // c is the integral of thickness over the port selection, kept global and hidden.
    model.assignVar(PhysicsDB.Var.c, thickness.apply(intOpName), opName, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.Global, Appl2Model.VarAssign.Hidden });

    // Vport integrates E along ahPort, divided by wPort and scaled by thickness. It is the one port
    // variable marked announce.
    Expr var_vport = model.defineGlobalVar(MaxwellDB.Var.Vport, opName, var_evar.dot(var_ahPort).div(var_wPort).times(thickness).apply(intOpName), var_groupPortsAndTerminalsNoEval.copy().announce(true));

    // Zport = Vport/Iport and Pport = 0.5·Vport·conj(Iport), the time-average power of phasors;
    // e.g. Vport 2 V with Iport 1 A gives 2 ohm and 1 W.
    model.defineGlobalVar(MaxwellDB.Var.Zport, opName, var_vport.div(var_iport), var_groupPortsAndTerminals);
    model.defineGlobalVar(MaxwellDB.Var.Pport, opName, var_vport.times(var_iport.apply("conj")).scale("0.5"), var_groupPortsAndTerminals);
  }

  /**
   * No constraints; the port acts only through its weak term and variables.
   */
  public void makeConstraints(Appl2Model model, ApplInterface env, PhysicsFeature feature)
  {
  }

  protected void addEventHooks(ModelEventManager eventHandler, ApplInterface env, PhysicsFeature feature)
  {
    // Registers a PortTagAssigner built from this feature with the feature's own event hooks.
    feature.getEventHooks().add(new PortTagAssigner(feature));
  }

  protected VariableUpdater getVariableUpdater(PhysicsFeature feature)
  {
    // Variable updates come from the shared updater in PortUtil.
    return (VariableUpdater) PortUtil.getVariableUpdater();
  }

  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }

  public FeatureDescription describe(StudyFeature std, PhysicsFeature feature, ApplInterface model)
  {
    FeatureDescription pDesc = new FeatureDescription();

    // The port name feeds the description, e.g. port 1 renders Z = V_1 / I_1.
    Object port = feature.getParamValue(PhysicsDB.Res.aR.name()).get();
    String poName = "_" + port;
    String zPortName = "Z";

    pDesc.add(new FormulaBuilder().text(zPortName + " =").fraction("V" + poName, "I" + poName));
    return pDesc;
  }

  /**
   * Input-form logic for the port: declares inputs, limits choices by space dimension, sets
   * defaults and visibility, and lays out groups, keeping the Iport template to place and hide its
   * fields.
   */
  private static class PortSetup
    implements FeatureInputDef
  {
    private QuantityInput excitationTemplate;

    public PortSetup(QuantityInput portUpdaterTemplate)
    {
      this.excitationTemplate = portUpdaterTemplate;
    }

    public void setVisibility(FeatureInputs feature, ApplInterface model)
    {
      // Each rule shows a group only while a control holds the listed value: V0 with excitation
      // on, cable and current groups by terminal type, and port dimensions for the UserDefined
      // port type.
      feature.addVisibility(MaxwellDB.Var.V0.name() + "_group", MaxwellDB.Res.PortExcitation.name(), new String[] { "on" }, false);
      feature.addVisibility(MaxwellDB.Res.Cable.name() + "_group", MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Cable.name() }, false);
      feature.addVisibility(MaxwellDB.Res.Cable.name() + "_settings_group", MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Cable.name() }, false);
      feature.addVisibility(MaxwellDB.Res.Current.name() + "_group", MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Current.name() }, false);
      feature.addVisibility(MaxwellDB.Var.hPort + "_group", PhysicsDB.Res.aU.name(), new String[] { MaxwellDB.Res.UserDefined.name() }, false);

      // With port sweeps enabled, the excitation setting is only shown when no sweep is used
      if (StringArrays.contains(model.getPropNames(), MaxwellDB.Res.PortSweepSettings.name())) {
        // clearVisibility drops any earlier rule on PortExcitation before the sweep-based rule is
        // added.
        feature.clearVisibility(MaxwellDB.Res.PortExcitation.name());
        feature.addPropVisibility(model, MaxwellDB.Res.PortSweepSettings.name(), MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Res.useSweep.name(), new String[] { "0" }, true);
      }
    }

    public void setDefaults(FeatureInputs feature, ApplInterface model)
    {
      // Excitation defaults to off, the port name to 1 and the voltage V0 to 1.
      feature.setDefault(MaxwellDB.Res.PortExcitation.name(), "off");

      feature.setDefault(PhysicsDB.Res.aR.name(), "1");
      feature.setDefault(MaxwellDB.Var.V0.name(), "1");

      // The default port type must be one of the choices offered in setAllowedValues. Axisymmetric
      // models offer only Coaxial and UserDefined, 2D models without the components property only
      // UserDefined.
      if (model.isAxisymmetric()) {
        feature.setDefault(PhysicsDB.Res.aU.name(), MaxwellDB.Res.Coaxial.name());
      }
      else if (model.hasProp(MaxwellDB.Res.components.name())) {
        feature.setDefault(PhysicsDB.Res.aU.name(), MaxwellDB.Res.UserDefined.name());
        // components is checked before THREED, so a 3D model with that property also gets
        // UserDefined and the dynamic default.
        feature.setDynamicDefault(PhysicsDB.Res.aU.name(), new DynamicDefaultProvider());
      }
      else if (model.getSDimType().equals(SDimType.THREED)) {
        feature.setDefault(PhysicsDB.Res.aU.name(), MaxwellDB.Res.Uniform.name());
      }
      else {
        feature.setDefault(PhysicsDB.Res.aU.name(), MaxwellDB.Res.UserDefined.name());
      }
      // Reference impedance defaults to 50 ohm, current to 1 A and terminal type to Cable.
      feature.setDefault(MaxwellDB.Var.Zref.name(), "50[ohm]");
      feature.setDefault(MaxwellDB.Var.I0.name(), "1[A]");
      feature.setDefault(MaxwellDB.Var.I0.name(), "1[A]");

      feature.setDefault(MaxwellDB.Res.TerminalType.name(), MaxwellDB.Res.Cable.name());
    }

    public void setLayout(FeatureInputs feature, ApplInterface model)
    {
      // Groups nest: V0_group sits inside Cable_group, which joins hPort_group in the Port
      // Properties section, while the Current and Cable settings groups share the bordered
      // Settings section.
      feature.addGroup(MaxwellDB.Var.V0 + "_group", new String[] { MaxwellDB.Var.V0.name(), MaxwellDB.Var.Thetap.name() }).inline();
      feature.addGroup(MaxwellDB.Res.Cable.name() + "_group", new String[] { MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Var.V0.name() + "_group" }).inline();
      feature.addGroup(MaxwellDB.Res.Cable.name() + "_settings_group", new String[] { MaxwellDB.Var.Zref.name() });
      feature.addGroup(MaxwellDB.Res.Current.name() + "_group", new String[] { MaxwellDB.Var.I0.name() });
      feature.addGroup(MaxwellDB.Var.hPort + "_group", new String[] { 
        MaxwellDB.Var.hPort.name(), 
        MaxwellDB.Var.wPort.name(), 
        MaxwellDB.Var.ahPort.name() }).inline();
      feature.addGroup(MaxwellDB.Res.PortProperties.descr(), new String[] { PhysicsDB.Res.aR.name(), PhysicsDB.Res.aU.name(), MaxwellDB.Var.hPort + "_group", MaxwellDB.Res.TerminalType.name(), 
        MaxwellDB.Res.Cable.name() + "_group", MaxwellDB.Var.E.name(), MaxwellDB.Var.E.name() + VariableDB.ApiRes.e.name(), this.excitationTemplate.getName(), this.excitationTemplate.getDescrName() }).section();

      feature.addGroup("Settings_group", new String[] { MaxwellDB.Res.Current.name() + "_group", 
        MaxwellDB.Res.Cable.name() + "_settings_group" }).border();
      feature.addGroup("Settings", new String[] { "Settings_group" }).section();

      // E, its e counterpart and the Iport template's name and description are placed in the
      // layout but hidden.
      feature.getInput(MaxwellDB.Var.E.name()).annotate().hidden();
      feature.getInput(MaxwellDB.Var.E.name() + VariableDB.ApiRes.e.name()).annotate().hidden();
      feature.getInput(this.excitationTemplate.getName()).annotate().hidden();
      feature.getInput(this.excitationTemplate.getDescrName()).annotate().hidden();
    }

    public void declareInputs(FeatureInputs feature, ApplInterface model)
    {
      feature.declare(PhysicsDB.Res.aR.name(), PhysicsDB.Res.aR.descr());
      feature.declare(MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Res.PortExcitation.descr());

      // V0 carries the electric-potential identifier; Thetap, Zref, I0 and the port dimensions are
      // declared from their variable definitions.
      feature.declare(MaxwellDB.Var.V0.name(), MaxwellDB.Res.Voltage.descr()).setPhysicalIdentifier(PhysicalQuantityID.ELECTRICPOTENTIAL);
      feature.declareVar(MaxwellDB.Var.Thetap);

      feature.declare(PhysicsDB.Res.aU.name(), PhysicsDB.Res.aU.descr());
      feature.declareVar(MaxwellDB.Var.Zref);
      feature.declareVar(MaxwellDB.Var.I0);

      feature.declare(MaxwellDB.Res.TerminalType.name(), MaxwellDB.Res.TerminalType.descr());

      feature.declareVar(MaxwellDB.Var.hPort);
      feature.declareVar(MaxwellDB.Var.wPort);
      feature.declareVar(MaxwellDB.Var.ahPort);
    }

    public void setAllowedValues(FeatureInputs feature, ApplInterface model)
    {
      // First row holds the stored values, second row the display labels.
      feature.setChoices(MaxwellDB.Res.PortExcitation.name(), new String[][] { { "on", "off" }, { "On", "Off" } });

      Vector items = new Vector();
      SDimType mdim = model.getSDimType();
      // 3D offers Uniform and Coaxial, axisymmetric only Coaxial, 2D with components adds Uniform
      // unless components is outofplane, and UserDefined is appended in every case.
      if (mdim.equals(SDimType.THREED)) {
        items.add(MaxwellDB.Res.Uniform);
        items.add(MaxwellDB.Res.Coaxial);
      } else if (mdim.equals(SDimType.AXI2D)) {
        items.add(MaxwellDB.Res.Coaxial);
      } else if ((mdim.equals(SDimType.TWOD)) && (model.hasProp(MaxwellDB.Res.components.name())))
      {
        if (!model.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name()).equals(MaxwellDB.Res.outofplane.name())) {
          items.add(MaxwellDB.Res.Uniform);
        }
      }
      items.add(MaxwellDB.Res.UserDefined);

      feature.setResourceChoices(PhysicsDB.Res.aU.name(), (ResourceDataBase[])items.toArray(new ResourceDataBase[0]));
      // Circuit is offered as a terminal type but has no visibility group of its own in
      // setVisibility.
      feature.setResourceChoices(MaxwellDB.Res.TerminalType.name(), new ResourceDataBase[] { MaxwellDB.Res.Cable, MaxwellDB.Res.Current, MaxwellDB.Res.Circuit });
    }

    /**
     * Port-type default used when the model has components: UserDefined for outofplane, otherwise
     * Uniform, matching the 2D choices in setAllowedValues.
     */
    private static class DynamicDefaultProvider
      implements IDynamicDefaultProvider
    {
      @Override
      public IDynamicDefaultProvider clone()
      {
        // Copies through Object.clone and returns null when cloning throws
        // CloneNotSupportedException.
        try {
          return (IDynamicDefaultProvider)super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
      }

      // Out-of-plane components default to a user-defined port type
      public String[][] getDynamicDefault(ParameterContainer feature)
      {
        if ((feature instanceof PhysicsFeature)) {
          PhysicsFeature phfeature = (PhysicsFeature)feature;
          ApplInterface model = (ApplInterface)phfeature.getApplmode().getApp();

          String componentProp = model.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name());
          if (componentProp.equals(MaxwellDB.Res.outofplane.name())) {
            return new String[][] { { MaxwellDB.Res.UserDefined.name() } };
          }
        }

        // Containers that are not a PhysicsFeature also get Uniform.
        return new String[][] { { MaxwellDB.Res.Uniform.name() } };
      }
    }
  }
}
