/*
 * Models a junction diode between pins p and n as equations. A series resistance RS runs from p to
 * an internal node, followed by a junction whose current combines diffusion, recombination,
 * breakdown and capacitive terms. All of these terms depend on the internal voltage vd.
 * DiodeSettings extends TwoPinSettings and adds the model parameters, each registered, grouped and
 * given a default. The thermal voltage VT, derived from TNOM, scales every exponential.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.maxwell.util.PiecewiseExpressions;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Connection;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.circuit.CircuitDevice;

import java.util.HashMap;
import java.util.List;

public class Diode extends CircuitDevice implements VariableProvider {

  /**
   * Each of the 14 parameter names is registered in declareVariables, given a default in
   * applyDefaults and listed in the Model_parameters group, so a new parameter needs all three.
   */
  private static class DiodeSettings extends TwoPinSettings {
    @Override
    public void declareVariables(FeatureSettings settings, ApplContext context) {
      super.declareVariables(settings, context);
      settings.addDbVariable(SpiceDB.Var.BV).annotate().register();
      settings.addDbVariable(SpiceDB.Var.CJO).annotate().register();
      settings.addDbVariable(SpiceDB.Var.FC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IBV).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IKF).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IS).annotate().register();
      settings.addDbVariable(SpiceDB.Var.ISR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.M).annotate().register();
      settings.addDbVariable(SpiceDB.Var.N).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NBV).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.RS).annotate().register();
      settings.addDbVariable(SpiceDB.Var.TNOM).annotate().register();
      settings.addDbVariable(SpiceDB.Var.VJ).annotate().register();
    }

    @Override
    public void applyDefaults(FeatureSettings settings, ApplContext context) {
      super.applyDefaults(settings, context);
      // BV of inf makes the if(BV<inf, ...) in idbreak yield 0, so breakdown stays off until BV is
      // set; the inf default of IKF likewise removes the divisor in idhl.
      settings.setDefault(SpiceDB.Var.BV.name(), "inf");
      settings.setDefault(SpiceDB.Var.CJO.name(), "0");
      settings.setDefault(SpiceDB.Var.FC.name(), "0.5");
      settings.setDefault(SpiceDB.Var.IBV.name(), "1E-9");
      settings.setDefault(SpiceDB.Var.IKF.name(), "inf");
      settings.setDefault(SpiceDB.Var.IS.name(), "1E-13");
      // ISR of 0 zeroes the recombination term idrec by default.
      settings.setDefault(SpiceDB.Var.ISR.name(), "0");
      settings.setDefault(SpiceDB.Var.M.name(), "0.5");
      settings.setDefault(SpiceDB.Var.N.name(), "1");
      settings.setDefault(SpiceDB.Var.NBV.name(), "1");
      settings.setDefault(SpiceDB.Var.NR.name(), "2");
      settings.setDefault(SpiceDB.Var.RS.name(), "0");
      settings.setDefault(SpiceDB.Var.TNOM.name(), "298.15[K]");
      settings.setDefault(SpiceDB.Var.VJ.name(), "1.0");
    }

    @Override
    public void declareConnections(FeatureSettings settings, ApplContext context) {
      super.declareConnections(settings, context);
      settings.addGroup("Model_parameters",
              new String[]{SpiceDB.Var.BV.name(),   SpiceDB.Var.CJO.name(),
              SpiceDB.Var.FC.name(),    SpiceDB.Var.IBV.name(),
              SpiceDB.Var.IKF.name(),   SpiceDB.Var.IS.name(),
              SpiceDB.Var.ISR.name(),   SpiceDB.Var.M.name(),
              SpiceDB.Var.N.name(),     SpiceDB.Var.NBV.name(),
              SpiceDB.Var.NR.name(),    SpiceDB.Var.RS.name(),
              SpiceDB.Var.TNOM.name(),    SpiceDB.Var.VJ.name(),
              }).close();
    }
  }

  @Override
  public HashMap<String, List<String>> getPinNames() {
    return pinMap(new String[]{"p", "n"});
  }

  @Override
  protected SettingsHandler[] getHandlers() {
    return new SettingsHandler[]{new DiodeSettings()};
  }

  @Override
  protected String getTypeName() {
    return SpiceDB.Res.TwoPin.name();
  }

  @Override
  public VariableProvider[] getChildFeatures(PhysicsFeature feature, ApplContext context) {
    // Returns the device itself as its only variable provider.
    return new VariableProvider[]{this};
  }

  public void registerVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
  }

  public Diode(ApplContext context) {
    super(SpiceDB.Res.Diode, context);
  }

  public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
    Component comp = newComponent(componentName(feature), topModel, context);

    ComponentModel compModel = new ComponentModel(comp, "");

    comp.addVar(new ComponentVar("VT", ""));
    // VT = k_B*TNOM/e, about 25.7 mV at the default 298.15 K.
    compModel.addEq(new Equation("VT", "root.k_B_const*" + SpiceDB.Var.TNOM.name() + "/root.e_const"));

    // rsn is an internal pin: the first equation makes the current through rsn balance the current
    // at p, and the second puts the drop p.v-rsn.v = RS*p.i between them, so with RS at 0 the two
    // share a voltage.
    comp.addVar(new ComponentVar("rsn", "Pin"));
    compModel.addEq(new Equation("0", "p.i+rsn.i"));
    compModel.addEq(new Equation("p.v-rsn.v", SpiceDB.Var.RS.name() + "*p.i"));

    comp.addVar(new ComponentVar("idp", "Pin"));

    comp.addVar(new ComponentVar("vd", ""));
    // vd is measured from the internal node idp, after RS, to pin n, so every junction term sees
    // the voltage left after the resistor drop.
    compModel.addEq(new Equation("vd", "idp.v-n.v"));
    // The junction current is the sum of the diffusion, recombination and capacitive parts, less
    // the breakdown part, which flows in the reverse direction.
    compModel.addEq(new Equation("idp.i", "idhl+idrec-idbreak+icj"));

    comp.addVar(new ComponentVar("icj", ""));
    // Capacitive part: the piecewise expression in vd from CJO, VJ, M and FC, times d(vd,t), so it
    // vanishes while vd is steady.
    compModel.addEq(new Equation("icj", PiecewiseExpressions.piecewiseExpression("vd", SpiceDB.Var.CJO.name(), SpiceDB.Var.VJ.name(), SpiceDB.Var.M.name(), SpiceDB.Var.FC.name()) + "*d(vd,t)"));

    comp.addVar(new ComponentVar("idhl", ""));
    comp.addVar(new ComponentVar("idrec", ""));
    comp.addVar(new ComponentVar("idbreak", ""));

    // Diffusion current IS*(exp(vd/(N*VT))-1), divided by sqrt(1+IS/IKF*(exp(...)-1)) only when
    // IKF is finite; with defaults at vd = 0.6 V, 1e-13*exp(23.35) is about 1.39 mA.
    compModel.addEq(new Equation("idhl", SpiceDB.Var.IS.name() + "*(exp(vd/(" + SpiceDB.Var.N.name() + "*VT))-1)/if(" + SpiceDB.Var.IKF.name() + "<inf,sqrt(1+" + SpiceDB.Var.IS.name() + "/" + SpiceDB.Var.IKF.name() + "*(exp(vd/(" + SpiceDB.Var.N.name() + "*VT))-1)),1)"));

    // The added 0.005 keeps the base (1-vd/VJ)^2+0.005 above zero, at 0.005 when vd equals VJ, so
    // raising it to M/2 stays defined.
    compModel.addEq(new Equation("idrec", SpiceDB.Var.ISR.name() + "*(exp(vd/(" + SpiceDB.Var.NR.name() + "*VT))-1)*((1-vd/" + SpiceDB.Var.VJ.name() + ")^2+0.005)^(" + SpiceDB.Var.M.name() + "/2)"));
    // At vd = -BV the exponent is 0 and idbreak equals IBV, 1 nA by default; each further NBV*VT
    // of reverse voltage multiplies it by e.
    compModel.addEq(new Equation("idbreak", "if(" + SpiceDB.Var.BV.name() + "<inf," + SpiceDB.Var.IBV.name() + "*exp(-(vd+" + SpiceDB.Var.BV.name() + ")/(" + SpiceDB.Var.NBV.name() + "*VT)),0)"));

    // Joins the internal pin after RS to the junction pin idp, completing the path from p through
    // rsn and idp to n.
    compModel.addConn(new Connection("rsn", "idp"));

    comp.addModel(compModel);

    return comp;
  }
}
