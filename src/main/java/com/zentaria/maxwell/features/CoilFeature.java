/*
 * Defines a coil-group domain feature for 2D and axisymmetric models in out-of-plane or
 * three-component modes. It contributes a CoilSetup weak form, and it defines coil variables only
 * when its selection is non-empty. The feature also adds circuit voltage and current inputs,
 * per-coil plot variables suffixed with the coil name, and an event hook on coil domains. In one
 * named mode it suggests a boundary-layer mesh, and it builds the displayed equations from the
 * chosen excitation type.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.AnalysisUtil;
import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureCondition;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.WeakContribution;
import com.zentaria.applapi.stdfeatures.AutoMeshSupport;
import com.zentaria.applapi.stdfeatures.ChildFeature;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.VariableInput;
import com.zentaria.applapi.variables.VarExpression;
import com.zentaria.maxwell.constitutive.MagneticFluxEquation;
import com.zentaria.maxwell.makers.CoilSetup;
import com.zentaria.maxwell.makers.CoilExcitationMaker;
import com.zentaria.maxwell.makers.CoilExtraVariables;
import com.zentaria.maxwell.makers.CoilVariableDefiner;
import com.zentaria.maxwell.makers.CoilVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.automodeling.AutoMeshSuggestion;
import com.zentaria.model.automodeling.IAutoMeshSuggestion;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.HAutoTable;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

public class CoilFeature extends ApplFeature implements AutoMeshSupport {
    public CoilFeature(ApplEnvironment env) {
        super(MaxwellDB.Res.CoilGroupDomain, env);
    }

    /**
     * Returns a single entry equal to the model's number of space dimensions, whatever dimtype is
     * passed.
     */
    public int[] getSpaceDims(ApplEnvironment env, int dimtype) {
        return new int[]{env.getNSDims()};
    }

    @Override
    public String[] getOverwrittenBy(IApplMode applmode, int order) {
        return new String[]{MaxwellDB.Res.CoilGroupDomain.name()};
    }

    @Override
    public String[] getOverwrites(IApplMode applmode, int order) {
        return new String[]{MaxwellDB.Res.CoilGroupDomain.name()};
    }

    public SDimType[] getDimTypes() {
        return new SDimType[]{SDimType.AXI2D, SDimType.TWOD};
    }

    public WeakContribution[] getContributions(PhysicsFeature pf, ApplEnvironment env) {
        return new WeakContribution[]{new CoilSetup()};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableDefiner[] getSubFeatures(PhysicsFeature pf, ApplEnvironment env) {
        Vector<VariableDefiner> subfeats = new Vector();
        // With an empty selection no coil definers are returned, so coil variables are only set up
        // once domains are assigned.
        if (!pf.selection().isEmpty()) {
            subfeats.add(new CoilSetup());
            subfeats.add(new CoilVariables());
            subfeats.add(new CoilVariableDefiner(MaxwellDB.Res.CoilGroupDomain));
        }
        return subfeats.toArray(new VariableDefiner[0]);
    }

    public VariableDefiner[] getPlotFeatures(PhysicsFeature container, ApplEnvironment env) {
        return new VariableDefiner[]{new VariableDefiner() {
            public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature pf) {
                // The coil name is read two container levels above the plot feature; the cast
                // fails with ClassCastException if that ancestor is not a PhysicsFeature.
                PhysicsFeature component = (PhysicsFeature) pf.getContainer().getContainer();
                // A coil named "A" gives the suffix "_A", which is attached to ICoil or VCoil so
                // that several coils get distinct plot variables.
                String suffix = new StringBuilder("_").append(component.getString(MaxwellDB.Res.CoilName.name())).toString();
                VariableInfo info = model.variableInfo().doPlot(false).add(true).rightHandSide(true);
                VarExpression var;
                // Current takes precedence when both are active; if neither is active, no plot
                // variable is defined.
                if (pf.isActive(MaxwellDB.Var.ICoil.name())) {
                    var = new VarExpression(pf.getString(MaxwellDB.Var.ICoil.name()));
                    model.defineSuffixedVariable(MaxwellDB.Var.ICoil, suffix, var, info);
                } else if (pf.isActive(MaxwellDB.Var.VCoil.name())) {
                    var = new VarExpression(pf.getString(MaxwellDB.Var.VCoil.name()));
                    model.defineSuffixedVariable(MaxwellDB.Var.VCoil, suffix, var, info);
                }
            }
        }};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.MAXWELL};
    }

    public FeatureDefinition[] getSubModes(final ApplEnvironment env) {
        // Two sub-modes are offered: a reversed coil and a child feature of this coil, each
        // requiring the MAXWELL license.
        return new FeatureDefinition[]{new ReverseCoilFeature((ApplMode) env), new ChildFeature<CoilFeature>(env, this) {
            public LicenseType[] licenseRequirements() {
                return new LicenseType[]{LicenseType.MAXWELL};
            }
        }};
    }

    protected VariableProvider[] getSubModels() {
        Vector<VariableProvider> providers = new Vector();
        // Both circuit inputs default to "0" and are synchronized, and each is tagged with the
        // physical quantity set on the next line.
        VariableInput input = new VariableInput(MaxwellDB.Var.VCoilCircuit, new String[][]{{"0"}});
        input.setMatch(FeatureInputEvent.Match.Synchronized).setQuantity(PhysicalQuantityID.CURRENT.fieldName());
        providers.add(input);
        input = new VariableInput(MaxwellDB.Var.ICoilCircuit, new String[][]{{"0"}});
        input.setMatch(FeatureInputEvent.Match.Synchronized).setQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName());
        providers.add(input);
        // The excitation maker is listed after the two circuit inputs.
        providers.add(new CoilExcitationMaker());
        return providers.toArray(new VariableProvider[0]);
    }

    public VariableProvider[] getExtraFeatures() {
        return new VariableProvider[]{new CoilExtraVariables()};
    }

    public FeatureCondition getModeFilter() {
        // Applies only when the mode is in one of the two named component settings, out-of-plane
        // or three-component.
        return new ComponentFilter(new String[]{MaxwellDB.Res.outofplane.name(), MaxwellDB.Res.threecomponent.name()});
    }

    protected void addEventHooks(ModelEventManager hookman, ApplEnvironment env, PhysicsFeature pf) {
        // The hook tracks coil domains through the CoilName parameter and is given an empty third
        // argument.
        pf.getEventHooks().add(new CoilDomains(MaxwellDB.Res.CoilName.name(), pf, ""));
    }

    public IAutoMeshSuggestion getAutoMeshSuggestion(PhysicsFeature pf, IApplMode ps) {
        AutoMeshSuggestion s = new AutoMeshSuggestion();
        // Only the mode with ID "IcpReactor" gets mesh hints; every other mode receives an empty
        // suggestion.
        if (ps.getApplModeID().getID().equals("IcpReactor")) {
            // Boundary layers and a fine plasma mesh on the boundaries next to the coil domains
            LocalSelection bdsel = (LocalSelection) SelectionUtil.adjacent(pf.getSelection(), pf.getEdim() - 1);
            // bdsel holds the boundaries one dimension below the feature that touch its domains;
            // the count, factor and size are fixed literals here.
            s.addBoundaryLayer(pf.selection(), bdsel, 8, 1.1d, Math.sqrt(3.1133598710157873E-10d) / 4.0d);
            s.addPreferredTable(bdsel, HAutoTable.PredefinedTables.PLASMA, HAutoTable.Size.EXTREMELYFINE);
        }
        return s;
    }

    public EquationDisplay getEquationDisplay(StudyFeature stdfeat, PhysicsFeature physfeat, ApplEnvironment env) {
        EquationDisplay disp = new EquationDisplay();
        // The per-domain voltage symbol is the V symbol with a subscript i, for example "V_i".
        String domainVoltage = new StringBuilder(String.valueOf(MaxwellDB.Var.V.symbol())).append("_i").toString();
        String U = MaxwellDB.Var.VCoil.symbol();
        String length;
        String direction;
        // In axisymmetric geometry the coil length is the circumference 2πr along φ; in plain 2D
        // it is the out-of-plane thickness d along z.
        if (env.getSDimType().equals(SDimType.AXI2D)) {
            length = "2 \\pi r";
            direction = "\\phi";
        } else {
            length = MaxwellDB.Var.d.symbol();
            direction = "z";
        }
        // If the excitation parameter is missing, excit stays empty, so only the current term,
        // Ohm's law and the voltage sum are shown.
        String excit = "";
        if (physfeat.hasParam(MaxwellDB.Res.CoilExcitation.name())) {
            excit = physfeat.getParamValue(MaxwellDB.Res.CoilExcitation.name()).get();
        }
        // With a circuit voltage excitation, the voltage-sum equation uses the circuit voltage
        // symbol instead of VCoil.
        if (excit.equals(MaxwellDB.Res.CircuitVoltage.name())) {
            U = MaxwellDB.Var.VCoilCircuit.symbol();
        }
        EquationBuilder eq = MagneticFluxEquation.buildCurrentTerm(stdfeat, physfeat, (Appl) env, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
        eq.append(" = ").appendVector(MaxwellDB.Var.Je.symbol());
        disp.add(eq);
        // Current and power excitations both constrain the integrated current density to ICoil; a
        // circuit current excitation uses ICoilCircuit, and other excitations add no current
        // equation.
        if (excit.equals(MaxwellDB.Res.Current.name()) || excit.equals(MaxwellDB.Res.Power.name())) {
            disp.add(new EquationBuilder("\\int_{\\Omega}").dot("\\mathbf{J}_{i}", new StringBuilder("\\mathbf{").append(direction).append("}").toString()).append("\\, dS").append("=").append(MaxwellDB.Var.ICoil.symbol()).finish());
        } else if (excit.equals(MaxwellDB.Res.CircuitCurrent.name())) {
            disp.add(new EquationBuilder("\\int_{\\Omega}").dot("\\mathbf{J}_{i}", new StringBuilder("\\mathbf{").append(direction).append("}").toString()).append("\\, dS").append("=").append(MaxwellDB.Var.ICoilCircuit.symbol()).finish());
        }
        EquationBuilder ohmsLaw = new EquationBuilder();
        ohmsLaw.append(new StringBuilder(String.valueOf(MaxwellDB.Var.Je.symbol())).append(" = ").toString());
        // This gives Je = σ V_i / length times the unit vector along the coil direction, for
        // example σ V_i / (2πr) along φ in axisymmetric geometry.
        ohmsLaw.fraction(new StringBuilder(String.valueOf(MaxwellDB.Var.sigma.symbol())).append(" ").append(domainVoltage).toString(), length).append(new StringBuilder("\\mathbf{").append(direction).append("}").toString());
        disp.add(ohmsLaw.finish());
        // The coil voltage is shown as the sum of the voltages of all domains i.
        disp.add(new EquationBuilder(new StringBuilder(String.valueOf(U)).append("= \\sum_{i} ").append(domainVoltage).toString()).finish());
        if (excit.equals(MaxwellDB.Res.Power.name())) {
            EquationBuilder p = new EquationBuilder(MaxwellDB.Var.PCoil.symbol()).append("=");
            // In frequency studies the power is shown as half of V times the conjugate of I;
            // otherwise it is the plain product V I.
            if (AnalysisUtil.hasAnalysis(env, stdfeat, physfeat, new AnalysisID[]{ComAnalysisID.Frequency})) {
                p.fraction("1", "2").append(MaxwellDB.Var.VCoil.symbol()).append(new StringBuilder(String.valueOf(MaxwellDB.Var.ICoil.symbol())).append("^*").toString());
            } else {
                p.append(MaxwellDB.Var.VCoil.symbol()).append(MaxwellDB.Var.ICoil.symbol());
            }
            disp.add(p.finish());
        }
        return disp;
    }
}
