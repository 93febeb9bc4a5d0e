/*
 * Defines a ground device with one pin p whose voltage is held at 0. GroundSettings exposes a
 * single node-name variable aM, defaulting to "0", in its own group. createComponent writes the
 * one equation p.v = 0. The device adds no variables, since getChildFeatures returns an empty
 * array.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.List;

public class Ground extends CircuitDevice {

  private static class GroundSettings implements SettingsHandler {
    public void declareConnections(FeatureSettings settings, ApplContext context) {
      settings.addGroup("Ground_connection", new String[]{PhysicsDB.Res.aM.name()}).close();
    }

    public void declareVariables(FeatureSettings settings, ApplContext context) {
      // Here aM is a single value of type Node_name, not the three-entry vector that the
      // transistor declares.
      settings.addVariable(PhysicsDB.Res.aM.name(), "Node_name");
    }

    public void postProcess(FeatureSettings settings, ApplContext context) {
    }

    public void applyDefaults(FeatureSettings settings, ApplContext context) {
      settings.setDefault(PhysicsDB.Res.aM.name(), "0");
    }

    public void preInit(FeatureSettings settings, ApplContext context) {
    }
  }

  public Ground(ApplContext context) {
    super(SpiceDB.Res.GroundNode, context);
  }

  public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
    Component comp = newComponent(componentName(feature), topModel, context);

    comp.addVar(new ComponentVar("p", "Pin"));
    ComponentModel compModel = new ComponentModel(comp, "");
      // Fixing p.v to 0 sets the reference potential for the node that p is joined to.
      compModel.addEq(new Equation("p.v", "0"));
    comp.addModel(compModel);

    return comp;
  }

  @Override
  protected void refreshFeature(PhysicsFeature feature) {
    super.refreshFeature(feature);
  }

  @Override
  protected String getTypeName() {
    return null;
  }

  @Override
  public HashMap<String, List<String>> getPinNames() {
    return pinMap(new String[]{"p"});
  }

  @Override
  protected SettingsHandler[] getHandlers() {
    return new SettingsHandler[]{new GroundSettings()};
  }

  @Override
  public VariableProvider[] getChildFeatures(PhysicsFeature feature, ApplContext context) {
    // Unlike the other devices, which return themselves, this returns an empty array, so no
    // per-feature variables are registered.
    return new VariableProvider[0];
  }
}
