/*
 * Turns a terminal feature into global terminal quantities: voltage V0, plus charge Q0 or current
 * I0 depending on the chargeMode flag. Each global name is suffixed with the terminal name. A
 * terminal is driven by voltage, by its current or charge, or by a circuit input. defineVariables
 * builds the matching expressions, getAssignments re-states the user value as a right-hand side,
 * and setupDerived adds a charge ODE for circuit terminals in charge mode. selectTerminalValue
 * lets a terminal sweep excite one terminal at a time, and the nested settings classes lay out
 * inputs, defaults, visibility and allowed terminal types using the same chargeMode.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DerivedVariableMaker;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.FeatureSettingsBuilder;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.VariableDeclaration;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.derived.AssignedVariable;
import com.zentaria.applapi.ports.PortVariableUpdater;
import com.zentaria.applapi.util.FeatureInputs;
import com.zentaria.applapi.util.ModelInputSettings;
import com.zentaria.applapi.util.TimeDerivative;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.NamedVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.PortSweepFeature;
import com.zentaria.maxwell.makers.SuffixedVariable;
import com.zentaria.maxwell.makers.TerminalVoltage;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

import java.util.Vector;

public class TerminalFeature extends FloatingPotential implements DerivedVariableMaker
{
    /**
     * chargeMode picks the charge form (Q0) over the current form (I0) for the whole
     * feature.
     */
    public TerminalFeature(ApplContext appContext, boolean chargeMode) {
        super(MaxwellDB.Res.Terminal, appContext, chargeMode);
    }

    public DerivedVariableMaker[] getDerivedMakers(PhysicsFeature physicsFeature, final ApplContext applMode) throws FlException{
        DerivedVariableMaker[] derivedValues;
        // When V0 is active only the V0 assignment and this maker are returned; otherwise a
        // TerminalVoltage for Q0 or I0 goes between them, keyed by the terminal name and the
        // scoped tag.
        if (physicsFeature.isActive(MaxwellDB.Var.V0.name())) {
            derivedValues = new DerivedVariableMaker[] { new AssignedVariable(MaxwellDB.Var.V0, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.GLOBAL }), this };
        }
        else {
            // Q0 in the charge form, I0 otherwise. The same choice is repeated in getAssignments
            // and defineVariables and must stay in step with them.
            final MaxwellDB.Var currentVar = this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
            derivedValues = new DerivedVariableMaker[] {
                new AssignedVariable(MaxwellDB.Var.V0, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.GLOBAL }),
                new TerminalVoltage(
                    currentVar,
                    "_" + physicsFeature.getString(MaxwellDB.Res.TerminalName.name()),
                    "_" + this.getScopedTag(physicsFeature)),
                this };
        }
        return derivedValues;
    }
    
    @Override
    public VariableDeclaration[] getVariableDefs(final PhysicsFeature physicsFeature, final ApplKernel applMode) {
        // The terminal's current or charge is declared under the terminal name it is defined with.
        return new VariableDeclaration[] { new SuffixedVariable(this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0, "_" + physicsFeature.getString(MaxwellDB.Res.TerminalName.name())) };
    }

    @Override
    protected FeatureSettings[] createListeners() {
        // Registers the circuit input Var.I with default "0", matched synchronously on the
        // electric potential field. defineVariables reads it back through FeatureInputs.getInput
        // when the terminal is circuit-driven.
        final ModelInputSettings circuitCurrent = new ModelInputSettings(MaxwellDB.Var.I, new String[][] { { "0" } });
        circuitCurrent.setMatch(FeatureInputEvent.Match.Synchronized).setField(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName());
        // CircuitTerminalSettings supplies the terminal name and type inputs that the other
        // methods read, with defaults for both.
        return new FeatureSettings[] { new CircuitTerminalSettings(this.chargeMode), circuitCurrent };
    }

    public VariableSetup[] getAssignments(final PhysicsFeature physicsFeature, final ApplKernel applMode) {
        return new VariableSetup[] { new VariableSetup() {
                @Override
                public void defineVariables(final Appl2Model modelUtil, final ApplKernel mode, final PhysicsFeature feature) {
                    // The terminal name is read two containers up, from that container cast to
                    // PhysicsFeature, not from this feature; a container of another type makes the
                    // cast throw ClassCastException.
                    final PhysicsFeature circuit = (PhysicsFeature)feature.getContainer().getContainer();
                    final String terminalName = circuit.getString(MaxwellDB.Res.TerminalName.name());
                    final VariableDataBase currentVar = TerminalFeature.this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
                    final VariableInfo vi = modelUtil.variableInfo().group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
                    final boolean voltageActive = feature.isActive(MaxwellDB.Var.V0.name());
                    // The value follows the active input, V0 when voltage-driven and otherwise Q0
                    // or I0, filtered by selectTerminalValue for sweeps.
                    final String termval = TerminalFeature.selectTerminalValue(feature, voltageActive ? MaxwellDB.Var.V0.name() : currentVar.name(), terminalName);
                    if (voltageActive) {
                        // The voltage case defines V0 on the feature's selection, unplotted, as a
                        // right-hand side.
                        modelUtil.defineVariable(MaxwellDB.Var.V0, new Expression(termval), feature.selection(), modelUtil.variableInfo().doPlot(false).rightHandSide(true));
                    }
                    else if (feature.isActive(currentVar.name())) {
                        modelUtil.defineGlobalVariable(currentVar, "_" + terminalName, new Expression(termval), vi.rightHandSide(true));
                    }
                }
            } };
    }

    @Override
    public void defineVariables(final Appl2Model modelUtil, final ApplKernel mode, final PhysicsFeature feature) {
        final String portId = feature.getString(MaxwellDB.Res.TerminalName.name());
        final String suffix = this.getScopedTag(feature);
        final VariableInfo vi = modelUtil.variableInfo().group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
        final VariableDataBase currentVar = this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
        final boolean voltageActive = feature.isActive(MaxwellDB.Var.V0.name());
        // sweepActive is read only by the circuit-driven branch below, which refuses to run under
        // a sweep.
        final boolean sweepActive = PortSweepFeature.getSweepParamValue(mode.getModelApplMode()) != null;
        final String termval = selectTerminalValue(feature, voltageActive ? MaxwellDB.Var.V0.name() : currentVar.name(), portId);
        if (voltageActive) {
            // intName and sumName are operator names made from the identifier prefix and the
            // scoped tag, so each terminal gets its own integration and sum.
            final String intName = modelUtil.getIdentifierPrefix() + "int_" + suffix;
            final String sumName = modelUtil.getIdentifierPrefix() + "sum_" + suffix;
            final FieldVariable V = modelUtil.getField(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
            Expression weight;
            // The weight is d when the mode has that property, otherwise the literal 1.
            if (mode.hasProp(MaxwellDB.Var.d.name())) {
                weight = modelUtil.getVariable(MaxwellDB.Var.d);
            }
            else {
                weight = new Expression("1");
            }
            // The weight gets the model's variable suffix for the feature's entity dimension
            // before it is integrated.
            weight = weight.withSuffix(modelUtil.getVariableSuffix(), feature.getEdim());
            // weightIntegral, the integral of the weight over the terminal, is published as
            // c_<portId>. It is the divisor of the global V0 below.
            final Expression weightIntegral = modelUtil.defineGlobalVariable(PhysicsDB.Var.c, "_" + portId, weight.apply(intName), modelUtil.variableInfo().doPlot(false));
            // The local V0 comes from the sweep-filtered user value; the global V0 below averages
            // it over the terminal.
            final Expression localV0 = modelUtil.defineVariable(MaxwellDB.Var.V0, new Expression(termval), feature.selection(), modelUtil.variableInfo().doPlot(false));
            if (this.chargeMode) {
                // Charge mode sets Q0 to the negated sum of reacf applied to V, and current mode
                // sets I0 to the same sum without the sign change; both are marked noEval.
                modelUtil.defineGlobalVariable(MaxwellDB.Var.Q0, "_" + portId, V.apply("reacf").apply(sumName).negate(), vi.noEval(true));
            }
            else {
                modelUtil.defineGlobalVariable(MaxwellDB.Var.I0, "_" + portId, V.apply("reacf").apply(sumName), vi.noEval(true));
            }
            // Global V0 is the weighted mean int(V0*weight)/int(weight). A uniform local V0 of 2
            // gives 2.
            modelUtil.defineGlobalVariable(MaxwellDB.Var.V0, "_" + portId, localV0.times(weight).apply(intName).divide(weightIntegral), vi.noEval(true));
        }
        else {
            // Not voltage-driven, so the local V0 on the selection is simply the global V0
            // suffixed with the terminal name, the same value everywhere on it.
            final Expression globalV0 = modelUtil.getGlobalVariable(MaxwellDB.Var.V0, "_" + portId, modelUtil.globalScope());
            modelUtil.defineVariable(MaxwellDB.Var.V0, globalV0, feature.selection(), modelUtil.variableInfo().doPlot(false));
            if (feature.isActive(currentVar.name())) {
                // A current or charge entered by the user becomes the global variable directly.
                modelUtil.defineGlobalVariable(currentVar, "_" + portId, new Expression(termval), vi);
            }
            else {
                // Otherwise the terminal is circuit-driven, and a terminal sweep cannot set it, so
                // a sweep raises a MultiphysicsException that names the feature and its tag.
                if (sweepActive) {
                    final MultiphysicsException mphEx = new MultiphysicsException("Terminal_sweep_cannot_control_circuit_terminals");
                    mphEx.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
                    throw mphEx;
                }
                // The circuit current comes from the Var.I model input registered in
                // createListeners, whose default is 0.
                final Expression circuitCurrent = modelUtil.getFeatureInput(FeatureInputs.getInput((ParameterContainer) feature, (VariableDataBase) MaxwellDB.Var.I), feature);
                final Expression I0 = modelUtil.defineGlobalVariable(MaxwellDB.Var.I0, "_" + portId, circuitCurrent, vi);
                // In charge mode under a Frequency analysis Q0 is I0 divided by i; for Stationary
                // and Transient circuit terminals in charge mode, setupDerived instead makes Q0 an
                // ODE state.
                if (this.chargeMode) {
                    if (modelUtil.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
                        final Expression iomega = modelUtil.getVariable(VariableDB.ApiVar.i);
                        modelUtil.defineGlobalVariable(MaxwellDB.Var.Q0, "_" + portId, I0.divide(iomega), vi);
                    }
                    else {
                        modelUtil.getGlobalVariable(currentVar, "_" + portId, modelUtil.globalScope());
                    }
                }
            }
        }
    }
    
    protected void addEventHooks(final ModelEventManager modelChange, final ApplContext mode, final PhysicsFeature feat) {
        // The terminal name suffixes each global variable defined here, and a UniqueNameHook on it
        // is attached with an empty third argument.
        feat.getEventHooks().add(new UniqueNameHook(MaxwellDB.Res.TerminalName.name(), feat, ""));
    }

    @Override
    public void setupDerived(final Appl2Model modelUtil, final ApplKernel mode, final PhysicsFeature feature) {
        // An empty selection adds no ODE.
        if (feature.selection().isEmpty()) {
            return;
        }
        // Only charge-mode terminals of Circuit type get the ODE, and only when the model passes
        // the hasAnalysis check for Stationary and Transient.
        if (this.chargeMode && feature.getString(MaxwellDB.Res.TerminalType.name()).equals(MaxwellDB.Res.Circuit.name()) && modelUtil.hasAnalysis(new AnalysisID[] { ComAnalysisID.Stationary, ComAnalysisID.Transient })) {
            final String portId = feature.getString(MaxwellDB.Res.TerminalName.name());
            final String suffix = this.getScopedTag(feature);
            final Expression I0 = modelUtil.getGlobalVariable(MaxwellDB.Var.I0, "_" + portId, modelUtil.globalScope());
            final Expression Q0 = modelUtil.getGlobalVariable(MaxwellDB.Var.Q0, "_" + portId, modelUtil.globalScope());
            // The ODE name joins the mode's identifier, Q0_ and the scoped tag, so each terminal
            // has its own.
            final String odeName = mode.getModelApplMode().identifierDot() + MaxwellDB.Var.Q0.name() + "_" + suffix;
            final Ode ode = modelUtil.createOde(odeName, false);
            final Vector odeEquations = new Vector<>();
            // The equation I0 - dQ0/dt = 0 makes the charge the time integral of the circuit
            // current; a constant I0 of 2 raises Q0 by 2 per unit time.
            odeEquations.add(I0.minus(Q0.differentiate(new TimeDerivative(mode.getNSDims()))));
            // Q0's first component name is the ODE state, and that same name is described below as
            // a global charge in the ports and terminals group.
            final String qStateName = Q0.component(new int[] { 0 }).getName();
            modelUtil.setOdeEquations(ode, new String[] { qStateName }, odeEquations);
            final VariableInfo vi = VariableInfo.shape(0, feature).id(PhysicalQuantityID.CHARGE).description("Terminal_charge");
            vi.group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
            modelUtil.describeVariable(new NamedVariable(qStateName), modelUtil.globalScope(), vi);
        }
    }
    
    // During a terminal sweep only the swept terminal is excited (a zero value becomes 1); all others get 0.
    public static String selectTerminalValue(final PhysicsFeature physicsFeature, final String terminalParamName, final String terminalName) {
        final String sweptName = PortSweepFeature.getSweepParamValue(physicsFeature.getApplmode());
        // Without a sweep, or without a terminal name, the stored value is returned unchanged.
        if (sweptName == null || terminalName == null) {
            return physicsFeature.getString(terminalParamName);
        }
        final String termval = physicsFeature.getString(terminalParamName);
        if (terminalName.equals(sweptName)) {
            // Example: while sweeping "2", terminal "2" with value "0" gets "1" and with "5" keeps
            // "5", while terminal "3" gets "0".
            return termval.equals("0") ? "1" : termval;
        }
        return "0";
    }
    
    /**
     * Each call builds new settings objects, because createListeners allocates them.
     */
    public FeatureSettings[] getListeners() {
        // The terminal name and type that every path reads come with the circuit variant.
        return createListeners();
    }
    
    protected PortVariableUpdater getPortUtility(final PhysicsFeature port) {
        // The shared updater from PortUtil is cast to PortVariableUpdater; an updater of another
        // type would throw ClassCastException.
        return (PortVariableUpdater) PortUtil.getVariableUpdater();
    }

    /**
     * Settings layout for a terminal without circuit inputs; chargeMode picks Q0 or I0 throughout
     * and is fixed when the object is built.
     */
    private static class TerminalSettings implements FeatureSettings
    {
        protected final boolean chargeMode;
        
        private TerminalSettings(final boolean chargeMode) {
            this.chargeMode = chargeMode;
        }
        
        public void defineVisibility(final FeatureSettingsBuilder xml, final ApplContext mode) {
            // V0 shows only when the terminal type is Voltage, and Q0 or I0 only when it is Charge
            // or Current.
            xml.addDependency(MaxwellDB.Var.V0.name(), MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Voltage.name() }, false);
            if (this.chargeMode) {
                xml.addDependency(MaxwellDB.Var.Q0.name(), MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Charge.name() }, false);
            }
            else {
                xml.addDependency(MaxwellDB.Var.I0.name(), MaxwellDB.Res.TerminalType.name(), new String[] { MaxwellDB.Res.Current.name() }, false);
            }
        }
        
        public void defineDefaults(final FeatureSettingsBuilder xml, final ApplContext mode) {
            // V0 defaults to "1", and CircuitTerminalSettings keeps this default by calling super
            // first.
            xml.setDefault(MaxwellDB.Var.V0.name(), "1");
        }
        
        public void defineGroups(final FeatureSettingsBuilder xml, final ApplContext mode) {
            if (this.chargeMode) {
                // The stack order differs by mode: V0 then Q0 in charge mode, I0 then V0
                // otherwise.
                xml.addGroup(MaxwellDB.Res.Terminal.name() + "_stack", new String[] { MaxwellDB.Var.V0.name(), MaxwellDB.Var.Q0.name() }).asStack();
            }
            else {
                xml.addGroup(MaxwellDB.Res.Terminal.name() + "_stack", new String[] { MaxwellDB.Var.I0.name(), MaxwellDB.Var.V0.name() }).asStack();
            }
            xml.addGroup(MaxwellDB.Res.Terminal.descr(), new String[] { MaxwellDB.Res.Terminal.name() + "_stack" }).asSection();
        }
        
        public void defineInputs(final FeatureSettingsBuilder xml, final ApplContext mode) {
            xml.addInput(MaxwellDB.Var.V0);
            if (this.chargeMode) {
                xml.addInput(MaxwellDB.Var.Q0);
            }
            else {
                xml.addInput(MaxwellDB.Var.I0);
            }
        }
        
        /**
         * No allowed-value limits in this base layout; the circuit variant sets the terminal type
         * choices.
         */
        public void defineAllowedValues(final FeatureSettingsBuilder xml, final ApplContext mode) {
        }
    }
    
    private static class CircuitTerminalSettings extends TerminalSettings
    {
        private CircuitTerminalSettings(final boolean chargeMode) {
            super(chargeMode);
        }
        
        /**
         * Adds type and name defaults on top of the V0 default: type Charge or Current by mode,
         * and name "1".
         */
        public void defineDefaults(final FeatureSettingsBuilder xml, final ApplContext mode) {
            super.defineDefaults(xml, mode);
            xml.setDefault(MaxwellDB.Res.TerminalType.name(), this.chargeMode ? MaxwellDB.Res.Charge.name() : MaxwellDB.Res.Current.name());
            xml.setDefault(MaxwellDB.Res.TerminalName.name(), "1");
        }
        
        public void defineInputs(final FeatureSettingsBuilder xml, final ApplContext mode) {
            // Terminal name and type are declared as scalar inputs before super adds the V0 and Q0
            // or I0 inputs.
            xml.addInputSpec(MaxwellDB.Res.TerminalName.name(), new ScalarSpec(MaxwellDB.Res.TerminalName.descr()));
            xml.addInputSpec(MaxwellDB.Res.TerminalType.name(), new ScalarSpec(MaxwellDB.Res.TerminalType.descr()));
            super.defineInputs(xml, mode);
        }
        
        public void defineGroups(final FeatureSettingsBuilder xml, final ApplContext mode) {
            if (this.chargeMode) {
                xml.addGroup(MaxwellDB.Res.Terminal.name() + "_stack", new String[] { MaxwellDB.Var.V0.name(), MaxwellDB.Var.Q0.name() }).asStack();
            }
            else {
                xml.addGroup(MaxwellDB.Res.Terminal.name() + "_stack", new String[] { MaxwellDB.Var.I0.name(), MaxwellDB.Var.V0.name() }).asStack();
            }
            // Unlike the base layout, the section lists the terminal name and type ahead of the
            // value stack.
            xml.addGroup(MaxwellDB.Res.Terminal.descr(), new String[] { MaxwellDB.Res.TerminalName.name(), MaxwellDB.Res.TerminalType.name(), MaxwellDB.Res.Terminal.name() + "_stack" }).asSection();
        }
        
        public void defineAllowedValues(final FeatureSettingsBuilder xml, final ApplContext mode) {
            if (this.chargeMode) {
                // Type choices are Voltage, Circuit, and Charge or Current by mode, matching the
                // visibility rules in TerminalSettings.
                xml.setAllowedValues(MaxwellDB.Res.TerminalType.name(), new ResourceDataBase[] { MaxwellDB.Res.Voltage, MaxwellDB.Res.Charge, MaxwellDB.Res.Circuit });
            }
            else {
                xml.setAllowedValues(MaxwellDB.Res.TerminalType.name(), new ResourceDataBase[] { MaxwellDB.Res.Voltage, MaxwellDB.Res.Current, MaxwellDB.Res.Circuit });
            }
        }
    }
}
