/*
 * Models a linear capacitor between pins p and n whose value C defaults to 100 nF.
 * CapacitorSettings extends TwoPinSettings, calling each super method before adding C, the v
 * variable and their group. createComponent writes a single current equation, choosing its form by
 * whether the model contains a frequency analysis. registerVariables exposes v and i.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.ModelScope;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.Index;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.circuit.DeviceVariable;

import java.util.HashMap;
import java.util.List;

public class Capacitor extends CircuitDevice implements VariableProvider {

  @Override
  public HashMap<String, List<String>> getPinNames() {
    return pinMap(new String[]{"p", "n"});
  }

  private static class CapacitorSettings extends TwoPinSettings {

    @Override
    public void declareVariables(FeatureSettings settings, ApplContext context) {
      super.declareVariables(settings, context);
      settings.addDbVariable(MaxwellDB.Var.C);
      settings.addSpecVariable(SpiceDB.Var.v.name(), SpiceDB.Var.UC0.spec());
    }

    @Override
    public void applyDefaults(FeatureSettings settings, ApplContext context) {
      super.applyDefaults(settings, context);
      settings.setDefault(MaxwellDB.Var.C.name(), "100[nF]");
    }

    @Override
    public void declareConnections(FeatureSettings settings, ApplContext context) {
      super.declareConnections(settings, context);
      settings.addGroup("Device_parameters", new String[]{MaxwellDB.Var.C.name(), SpiceDB.Var.v.name()}).close();
    }
  }

  @Override
  protected String getTypeName() {
    return SpiceDB.Res.TwoPin.name();
  }

  @Override
  protected SettingsHandler[] getHandlers() {
    return new SettingsHandler[]{new CapacitorSettings()};
  }

  @Override
  public VariableProvider[] getChildFeatures(PhysicsFeature feature, ApplContext context) {
    return new VariableProvider[]{this};
  }

  public void registerVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    model.registerVariable(new DeviceVariable(feature, SpiceDB.Var.v), feature,
            VariableInfo.xmesh(feature));
    model.registerVariable(new DeviceVariable(feature, SpiceDB.Var.i), feature,
            VariableInfo.xmesh(feature));
  }

  public Capacitor(ApplContext context) {
    super(SpiceDB.Res.Capacitor, context);
  }


  public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
    Component comp = newComponent(componentName(feature), topModel, context);

    ModelScope provider = new ModelScope(model);
    Expr c = new Expr(MaxwellDB.Var.C.name());
    Expr vLoc = new Expr("v");
    ComponentModel compModel = new ComponentModel(comp, "");
    // The form is fixed when the component is built, so changing the analysis set requires
    // rebuilding the component to switch between the phasor product and the time derivative.
    if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
      // frequency domain: i = j*omega*C*v
      Expr omega = new Expr(provider, VariableDB.ApiVar.h.name());
      Expr imag = new Expr("root.j");
      // select(new int[]{0}) keeps component 0 of the product before it is written out as the
      // equation text for i.
      compModel.addEq(new Equation("i", imag.times(omega).times(c).times(vLoc).select(new int[]{0}).toString()));
    } else {
      // In the time domain, i = C times the derivative of v along Index(0); for example, C = 100
      // nF with v rising at 1000 V/s gives 0.1 mA.
      Expr dVloc = vLoc.derivative(new Index(0));
      compModel.addEq(new Equation("i", c.times(dVloc).select(new int[]{0}).toString()));
    }
    comp.addModel(compModel);
    return comp;
  }
}
