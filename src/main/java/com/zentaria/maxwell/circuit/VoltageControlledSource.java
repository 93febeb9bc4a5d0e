/*
 * Models a controlled source whose driven quantity equals gain times the voltage between two
 * sensing pins. The constructor picks the driven quantity: v for the voltage-controlled voltage
 * source resource, and i for any other type passed in. createComponent adds the sensing pins sp
 * and sn, writes the control equation and forces both sensing currents to zero. getPinMap exposes
 * p, n, sp and sn. The nested settings class defines the four-entry node vector and the gain
 * parameter, which defaults to 1.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ComponentContributor;
import com.zentaria.applapi.FeatureBuilder;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.circuit.DeviceVariable;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.List;

/**
 * Voltage controlled source device
 */
public class VoltageControlledSource extends CircuitDevice implements ComponentContributor {

    /**
     * Name of the quantity driven by the control law. It is fixed at construction and read by
     * createComponent.
     */
    protected String variableName;

    public VoltageControlledSource(ResourceDataBase type, ApplContext context) {
        super(type, context);
        // Only an exact match with the voltage-voltage resource selects v, and every other type
        // falls back to i.
        this.variableName = type.equals(SpiceDB.Res.VoltageVoltageSource)?"v":"i";
    }

    @Override
    public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
        Component comp = newComponent(componentName(feature), topModel, context);

        ComponentModel compModel = new ComponentModel(comp, "");

        // add pins for control signal source
        comp.addVar(new ComponentVar("sp", "Pin"));
        // The sensing pins are plain Pin variables, separate from the p and n of the two-pin base.
        comp.addVar(new ComponentVar("sn", "Pin"));

        // Example: with gain 2, sp.v = 3 and sn.v = 1, the driven quantity becomes 2·(3−1) = 4.
        compModel.addEq(new Equation(variableName, new StringBuilder().append(SpiceDB.Res.gain.name()).append("*(sp.v-sn.v)").toString()));
        // Zero current at both sensing pins keeps them from loading the controlling nodes and
        // gives each of their currents a defining equation.
        compModel.addEq(new Equation("sp.i", "0"));
        compModel.addEq(new Equation("sn.i", "0"));

        comp.addModel(compModel);
        return comp;
    }

    @Override
    public HashMap<String, List<String>> getPinMap() {
        // Four pins, matching the four entries of the node vector defined in the settings.
        return mapPins(new String[]{"p", "n", "sp", "sn"});
    }

    @Override
    protected String getTypeName() {
        // Reports TwoPin as the type whichever quantity the constructor chose.
        return "TwoPin";
    }

    @Override
    protected FeatureSettings[] createSettings() {
        return new FeatureSettings[]{new VoltageSourceSettings()};
    }

    @Override
    public ComponentContributor[] getListeners(PhysicsFeature feature, ApplContext context) {
        return new ComponentContributor[]{this};
    }

    @Override
    public void registerOutputs(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        // Both v and i are registered, whichever one the control law drives.
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.v), feature, VariableInfo.xmesh(feature));
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.i), feature, VariableInfo.xmesh(feature));
    }

    /**
     * Package-private and static, so other classes in this package can create it without a source
     * instance.
     */
    static class VoltageSourceSettings implements FeatureSettings {

        @Override
        public void setDefaults(FeatureBuilder ui, ApplContext context) {
            // The four node entries match the length-4 VectorSpec in defineVariables.
            ui.setDefaultVector(PhysicsDB.Res.aM.name(), new String[]{"1", "0", "2", "0"});
            ui.setDefault(SpiceDB.Res.gain.name(), "1");
        }

        @Override
        public void addParameterGroups(FeatureBuilder ui, ApplContext context) {
            ui.addGroup("Node_connections", new String[]{PhysicsDB.Res.aM.name()}).end();
            ui.addGroup("Device_parameters", new String[]{SpiceDB.Res.gain.name()}).end();
        }

        @Override
        public void defineVariables(FeatureBuilder ui, ApplContext context) {
            ui.define(PhysicsDB.Res.aM.name(), new VectorSpec(4, SpiceDB.Res.nodes.descr())).annotate().compact().apply();
            // gain is defined by name with its resource description rather than through a SpiceDB
            // variable spec.
            ui.define(SpiceDB.Res.gain.name(), SpiceDB.Res.gain.descr());
        }

        /**
         * prepare and teardown have no work to do here.
         */
        @Override
        public void prepare(FeatureBuilder ui, ApplContext context) {
        }

        @Override
        public void teardown(FeatureBuilder ui, ApplContext context) {
        }
    }
}
