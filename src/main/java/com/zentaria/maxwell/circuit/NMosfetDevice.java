/*
 * Builds an n-channel MOSFET as a network of named two-pin sub-elements whose equations are
 * written as strings. createComponent declares a thermal-voltage variable VT and series resistors
 * d, s, g and b on the four terminals. It then adds overlap capacitors, the channel current source
 * ids, an optional drain-source resistor rds, bulk diodes and a bulk-drain junction capacitance,
 * and wires each one between the inner n nodes of the terminal resistors. The outer terminals are
 * the p pins of d, g, s and b, which getPinMap exposes. The nested settings class supplies
 * defaults, definitions and grouping for every parameter the equations reference, plus a
 * four-entry node vector.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ComponentContributor;
import com.zentaria.applapi.FeatureBuilder;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.maxwell.util.PiecewiseExpressions;
import com.zentaria.maxwell.util.SpiceDB;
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

/**
 * NMosfet device
 */
public class NMosfetDevice extends CircuitDevice implements ComponentContributor {

    public NMosfetDevice(ApplContext context) {
        super(SpiceDB.Res.MosfetN, context);
    }

    @Override
    public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
        Component comp = newComponent(componentName(feature), topModel, context);

        ComponentModel compModel = new ComponentModel(comp, "");

        // create vt var
        comp.addVar(new ComponentVar("VT", ""));
        // VT equals k_B times TNOM divided by e. With the default TNOM of 298.15 K this gives
        // about 0.0257 V, the scale used in both diode exponentials.
        compModel.addEq(new Equation("VT", "root.k_B_const*TNOM/root.e_const"));

        comp.addVar(new ComponentVar("d", "TwoPin"));
        // Each terminal resistor obeys Ohm's law. At the default value 0 its voltage drop is zero,
        // so its outer p pin and inner n node sit at the same potential.
        compModel.addEq(new Equation("d.v", "RD*d.i"));

        comp.addVar(new ComponentVar("s", "TwoPin"));
        compModel.addEq(new Equation("s.v", "RS*s.i"));

        comp.addVar(new ComponentVar("g", "TwoPin"));
        compModel.addEq(new Equation("g.v", "RG*g.i"));

        comp.addVar(new ComponentVar("b", "TwoPin"));
        compModel.addEq(new Equation("b.v", "RB*b.i"));

        comp.addVar(new ComponentVar("cgs", "TwoPin"));
        // Gate-source overlap current is CGSO times W times dv/dt. It runs from the inner gate
        // node to the inner source node, and cgd mirrors it toward the drain.
        compModel.addEq(new Equation("cgs.i", "CGSO*W*d(cgs.v,t)"));
        compModel.addConn(new Connection("g.n", "cgs.p"));
        compModel.addConn(new Connection("s.n", "cgs.n"));

        comp.addVar(new ComponentVar("cgd", "TwoPin"));
        compModel.addEq(new Equation("cgd.i", "CGDO*W*d(cgd.v,t)"));
        compModel.addConn(new Connection("g.n", "cgd.p"));
        compModel.addConn(new Connection("d.n", "cgd.n"));

        comp.addVar(new ComponentVar("vgth", ""));
        // vgth is the voltage across cgs (gate to source) minus a threshold of VTO +
        // GAMMA·(sqrt(PHI − ibs.v) − sqrt(PHI)). ibs.v is the bulk-source voltage, so the
        // threshold moves with it. With the defaults VTO 0, GAMMA 1, PHI 0.5 and ibs.v = 0, the
        // threshold is 0.
        compModel.addEq(new Equation("vgth", "cgs.v-(VTO+GAMMA*(" + "sqrt(PHI-ibs.v)-sqrt(PHI)))"));

