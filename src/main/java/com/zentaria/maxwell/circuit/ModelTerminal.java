/*
 * Narrows the model device to a single pin "p". Its main and paired variables become p_v and p_i,
 * so the inherited equation refers to "p.v" or "p.i" on a Pin variable named "p", which is added
 * after the base component is built. The settings replace the two-node list with one node name and
 * an external-terminal input built directly on the given quantity. TerminalSettings lists both in
 * the "Node_connections" and "External_terminal" groups.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.t;
import com.zentaria.applapi.v;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.List;

public class ModelTerminal extends ModelDevice {
  public ModelTerminal(e context, IPhysicalQuantity quantity) {
    // The base constructor still validates the quantity and assigns plain v and i; the next two
    // lines then replace these with the pin-qualified variables.
    super(quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Res.ModelTerminalIV : SpiceDB.Res.ModelTerminalVI,
      context, quantity);
    this.mainVariable = (quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Var.p_v : SpiceDB.Var.p_i);
    this.pairedVariable = (quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Var.p_i : SpiceDB.Var.p_v);
  }

  @Override
  public HashMap<String, List<String>> b() {
    return a(new String[]{"p"});
  }

  @Override
  public Component a(Appl2Model model, e context, Component topModel, PhysicsFeature feature)
  {
    Component component = super.a(model, context, topModel, feature);

    // Added after the base equation exists, so "p.v" or "p.i" in that equation resolves against
    // this Pin variable.
    component.addVar(new ComponentVar("p", "Pin"));
    return component;
  }

  @Override
  protected String a()
  {
    // Unlike the base device, a terminal reports no "TwoPin" type.
    return null;
  }

  @Override
  protected bf[] c()
  {
    // Unlike the base device, the input is built on the quantity itself rather than on V or I.
    t externalTerminals = new t(this.quantity, new String[][] { { "0" } });
    externalTerminals.a(FeatureInputEvent.Match.Disable);
    return new bf[] { new TerminalSettings(externalTerminals), externalTerminals };
  }

  private static class TerminalSettings implements bf {
    private t externalTerminals;

    public TerminalSettings(t externalTerminals) {
      this.externalTerminals = externalTerminals;
    }

    public void b(v parameters, e context) {
      // A terminal has one node, named "1" by default.
      parameters.c(PhysicsDB.Res.aM.name(), "1");
    }

    public void d(v parameters, e context) {
      // Declared as a single named value, not the two-element vector of TwoPinSettings.
      parameters.a(PhysicsDB.Res.aM.name(), "Node_name");
    }

    public void a(v parameters, e context) {
    }

    public void c(v parameters, e context) {
      v.e terminalsEntry =
        parameters.a("Node_connections", new String[]{PhysicsDB.Res.aM.name() });
      terminalsEntry.d();

      terminalsEntry =
        parameters.a("External_terminal", new String[] { this.externalTerminals.b(), this.externalTerminals.e() });
      terminalsEntry.d();
    }

    public void e(v parameters, e context) {
    }
  }
}
