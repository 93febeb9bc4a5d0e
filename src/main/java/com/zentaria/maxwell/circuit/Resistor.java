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
  public Resistor(e appl2Model) {
    super(SpiceDB.Res.Resistor, appl2Model);
  }

  public Component a(Appl2Model editorModel, e appl2Model, Component comp, PhysicsFeature feature)
  {
    Component component = a(e(feature), comp, appl2Model);
    ComponentModel componentModel = new ComponentModel(component, "");
    // v = R*i. With the default R of 1000[ohm], a current of 1 mA gives 1 V.
    Equation resistorEq = new Equation("R*i", "v");
    componentModel.addEq(resistorEq);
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

  public l[] a(PhysicsFeature feature, e appl2Model) {
    // Returning itself makes the variable declaration below apply to this feature.
    return new l[] { this };
  }

  public void a(Appl2Model editorModel, e appl2Model, PhysicsFeature feature)
  {
    // Both v and i are declared on the feature mesh, for use by the equation above.
    editorModel.a(new com.zentaria.physics.c.a(feature, SpiceDB.Var.v),
      feature, VariableInfo.xmesh(feature));
    editorModel.a(new com.zentaria.physics.c.a(feature, SpiceDB.Var.i),
      feature, VariableInfo.xmesh(feature));
  }

  private static class ResistorSettings extends TwoPinSettings {
    @Override
    public void b(v parameters, e appl2Model) {
      // super runs first so the two default node names are set before R gets its default.
      super.b(parameters, appl2Model);
      parameters.c(MaxwellDB.Var.R.name(), "1000[ohm]");
    }

    @Override
    public void d(v parameters, e appl2Model) {
      super.d(parameters, appl2Model);
      parameters.a(MaxwellDB.Var.R);
    }

    @Override
    public void c(v parameters, e appl2Model) {
      super.c(parameters, appl2Model);

      // The R entry goes in its own group, after the node connections added by super.c.
      v.e deviceEntry =
        parameters.a("Device_parameters", new String[] { MaxwellDB.Var.R.name() });
      deviceEntry.d();
    }
  }
}