        comp.addVar(new ComponentVar("ids", "TwoPin"));
        StringBuilder sbIds = new StringBuilder();
        // If ids.v (drain to source) is below vgth, the linear form
        // (W/L)(KP/2)(1+LAMBDA·vds)·vds·(2·vgth−vds) applies. Otherwise the current is
        // (W/L)(KP/2)(1+LAMBDA·vds)·vgth² when vgth ≥ 0, and 0 when vgth is negative. Example with
        // the defaults (W/L = 1, KP = 2E-5, LAMBDA = 0) and vgth = 1 V: vds = 0.5 V gives
        // 1E-5·0.5·1.5 = 7.5E-6 A, and vds = 2 V gives 1E-5 A.
        sbIds.append("if(ids.v<vgth,");
        sbIds.append("(W/L)*(KP/2)*(1+LAMBDA*ids.v)*ids.v*(2*vgth-ids.v)");
        sbIds.append(",");
        sbIds.append("if(vgth>=0,(W/L)*(KP/2)*(1+LAMBDA*ids.v)*vgth^2,0)");
        sbIds.append(")");
        compModel.addEq(new Equation("ids.i", sbIds.toString()));
        compModel.addConn(new Connection("d.n", "ids.p"));
        compModel.addConn(new Connection("s.n", "ids.n"));

        comp.addVar(new ComponentVar("rds", "TwoPin"));
        // RDS defaults to inf, and this guard then gives the branch zero current instead of
        // dividing by infinity. Any finite RDS makes it an ordinary resistor between the inner
        // drain and source nodes.
        compModel.addEq(new Equation("rds.i", "if(RDS<inf,rds.v/RDS,0)"));
        compModel.addConn(new Connection("d.n", "rds.p"));
        compModel.addConn(new Connection("s.n", "rds.n"));

        comp.addVar(new ComponentVar("ibd", "TwoPin"));
        // Diode current is IS·(exp(v/(N·VT)) − 1), with the anode on the inner bulk node and the
        // cathode on the inner drain node. ibs below repeats this toward the source.
        compModel.addEq(new Equation("ibd.i", "IS*(exp(ibd.v/(N*VT))-1)"));
        compModel.addConn(new Connection("b.n", "ibd.p"));
        compModel.addConn(new Connection("d.n", "ibd.n"));

        comp.addVar(new ComponentVar("cjbd", "TwoPin"));
        // The capacitance value is a piecewise expression in cjbd.v built from CBD, PB, MJ and FC,
        // and it is multiplied by dv/dt. Only the bulk-drain side gets such a junction capacitor.
        compModel.addEq(new Equation("cjbd.i", PiecewiseExpressions.piecewiseExpression("cjbd.v", "CBD", "PB", "MJ", "FC") + "*d(cjbd.v,t)"));
        compModel.addConn(new Connection("b.n", "cjbd.p"));
        compModel.addConn(new Connection("d.n", "cjbd.n"));

        comp.addVar(new ComponentVar("ibs", "TwoPin"));
        compModel.addEq(new Equation("ibs.i", "IS*(exp(ibs.v/(N*VT))-1)"));
        compModel.addConn(new Connection("b.n", "ibs.p"));
        compModel.addConn(new Connection("s.n", "ibs.n"));

        comp.addVar(new ComponentVar("cgb", "TwoPin"));
        // Gate-bulk overlap scales with length L, whereas gate-source and gate-drain overlap scale
        // with width W.
        compModel.addEq(new Equation("cgb.i", "CGBO*L*d(cgb.v,t)"));
        compModel.addConn(new Connection("g.n", "cgb.p"));
        compModel.addConn(new Connection("b.n", "cgb.n"));

