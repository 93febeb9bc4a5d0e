/*
 * Defines a two-pin resistor between pins "p" and "n". Its component has one equation relating the
 * parameter R to the pin variables, and v and i are registered as variables on the feature's mesh.
 * ResistorSettings adds R, with default 1000 ohm, on top of the inherited node settings, and shows
 * it in a "Device_parameters" group.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.c.d;

import java.util.HashMap;
import java.util.List;

public class Resistor extends d implements l {
  public Resistor(e context) {
    super(SpiceDB.Res.Resistor, context);
  }

  public Component a(Appl2Model model, e context, Component topModel, PhysicsFeature feature)
  {
    Component component = a(e(feature), topModel, context);
    ComponentModel componentModel = new ComponentModel(component, "");
    // Relates R times i to v; with the default R of 1000[ohm] and i of 2 mA, v is 2 V.
    componentModel.addEq(new Equation("R*i", "v"));
    component.addModel(componentModel);
    return component;
  }

  protected String a() {
    return SpiceDB.Res.TwoPin.name();
  }

  @Override
  public HashMap<String, List<String>> b() {
    return a(new String[]{"p", "n"});
  }

  protected bf[] c() {
    return new bf[] { new ResistorSettings() };
  }

  public l[] a(PhysicsFeature feature, e context) {
    return new l[] { this };
  }

  public void a(Appl2Model model, e context, PhysicsFeature feature)
  {
    // Both pin variables are registered, since neither is supplied as an input the way ModelDevice
    // supplies one.
    model.a(new com.zentaria.physics.c.a(feature, SpiceDB.Var.v),
      feature, VariableInfo.xmesh(feature));
    model.a(new com.zentaria.physics.c.a(feature, SpiceDB.Var.i),
      feature, VariableInfo.xmesh(feature));
  }

  private static class ResistorSettings extends TwoPinSettings {
    @Override
    public void b(v parameters, e context) {
      // Super runs first so the node defaults are set before R is added.
      super.b(parameters, context);
      parameters.c(MaxwellDB.Var.R.name(), "1000[ohm]");
    }

    @Override
    public void d(v parameters, e context) {
      super.d(parameters, context);
      parameters.a(MaxwellDB.Var.R);
    }

    @Override
    public void c(v parameters, e context) {
      super.c(parameters, context);

      // Placed after the inherited "Node_connections" group, because super.c runs first.
      parameters.a("Device_parameters", new String[] { MaxwellDB.Var.R.name() }).d();
    }
  }
}
