/*
 * Turns an inductor feature into a simulation component with one equation linking voltage v to
 * current i through inductance L, and the form of that equation depends on the analysis type. The
 * constructor registers the SpiceDB inductor resource. createComponent builds the component and
 * its model, getPinMap exposes the pins p and n, and registerOutputs publishes v and i as device
 * variables. The nested settings class adds an L parameter (default 1[mH]) and a parameter i to
 * the inherited two-pin settings, and groups both as device parameters.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ComponentContributor;
import com.zentaria.applapi.FeatureBuilder;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.VariableContext;
import com.zentaria.applapi.util.IntExpression;
import com.zentaria.applapi.variables.VarExpression;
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

/**
 * Inductor device
 */
public class InductorDevice extends CircuitDevice implements ComponentContributor {

    public InductorDevice(ApplContext context) {
        super(SpiceDB.Res.Inductor, context);
    }

    @Override
    public Component createComponent(Appl2Model model, ApplContext context, Component topModel, PhysicsFeature feature) {
        // The component name comes from the feature, so each feature gets its own component under
        // topModel.
        Component comp = newComponent(componentName(feature), topModel, context);
        // The scope ties the lookup of the h variable, used in the frequency branch, to this
        // model.
        VariableContext scope = new VariableContext(model);

        // L is referenced by its MaxwellDB name and i by a plain name. Both stay symbolic until
        // the equation string is rendered.
        VarExpression l = new VarExpression(MaxwellDB.Var.L.name());
        VarExpression i = new VarExpression("i");

        ComponentModel compModel = new ComponentModel(comp, "");
        // With a frequency analysis the expression is root.j times h times L times i. Otherwise it
        // is L times the derivative of i. Exactly one equation is added either way, so v is
        // defined once.
        if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            VarExpression omega = new VarExpression(scope, VariableDB.ApiVar.h.name());
            VarExpression j = new VarExpression("root.j");
            // The product is built left to right. Select with index 0 is then applied, and the
            // result is rendered with toString and paired with v.
            compModel.addEq(new Equation(j.times(omega).times(l).times(i).select(new int[]{0}).toString(), "v"));
        } else {
            // Here i is differentiated with the index-0 argument before it is multiplied by L. The
            // same select-and-render step follows.
            compModel.addEq(new Equation(l.times(i.diff(new IntExpression(0))).select(new int[]{0}).toString(), "v"));
        }

        // The model must be attached before returning, or the component carries no equation.
        comp.addModel(compModel);
        return comp;
    }

    @Override
    public HashMap<String, List<String>> getPinMap() {
        return mapPins(new String[]{"p", "n"});
    }

    @Override
    protected String getTypeName() {
        return SpiceDB.Res.TwoPin.name();
    }

    @Override
    protected FeatureSettings[] createSettings() {
        return new FeatureSettings[]{new InductorSettings()};
    }

    @Override
    public ComponentContributor[] getListeners(PhysicsFeature feature, ApplContext context) {
        // This device is the only contributor, so component creation for the feature runs on this
        // instance.
        return new ComponentContributor[]{this};
    }

    @Override
    public void registerOutputs(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        // Both outputs use the feature's xmesh variable info.
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.v), feature, VariableInfo.xmesh(feature));
        model.addVariable(new DeviceVariable(feature, SpiceDB.Var.i), feature, VariableInfo.xmesh(feature));
    }

    /**
     * Each override calls super first, so the inherited two-pin defaults, variables and groups
     * exist before the inductor-specific entries are added.
     */
    private static class InductorSettings extends TwoPinSettings {
        @Override
        public void setDefaults(FeatureBuilder ui, ApplContext context) {
            super.setDefaults(ui, context);
            // The unit suffix is part of the default expression string.
            ui.setDefault(MaxwellDB.Var.L.name(),"1[mH]");
        }
        
        @Override
        public void defineVariables(FeatureBuilder ui, ApplContext context) {
            super.defineVariables(ui,context);
            ui.define(MaxwellDB.Var.L);
            // i is defined with the spec of SpiceDB's IL0 variable rather than its own.
            ui.define("i", SpiceDB.Var.IL0.spec());
        }
        
        @Override
        public void addParameterGroups(FeatureBuilder ui, ApplContext context) {
            super.addParameterGroups(ui, context);
            // L and i share one group, and end() closes it.
            ui.addGroup("Device_parameters",new String[]{MaxwellDB.Var.L.name(), "i"}).end();
        }
    }
}