        comp.addModel(compModel);
        return comp;
    }

    @Override
    public HashMap<String, List<String>> getPinMap() {
        // Exposes the outer p pins of the four terminal resistors, in the order d, g, s, b.
        return mapPins(new String[]{"d.p", "g.p", "s.p", "b.p"});
    }

    @Override
    protected FeatureSettings[] createSettings() {
        return new FeatureSettings[]{new MosfetSettings()};
    }

    @Override
    protected String getTypeName() {
        return null;
    }

    @Override
    public ComponentContributor[] getListeners(PhysicsFeature feature, ApplContext context) {
        return new ComponentContributor[]{this};
    }

    @Override
    public void registerOutputs(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        // Only the drain, gate and source terminal currents are published; the bulk current has no
        // output.
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.d_p_i), feature, VariableInfo.xmesh(feature));
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.g_p_i), feature, VariableInfo.xmesh(feature));
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.s_p_i), feature, VariableInfo.xmesh(feature));
    }

    /**
     * Implements FeatureSettings directly instead of the two-pin settings, so every parameter is
     * listed here and prepare and teardown are left empty.
     */
    private static class MosfetSettings implements FeatureSettings {

        @Override
        public void prepare(FeatureBuilder ui, ApplContext context) {
        }

        @Override
        public void setDefaults(FeatureBuilder ui, ApplContext context) {
            // The node vector has four entries, matching the length-4 VectorSpec in
            // defineVariables.
            ui.setDefaultVector(PhysicsDB.Res.aM.name(), new String[]{"2", "1", "0", "0"});

            // With zero overlap capacitances the gate capacitors carry no current, and zero
            // terminal resistances drop no voltage.
            ui.setDefault("CBD", "0");
            ui.setDefault("CGDO", "0");
            ui.setDefault("CGSO", "0");
            ui.setDefault("CGBO", "0");
            ui.setDefault("FC", "0.5");
            ui.setDefault("IS", "1E-13");
            // L and W form the W/L ratio in the channel current, and the equal defaults make it 1.
            ui.setDefault("L", "50E-6");
            ui.setDefault("MJ", "0.5");
            ui.setDefault("N", "1");
            ui.setDefault("PB", "0.75");
            ui.setDefault("RB", "0");
            ui.setDefault("RD", "0");
            // inf is the value the rds equation tests against to switch that branch off.
            ui.setDefault("RDS", "inf");
            ui.setDefault("RG", "0");
            ui.setDefault("RS", "0");
            ui.setDefault("W", "50E-6");

            ui.setDefault("GAMMA", "1");
            ui.setDefault("KP", "2E-5");
            ui.setDefault("LAMBDA", "0");
            ui.setDefault("PHI", "0.5");
            ui.setDefault("VTO", "0");
            // TNOM carries an explicit unit and feeds only VT.
            ui.setDefault("TNOM", "298.15[K]");
        }

        @Override
        public void addParameterGroups(FeatureBuilder ui, ApplContext context) {
            ui.addGroup("Node_connections", new String[]{PhysicsDB.Res.aM.name()}).end();
            // Lists the same 22 names as setDefaults, in the same order.
            ui.addGroup("Model_parameters", new String[]{"CBD", "CGDO", "CGSO", "CGBO",
                        "FC", "IS", "L", "MJ", "N", "PB", "RB", "RD", "RDS", "RG", "RS", "W",
                        "GAMMA", "KP", "LAMBDA", "PHI", "VTO", "TNOM"}).end();
        }

        @Override
        public void defineVariables(FeatureBuilder ui, ApplContext context) {
            // The node vector is shown in full here, which the controlled source's node vector
            // does not request.
            ui.define(PhysicsDB.Res.aM.name(), new VectorSpec(4, SpiceDB.Res.nodes.descr())).setShowFull(true).annotate().compact().apply();

            ui.define(SpiceDB.Var.CBD);
            ui.define(SpiceDB.Var.CGDO);
            ui.define(SpiceDB.Var.CGSO);
            ui.define(SpiceDB.Var.CGBO);
            ui.define(SpiceDB.Var.FC);
            ui.define(SpiceDB.Var.IS);
            ui.define(SpiceDB.Var.L);
            ui.define(SpiceDB.Var.MJ);
            ui.define(SpiceDB.Var.N);
            ui.define(SpiceDB.Var.PB);
            ui.define(SpiceDB.Var.RB);
            ui.define(SpiceDB.Var.RD);
            ui.define(SpiceDB.Var.RDS);
            ui.define(SpiceDB.Var.RG);
            ui.define(SpiceDB.Var.RS);
            ui.define(SpiceDB.Var.W);

            ui.define(SpiceDB.Var.GAMMA);
            // Only KP and LAMBDA get explicit units. The others keep what their SpiceDB
            // definitions carry.
            ui.define(SpiceDB.Var.KP).setUnit("A/V^2");
            ui.define(SpiceDB.Var.LAMBDA).setUnit("1/V");
            ui.define(SpiceDB.Var.PHI);
            ui.define(SpiceDB.Var.VTO);
            ui.define(SpiceDB.Var.TNOM);
        }

        @Override
        public void teardown(FeatureBuilder ui, ApplContext context) {
        }
    }
}
