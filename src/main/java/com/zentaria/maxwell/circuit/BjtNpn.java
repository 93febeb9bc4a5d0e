/*
 * Builds a bipolar transistor with pins c, b and e as equation-based sub-elements for the circuit
 * solver, and supplies the settings a user edits for it. BjtNpnSettings, returned by getHandlers,
 * declares the node vector aM and the model parameters, groups them and gives each a default.
 * createComponent then refers to those parameters by name inside equation strings. Three series
 * resistors lead from the external pins c.p, b.p and e.p to internal nodes. Between those nodes
 * sit two junction branches, a transport branch and two capacitive branches. All currents scale
 * with AREA and use the thermal voltage VT derived from TNOM.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.maxwell.util.PiecewiseExpressions;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Connection;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.circuit.DeviceVariable;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.List;

public class BjtNpn extends CircuitDevice implements VariableProvider {

  /**
   * The same 27 parameter names appear in the Model_parameters group, get a registered variable in
   * declareVariables and get a default in applyDefaults, so a new parameter needs adding in all
   * three places.
   */
  private static class BjtNpnSettings implements SettingsHandler {
    public void declareConnections(FeatureSettings settings, ApplContext context) {
      settings.addGroup("Node_connections",
              new String[]{PhysicsDB.Res.aM.name()}).close();
      settings.addGroup("Model_parameters",
              new String[]{SpiceDB.Var.BF.name(), SpiceDB.Var.BR.name(),
              SpiceDB.Var.CJC.name(), SpiceDB.Var.FC.name(),
              SpiceDB.Var.IKF.name(), SpiceDB.Var.IKR.name(),
              SpiceDB.Var.IS.name(), SpiceDB.Var.ISC.name(),
              SpiceDB.Var.ISE.name(), SpiceDB.Var.MJC.name(),
              SpiceDB.Var.NC.name(), SpiceDB.Var.NE.name(),
              SpiceDB.Var.NF.name(), SpiceDB.Var.NR.name(),
              SpiceDB.Var.RB.name(), SpiceDB.Var.RBM.name(),
              SpiceDB.Var.RC.name(), SpiceDB.Var.RE.name(),
              SpiceDB.Var.VAF.name(), SpiceDB.Var.VAR.name(),
              SpiceDB.Var.VJC.name(), SpiceDB.Var.VJE.name(),
              SpiceDB.Var.AREA.name(), SpiceDB.Var.XCJC.name(),
              SpiceDB.Var.TNOM.name(), SpiceDB.Var.MJE.name(),
              SpiceDB.Var.CJE.name()}).
              close();
    }

    public void declareVariables(FeatureSettings settings, ApplContext context) {
      // aM holds three node entries, matching the three pins c.p, b.p and e.p returned by
      // getPinNames.
      settings.addVectorVariable(PhysicsDB.Res.aM.name(), new VectorSpec(3, SpiceDB.Res.nodes.descr())).setShowFull(true).annotate().register().end();

      settings.addDbVariable(SpiceDB.Var.AREA).annotate().register();
      settings.addDbVariable(SpiceDB.Var.BF).annotate().register();
      settings.addDbVariable(SpiceDB.Var.BR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.CJC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.CJE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.FC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IKF).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IKR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.IS).annotate().register();
      settings.addDbVariable(SpiceDB.Var.ISC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.ISE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.MJC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.MJE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NF).annotate().register();
      settings.addDbVariable(SpiceDB.Var.NR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.RB).annotate().register();
      settings.addDbVariable(SpiceDB.Var.RBM).annotate().register();
      settings.addDbVariable(SpiceDB.Var.RC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.RE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.VAF).annotate().register();
      settings.addDbVariable(SpiceDB.Var.VAR).annotate().register();
      settings.addDbVariable(SpiceDB.Var.VJC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.VJE).annotate().register();
      settings.addDbVariable(SpiceDB.Var.XCJC).annotate().register();
      settings.addDbVariable(SpiceDB.Var.TNOM).annotate().register();
    }

    public void preInit(FeatureSettings settings, ApplContext context) {
    }

    public void postProcess(FeatureSettings settings, ApplContext context) {
    }

    public void applyDefaults(FeatureSettings settings, ApplContext context) {
      settings.setDefaultArray(PhysicsDB.Res.aM.name(), new String[]{"2", "1", "0"});

      settings.setDefault(SpiceDB.Var.BF.name(), "100");
      settings.setDefault(SpiceDB.Var.BR.name(), "1");
      settings.setDefault(SpiceDB.Var.CJC.name(), "0");
      settings.setDefault(SpiceDB.Var.FC.name(), "0.5");
      // inf works as an off switch: each if(X<inf, ..., 0) in createComponent drops the IKF, IKR,
      // VAF or VAR term while that parameter stays inf.
      settings.setDefault(SpiceDB.Var.IKF.name(), "inf");
      settings.setDefault(SpiceDB.Var.IKR.name(), "inf");
      settings.setDefault(SpiceDB.Var.IS.name(), "1E-15");
      settings.setDefault(SpiceDB.Var.ISC.name(), "0");
      settings.setDefault(SpiceDB.Var.ISE.name(), "0");
      // Defaults are passed as text, so fractions such as 1/3 and unit-tagged values such as
      // 298.15[K] stay expressions rather than Java numbers.
      settings.setDefault(SpiceDB.Var.MJC.name(), "1/3");
      settings.setDefault(SpiceDB.Var.NC.name(), "2");
      settings.setDefault(SpiceDB.Var.NE.name(), "1.4");
      settings.setDefault(SpiceDB.Var.NF.name(), "1");
      settings.setDefault(SpiceDB.Var.NR.name(), "1");
      settings.setDefault(SpiceDB.Var.RB.name(), "0");
      settings.setDefault(SpiceDB.Var.RBM.name(), "0");
      settings.setDefault(SpiceDB.Var.RC.name(), "0");
      settings.setDefault(SpiceDB.Var.RE.name(), "0");
      settings.setDefault(SpiceDB.Var.VAF.name(), "inf");
      settings.setDefault(SpiceDB.Var.VAR.name(), "inf");
      settings.setDefault(SpiceDB.Var.VJC.name(), "0.71");
      settings.setDefault(SpiceDB.Var.VJE.name(), "0.71");
      settings.setDefault(SpiceDB.Var.AREA.name(), "1");
      settings.setDefault(SpiceDB.Var.XCJC.name(), "1");
      settings.setDefault(SpiceDB.Var.TNOM.name(), "298.15[K]");
      settings.setDefault(SpiceDB.Var.MJE.name(), "1/3");
      settings.setDefault(SpiceDB.Var.CJE.name(), "0");
    }
  }

  public BjtNpn(ApplContext context) {
    super(SpiceDB.Res.BjtNpn, context);
  }

  public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
    Component comp = newComponent(componentName(feature), topModel, context);

    ComponentModel compModel = new ComponentModel(comp, "");

    comp.addVar(new ComponentVar("VT", ""));
    // VT = k_B*TNOM/e from the root constants; at the default TNOM of 298.15 K it is about 25.7
    // mV, the scale every exp(v/(N*VT)) below divides by.
    compModel.addEq(new Equation("VT", "root.k_B_const*" + SpiceDB.Var.TNOM.name() + "/root.e_const"));

    // r is built from two factors, 1/(2*(1-ibc.v/VAF-ibe.v/VAR)) and 1+sqrt(1+4*IS*(terms over
    // IKF*AREA and IKR*AREA)); r divides the transport current and scales the base resistance.
    // With all four limits at inf, r = (1/2)*(1+sqrt(1)) = 1, so ice becomes
    // AREA*IS*(exp(ibe.v/(NF*VT))-exp(ibc.v/(NR*VT))) and rb becomes RB/AREA.
    String r = "(1/(2*(1-if(" + SpiceDB.Var.VAF.name() + "<inf,ibc.v/" + SpiceDB.Var.VAF.name() + ",0)-if(" + SpiceDB.Var.VAR.name() + "<inf,ibe.v/" + SpiceDB.Var.VAR.name() + ",0)))*" +
            "(1+sqrt(1+4*" + SpiceDB.Var.IS.name() + "*(if(" + SpiceDB.Var.IKF.name() + "<inf,(exp(ibe.v/(" + SpiceDB.Var.NF.name() + "*VT))-1)/(" + SpiceDB.Var.IKF.name() + "*" + SpiceDB.Var.AREA.name() + "),0)+" +
            "if(" + SpiceDB.Var.IKR.name() + "<inf,(exp(ibc.v/(" + SpiceDB.Var.NR.name() + "*VT))-1)/(" + SpiceDB.Var.IKR.name() + "*" + SpiceDB.Var.AREA.name() + "),0)))))";

    // Each TwoPin has a voltage .v and a current .i; c, e and b are series resistors whose p ends
    // are the external pins and whose n ends are the internal nodes the other branches attach to.
    comp.addVar(new ComponentVar("c", "TwoPin"));
    // Resistance is RC/AREA, so doubling AREA halves it; with the default RC of 0, c.v is 0 and
    // c.n sits at the pin voltage.
    compModel.addEq(new Equation("c.v", SpiceDB.Var.RC.name() + "/" + SpiceDB.Var.AREA.name() + "*c.i"));  // rc

    comp.addVar(new ComponentVar("e", "TwoPin"));
    compModel.addEq(new Equation("e.v", SpiceDB.Var.RE.name() + "/" + SpiceDB.Var.AREA.name() + "*e.i"));  // re

    comp.addVar(new ComponentVar("b", "TwoPin"));
    // Base resistance is (RBM+(RB-RBM)/r)/AREA and moves from RB toward RBM as r grows; for
    // example, RB=100, RBM=10, r=2 and AREA=1 give 10+90/2 = 55 ohm.
    compModel.addEq(new Equation("b.v", "(" + SpiceDB.Var.RBM.name() + "+(" + SpiceDB.Var.RB.name() + "-" + SpiceDB.Var.RBM.name() + ")" + "/" + r + ")" + "/" + SpiceDB.Var.AREA.name() + "*b.i"));  // rb

    comp.addVar(new ComponentVar("ibe", "TwoPin"));
      // An ideal part with IS/BF and NF plus a second part with ISE and NE, which the default ISE
      // of 0 removes; at ibe.v = 0.6 V with defaults, 1e-17*exp(0.6/0.0257) is about 0.14
      // microampere.
      compModel.addEq(new Equation("ibe.i", SpiceDB.Var.AREA.name() + "*(" + SpiceDB.Var.IS.name() + "/" + SpiceDB.Var.BF.name() + "*(exp(ibe.v/(" + SpiceDB.Var.NF.name() + "*VT))-1)+" + SpiceDB.Var.ISE.name() + "*(exp(ibe.v/(" + SpiceDB.Var.NE.name() + "*VT))-1))"));
      // Branch ends go to the internal n nodes, not the pins, so the series resistors stay in
      // every current path.
      compModel.addConn(new Connection("b.n", "ibe.p"));
      compModel.addConn(new Connection("e.n", "ibe.n"));

    comp.addVar(new ComponentVar("ibc", "TwoPin"));
      // Same form as the ibe branch, using BR, NR, ISC and NC; with the default BR of 1, the ideal
      // part is AREA*IS*(exp(ibc.v/(NR*VT))-1).
      compModel.addEq(new Equation("ibc.i", SpiceDB.Var.AREA.name() + "*(" + SpiceDB.Var.IS.name() + "/" + SpiceDB.Var.BR.name() + "*(exp(ibc.v/(" + SpiceDB.Var.NR.name() + "*VT))-1)+" + SpiceDB.Var.ISC.name() + "*(exp(ibc.v/(" + SpiceDB.Var.NC.name() + "*VT))-1))"));
      compModel.addConn(new Connection("b.n", "ibc.p"));
      compModel.addConn(new Connection("c.n", "ibc.n"));

    comp.addVar(new ComponentVar("ice", "TwoPin"));
      // The transport current uses the ibe and ibc branch voltages rather than its own ice.v,
      // which couples the two junctions, and it is divided by r.
      compModel.addEq(new Equation("ice.i", SpiceDB.Var.AREA.name() + "*(" + SpiceDB.Var.IS.name() + "*(exp(ibe.v/(" + SpiceDB.Var.NF.name() + "*VT))-exp(ibc.v/(" + SpiceDB.Var.NR.name() + "*VT)))/" + r + ")"));
      compModel.addConn(new Connection("c.n", "ice.p"));
      compModel.addConn(new Connection("e.n", "ice.n"));

    comp.addVar(new ComponentVar("cjbe", "TwoPin"));
      // The PiecewiseExpressions term built from CJE, VJE, MJE and FC is multiplied by
      // d(cjbe.v,t), so this branch carries current only while its voltage changes.
      compModel.addEq(new Equation("cjbe.i", SpiceDB.Var.AREA.name() + "*" + PiecewiseExpressions.piecewiseExpression("cjbe.v", SpiceDB.Var.CJE.name(), SpiceDB.Var.VJE.name(), SpiceDB.Var.MJE.name(), SpiceDB.Var.FC.name()) + "*d(cjbe.v,t)"));
      compModel.addConn(new Connection("b.n", "cjbe.p"));
      compModel.addConn(new Connection("e.n", "cjbe.n"));

    comp.addVar(new ComponentVar("cjbc", "TwoPin"));
      // The b-c capacitance is also scaled by XCJC, which defaults to 1.
      compModel.addEq(new Equation("cjbc.i", SpiceDB.Var.AREA.name() + "*" + SpiceDB.Var.XCJC.name() + "*" + PiecewiseExpressions.piecewiseExpression("cjbc.v", SpiceDB.Var.CJC.name(), SpiceDB.Var.VJC.name(), SpiceDB.Var.MJC.name(), SpiceDB.Var.FC.name()) + "*d(cjbc.v,t)"));
      compModel.addConn(new Connection("b.n", "cjbc.p"));
      compModel.addConn(new Connection("c.n", "cjbc.n"));

    comp.addModel(compModel);

    return comp;
  }

  @Override
  public HashMap<String, List<String>> getPinNames() {
    // External pins are the p ends of the three series resistors; every internal element hangs on
    // their n ends.
    return pinMap(new String[]{"c.p", "b.p", "e.p"});
  }

  @Override
  protected SettingsHandler[] getHandlers() {
    return new SettingsHandler[]{new BjtNpnSettings()};
  }

  protected String getTypeName() {
    return null;
  }

  @Override
  public VariableProvider[] getChildFeatures(PhysicsFeature feature, ApplContext context) {

    // Returns the device itself as its only variable provider, so the variables come from
    // registerVariables below.
    return new VariableProvider[]{this};
  }

  public void registerVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    // Registers three device variables, c_p_i, b_p_i and e_p_i, one for each of the three pins in
    // getPinNames.
    model.registerVariable(new DeviceVariable(feature, SpiceDB.Var.c_p_i), feature,
            VariableInfo.xmesh(feature));
    model.registerVariable(new DeviceVariable(feature, SpiceDB.Var.b_p_i), feature,
            VariableInfo.xmesh(feature));
    model.registerVariable(new DeviceVariable(feature, SpiceDB.Var.e_p_i), feature,
            VariableInfo.xmesh(feature));
  }
}
