/*
 * Defines a multi-turn coil domain feature for a magnetic vector potential interface in planar and
 * axisymmetric 2D geometries. The framework asks the feature for its dimensions, gauge fixings,
 * makers, shapes, displayed equations and settings, and getFeatureList puts this object among the
 * makers so that its own addCoilVariables and addOdeVariables add model variables.
 * addCoilVariables integrates over the coil selection to get the coil's area, volume, resistance
 * and induced voltage. It then defines the current and voltage for the chosen excitation and the
 * external current density Je = N·I/area along the out-of-plane direction. For power excitation,
 * addOdeVariables adds a global voltage unknown whose equation enforces the requested power, and
 * addCoilVariables refers to that unknown by a name built the same way; nested classes supply the
 * settings and the coil heat source.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.ComponentSpec;
import com.zentaria.applapi.Environment;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.ShapeDefinition;
import com.zentaria.applapi.ShapeMaker;
import com.zentaria.applapi.TexBuilder;
import com.zentaria.applapi.stdfeatures.EquationSource;
import com.zentaria.applapi.stdfeatures.StandardGaugeFixing;
import com.zentaria.applapi.util.ParamUtil;
import com.zentaria.applapi.util.QuantitySettings;
import com.zentaria.applapi.util.VariableSettings;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.maxwell.constitutive.MagneticFluxEquation;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.CoilVariableDefiner;
import com.zentaria.maxwell.makers.ConductivityMaker;
import com.zentaria.maxwell.makers.ConstraintMaker;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.ElectricFieldMaker;
import com.zentaria.maxwell.makers.EnergyDensityMaker;
import com.zentaria.maxwell.makers.MagneticFieldVariables;
import com.zentaria.maxwell.makers.FluxDensityVariables;
import com.zentaria.maxwell.makers.MaterialPropertyMaker;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.makers.ShapeFunctionMaker;
import com.zentaria.maxwell.makers.WeakContributionMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * One instance plays several roles at once: a potential-interface feature, a shape definition, a
 * maker in its own feature list and a source of displayed equations.
 */
public class MultiTurnCoilPhysics extends PotentialInterface implements ShapeMaker, ModelMaker, EquationSource {

    public MultiTurnCoilPhysics(Environment env) {
        // Binds the feature to the multi-turn coil domain resource and to the magnetic vector
        // potential as its dependent quantity.
        super(MaxwellDB.Res.MultiTurnCoilDomain, env, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
    }

    @Override
    public int[] getDimensions(ApplModeContext env, int pdim) {
        // Offers the feature at a single dimension, the space dimension reported by the context,
        // so it is placed on domains of the 2D geometry.
        return new int[]{env.getNSDims()};
    }

    public SDimType[] getSupportedSDimTypes() {
        // Only planar 2D and axisymmetric 2D are listed; the out-of-plane direction used for Je
        // and the φ/z symbol in getEquations both depend on this restriction.
        return new SDimType[]{SDimType.AXI2D, SDimType.TWOD};
    }

    @Override
    public SubFeature[] getGaugeFixings(final ApplModeContext env) {
        // Keeps the inherited gauge fixings and appends one StandardGaugeFixing that also requires
        // the electromagnetics license; ArrayUtil.concat flattens the two arrays and the result is
        // cast back to SubFeature[].
        return (SubFeature[]) ArrayUtil.concat(new SubFeature[][]{super.getGaugeFixings(env), {new StandardGaugeFixing<MultiTurnCoilPhysics>(env, this) {
            public LicenseType[] licenseRequirements() {
                return new LicenseType[]{LicenseType.ELECTROMAGNETICS};
            }
        }}});
    }

    @Override
    public String[] getOverwrites(IApplMode mode, int pdim) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before the
        // CoilDomain resource name is added to the inherited overwrite names.
        List all = new ArrayList(Arrays.asList(super.getOverwrites(mode, pdim)));
        all.add(MaxwellDB.Res.CoilDomain.name());
        return (String[]) all.toArray(new String[all.size()]);
    }

    @Override
    public ModelMaker[] getFeatureList(PhysicsFeature feature, ApplModeContext env) {
        // This instance is in its own list, so its addCoilVariables and addOdeVariables are used
        // next to the standard makers; CoilLossMaker and the two coil variable makers add the
        // coil-specific quantities, and BoundaryTractionVariables appears twice, with the flag
        // false and true.
        return new ModelMaker[]{
            new MagneticFieldVariables(false),
            new FluxDensityVariables(),
            new MaterialPropertyMaker(),
            new CurrentDensityAssigner(false),
            new EnergyDensityMaker(),
            new ElectricFieldMaker(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL),
            new ConductivityMaker(),
            new BoundaryTractionVariables(false),
            new BoundaryTractionVariables(true),
            new WeakContributionMaker(),
            new ConstraintMaker(),
            this,
            new ShapeFunctionMaker(),
            new CoilLossMaker(),
            new com.zentaria.maxwell.makers.CoilVariables(),
            new CoilVariableDefiner(MaxwellDB.Res.MultiTurnCoilDomain)};
    }

    @Override
    public ShapeDefinition[] getShapeMakers(PhysicsFeature feature, ApplModeContext env) {
        ShapeDefinition[] parentShapes = super.getShapeMakers(feature, env);
        // This feature's own shape definition is placed ahead of the inherited ones.
        return (ShapeDefinition[]) ArrayUtil.concat(new ShapeDefinition[][]{{this}, parentShapes});
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ELECTROMAGNETICS};
    }

    @Override
    public EquationList getEquations(StudyFeature studyStep, PhysicsFeature feature, ApplModeContext env) {
        // Builds TeX lines only when the feature has a CoilExcitation parameter; otherwise an
        // empty list is returned. The first line is the current term from MagneticFluxEquation set
        // equal to Je, and the next gives Je as a fraction times a unit vector. For example,
        // Current excitation gives Je = N·I_coil / A_coil along z in 2D.
        EquationList eqs = new EquationList();
        TexBuilder modifier = new TexBuilder();
        TexBuilder factor = new TexBuilder();
        String thetaSymbol;
        // The out-of-plane unit vector is written as φ in axisymmetric models and as z in planar
        // ones.
        if (env.getSDimType().equals(SDimType.AXI2D)) {
            thetaSymbol = "\\phi";
        } else {
            thetaSymbol = "z";
        }
        TexBuilder mainEq = new TexBuilder();
        if (feature.hasParam(MaxwellDB.Res.CoilExcitation.name())) {
            String excitation = feature.getParamValue(MaxwellDB.Res.CoilExcitation.name()).get();
            TexBuilder lhs = new TexBuilder();
            TexBuilder rhs = MagneticFluxEquation.buildCurrentTerm(studyStep, feature, (Appl) env, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
            rhs.append(" = ").appendBold(MaxwellDB.Var.Je.symbol());
            eqs.add(rhs);
            // Power excitation shows the same Je fraction as Voltage, because the solved coil
            // voltage drives the coil, and then adds the power line P = V·I, or ½·V·I* when a
            // frequency analysis is present.
            if (excitation.equals(MaxwellDB.Res.Power.name())) {
                mainEq.append("\\mathbf{J}_{\\mathrm{e}} = ");
                modifier.append(MaxwellDB.Var.N.symbol() + "(" + MaxwellDB.Var.VCoil.symbol() + " + " + MaxwellDB.Var.Vind.symbol() + ")");
                factor.append(MaxwellDB.Var.coilDomainArea.symbol() + " " + MaxwellDB.Var.RCoil.symbol());
                mainEq.frac(modifier.toString(), factor.toString()).append("\\mathbf{" + thetaSymbol + "}");
                eqs.add(mainEq.build());
                lhs = new TexBuilder(MaxwellDB.Var.PCoil.symbol()).append("=");
                if (ApplUtil.hasAnalysis(env, studyStep, feature, new AnalysisID[]{ComAnalysisID.Frequency})) {
                    lhs.frac("1", "2").append(MaxwellDB.Var.VCoil.symbol()).append(MaxwellDB.Var.ICoil.symbol() + "^*");
                } else {
                    lhs.append(MaxwellDB.Var.VCoil.symbol()).append(MaxwellDB.Var.ICoil.symbol());
                }
                eqs.add(lhs.build());
            } else {
                mainEq.append("\\mathbf{J}_{\\mathrm{e}} = ");
                if (excitation.equals(MaxwellDB.Res.Voltage.name())) {
                    modifier.append(MaxwellDB.Var.N.symbol() + "(" + MaxwellDB.Var.VCoil.symbol() + " + " + MaxwellDB.Var.Vind.symbol() + ")");
                    factor.append(MaxwellDB.Var.coilDomainArea.symbol() + " " + MaxwellDB.Var.RCoil.symbol());
                } else if (excitation.equals(MaxwellDB.Res.Current.name())) {
                    modifier.append(MaxwellDB.Var.N.symbol() + " " + MaxwellDB.Var.ICoil.symbol());
                    factor.append(MaxwellDB.Var.coilDomainArea.symbol());
                } else if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name())) {
                    modifier.append(MaxwellDB.Var.N.symbol() + " " + MaxwellDB.Var.ICoilCircuit.symbol());
                    factor.append(MaxwellDB.Var.coilDomainArea.symbol());
                } else if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name())) {
                    modifier.append(MaxwellDB.Var.N.symbol() + "(" + MaxwellDB.Var.VCoilCircuit.symbol() + " + " + MaxwellDB.Var.Vind.symbol() + ")");
                    factor.append(MaxwellDB.Var.coilDomainArea.symbol() + " " + MaxwellDB.Var.RCoil.symbol());
                }
                mainEq.frac(modifier.toString(), factor.toString()).append("\\mathbf{" + thetaSymbol + "}");
                eqs.add(mainEq.build());
            }
        }
        return eqs;
    }

    @Override
    protected FeatureSettings[] getDefaultSettings() {
        // Collects default settings: relative permittivity and permeability with no resource
        // databases, the two circuit coil variables defaulting to "0" with Synchronized matching,
        // and the full coil layout from CoilPowerSettings.
        Vector settings = new Vector();
        settings.add(new QuantitySettings(PhysicalQuantityID.RELPERMITTIVITY, new ResourceDataBase[0]));
        settings.add(new QuantitySettings(PhysicalQuantityID.RELPERMEABILITY, new ResourceDataBase[0]));
        VariableSettings icoil = new VariableSettings(MaxwellDB.Var.ICoilCircuit, new String[][]{{"0"}});
        icoil.setMatch(FeatureInputEvent.Match.Synchronized).setField(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName());
        settings.add(icoil);
        VariableSettings vcoil = new VariableSettings(MaxwellDB.Var.VCoilCircuit, new String[][]{{"0"}});
        vcoil.setMatch(FeatureInputEvent.Match.Synchronized).setField(PhysicalQuantityID.CURRENT.fieldName());
        settings.add(vcoil);
        settings.add(new CoilPowerSettings());
        return (FeatureSettings[]) settings.toArray(new FeatureSettings[]{});
    }

    /**
     * Returns only the basic ICoil/VCoil settings, without the power entry or the coil parameters.
     */
    public FeatureSettings[] getDefaultSettings2() {
        return new FeatureSettings[]{new CoilDefaultSettings()};
    }

    public ModelMaker[] getExtraMakers(PhysicsFeature feature, Environment env) {
        // The anonymous maker defines the coil's ICoil from the feature's own ICoil string if that
        // entry is active, otherwise its VCoil if that is active, so ICoil wins when both are
        // active. The variables are not plotted and are flagged add and right-hand side.
        return new ModelMaker[]{new ModelMaker() {
            public void addCoilVariables(Appl2Model m, Environment env, PhysicsFeature feature) {
                // Takes the coil name from the container two levels up, so the variable gets that
                // coil's "_<name>" suffix rather than one from this feature.
                PhysicsFeature coil = (PhysicsFeature) feature.getContainer().getContainer();
                String coName = "_" + coil.getString(MaxwellDB.Res.CoilName.name());
                VariableInfo info = m.variableInfo().doPlot(false).add(true).rightHandSide(true);
                if (feature.isActive(MaxwellDB.Var.ICoil.name())) {
                    Expr icoil = new Expr(feature.getString(MaxwellDB.Var.ICoil.name()));
                    m.defineVar(MaxwellDB.Var.ICoil, coName, icoil, info);
                } else if (feature.isActive(MaxwellDB.Var.VCoil.name())) {
                    Expr vcoil = new Expr(feature.getString(MaxwellDB.Var.VCoil.name()));
                    m.defineVar(MaxwellDB.Var.VCoil, coName, vcoil, info);
                }
            }
        }};
    }

    public void addOdeVariables(Appl2Model m, Environment env, PhysicsFeature feature) {
        if (feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.Power.name())
                && !feature.selection().isEmpty()) {
            String coName = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
            Vector equations = new Vector();
            Expr power = new Expr(feature.getString(MaxwellDB.Var.PCoil.name()));
            // ICoil is defined in addCoilVariables from this same unknown as (V + Vind)/R, so the
            // power equation couples back to the voltage through the current.
            Expr coilCurrent = m.varRef(MaxwellDB.Var.ICoil, coName, m.globalSelection());
            // This name must match the one built in the Power branch of addCoilVariables, or VCoil
            // would refer to an undefined variable.
            String varName = m.prefix() + MaxwellDB.Var.VCoil.name() + coName + "_ode";
            Expr voltage = new Expr(varName);
            // Global equation for the coil voltage so that the coil takes up the given power
            if (m.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
                equations.add(power.minus(coilCurrent.realDot(voltage).times("0.5")));
            } else {
                equations.add(power.minus(coilCurrent.multiply(voltage)));
            }
            m.addGlobalEquation(m.createDof(varName, false), new String[]{varName}, equations);
            // Registers the unknown as a scalar on the global selection and tags it with the
            // electric potential quantity.
            m.shapes()
                    .addScalarVariable(varName, null, m.globalSelection(),
                    VariableInfo.xmesh(feature).id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            // Gives the voltage unknown an initial value of 1 on the global selection.
            Init init = m.getInit();
            init.set(varName, "1");
            init.selection().global();
        }
    }

    /**
     * Returns before defining anything when the selection is empty. Otherwise it defines, in
     * order, the coil's area, volume, resistance, induced voltage, current and voltage, and
     * finally Je. Later steps use the expressions returned by earlier defineVar calls.
     */
    public void addCoilVariables(Appl2Model m, Environment env, PhysicsFeature feature) {
        if (feature.selection().isEmpty()) {
            return;
        }
        String coName = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
        VariableInfo info = m.variableInfo().group(MaxwellDB.Res.CoilParametersGroup.name());
        Expr sigma = m.paramExpr(MaxwellDB.Var.sigmaCoil.name(), feature);
        Expr S = m.paramExpr(MaxwellDB.Var.coilWindArea.name(), feature);
        Expr N = m.paramExpr(MaxwellDB.Var.N.name(), feature);
        Expr radialAxis = new Expr(env.getSDim(m.frame()).getRadialAxis());
        Expr length;
        // Length of winding per unit cross-section: the circumference 2π·r in axisymmetric models
        // and the out-of-plane thickness d in planar ones.
        if (env.getSDimType().equals(SDimType.AXI2D)) {
            length = radialAxis.times("2*pi");
        } else {
            length = m.varRef(MaxwellDB.Var.d);
        }
        int ldim = m.entityDim();
        // Creates an integration operator named after the feature tag over the coil selection. The
        // coupling is configured with the unprefixed name, and only the expressions below use the
        // prefixed one.
        String intOpName = m.addIntegrationOperator(feature.tag() + "_int", env.getSelectedFrameType(), ldim, true);
        Cpl cpl = ApplUtil.createIntegrationCoupling(env, intOpName);
        cpl.set("opname", intOpName);
        ApplUtil.applySelection(feature, cpl);

        intOpName = m.prefix() + intOpName;
        Expr one = new Expr("1");
        // Integrating 1 gives the coil cross-section area, and integrating the length gives the
        // coil volume: area·d in 2D, or the volume of revolution in axisymmetry. Both are constant
        // and global.
        Expr coilDomainArea = m.defineVar(MaxwellDB.Var.coilDomainArea, one.applyOperator(intOpName), coName, new Appl2Model.VarAssign[]{Appl2Model.VarAssign.CONSTANT, Appl2Model.VarAssign.GLOBAL});
        m.defineVar(MaxwellDB.Var.coilVolume, length.applyOperator(intOpName), coName, new Appl2Model.VarAssign[]{Appl2Model.VarAssign.CONSTANT, Appl2Model.VarAssign.GLOBAL});

        // Mean of N·length/(sigma·S) over the coil cross-section. With the defaults N = 10, sigma =
        // 6e7 S/m and S = 1e-6 m^2, and a 2D length d of 1 m, this is 10/(6e7·1e-6) ≈ 0.167 ohm.
        Expr arealDomainResistance = N.times(length).divide(sigma).divide(S).wrap(new int[0]).applyOperator(intOpName).divide(coilDomainArea);

        // The resistance carries the extra "_i" suffix, and CoilLossMaker must look it up with the
        // same suffix.
        Expr impResistance = m.defineVar(MaxwellDB.Var.RCoil, arealDomainResistance, coName + "_i", new Appl2Model.VarAssign[]{Appl2Model.VarAssign.GLOBAL});
        // Induced voltage: N·E·length averaged over the cross-section. It enters every branch below
        // with the sign used in V = R·I − Vind.
        Expr Vind = m.defineVar(MaxwellDB.Var.Vind, coName, m.varRef(MaxwellDB.Var.E).times(N).times(length).wrap(new int[0]).divide(coilDomainArea).applyOperator(intOpName), info.doPlot(false).announce(false));

        // Current-driven excitations, CircuitCurrent and Current, derive V = R·I − Vind.
        // Voltage-driven ones, CircuitVoltage, Voltage and Power, derive I = (V + Vind)/R.
        // Example: R ≈ 0.167 Ω, V = 1 V and Vind = 0 give I ≈ 6 A.
        Expr coilCurrent, voltage;
        String excitation = feature.getString(MaxwellDB.Res.CoilExcitation.name());
        if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name())) {
            // Circuit variants read their value through the parameter name built by ParamUtil,
            // while Current and Voltage read the feature's own ICoil or VCoil string.
            Expr icoilCircuit = m.paramExpr(ParamUtil.paramName((ParameterContainer) feature, (VariableDataBase) MaxwellDB.Var.ICoilCircuit), feature);
            coilCurrent = m.defineVar(MaxwellDB.Var.ICoil, coName, icoilCircuit, info);
            voltage = impResistance.times(coilCurrent).minus(Vind);
            m.defineVar(MaxwellDB.Var.VCoil, coName, voltage, info.doPlot(true).announce(true));
        } else if (excitation.equals(MaxwellDB.Res.Current.name())) {
            Expr coilCurrentDef = new Expr(feature.getString(MaxwellDB.Var.ICoil.name()));
            coilCurrent = m.defineVar(MaxwellDB.Var.ICoil, coName, coilCurrentDef, info);
            voltage = impResistance.times(coilCurrent).minus(Vind);
            m.defineVar(MaxwellDB.Var.VCoil, coName, voltage, info.doPlot(true));
        } else if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name())) {
            Expr vcoilCircuit = m.paramExpr(ParamUtil.paramName((ParameterContainer) feature, (VariableDataBase) MaxwellDB.Var.VCoilCircuit), feature);
            voltage = m.defineVar(MaxwellDB.Var.VCoil, coName, vcoilCircuit, info.doPlot(true));
            coilCurrent = m.defineVar(MaxwellDB.Var.ICoil, coName, voltage.plus(Vind).divide(impResistance), info.announce(true));
        } else if (excitation.equals(MaxwellDB.Res.Voltage.name())) {
            Expr vcoilDef = new Expr(feature.getString(MaxwellDB.Var.VCoil.name()));
            voltage = m.defineVar(MaxwellDB.Var.VCoil, coName, vcoilDef, info.doPlot(true));
            coilCurrent = m.defineVar(MaxwellDB.Var.ICoil, coName, voltage.plus(Vind).divide(impResistance), info);
        } else if (excitation.equals(MaxwellDB.Res.Power.name())) {
            // Uses the same name as the unknown created in addOdeVariables, so VCoil here is the
            // solved power-controlled voltage.
            String varName = m.prefix() + MaxwellDB.Var.VCoil.name() + coName + "_ode";
            Expr vRefExpr = new Expr(varName);
            voltage = m.defineVar(MaxwellDB.Var.VCoil, coName, vRefExpr, info.doPlot(true));
            coilCurrent = m.defineVar(MaxwellDB.Var.ICoil, coName, voltage.plus(Vind).divide(impResistance), info);
        } else {
            // Any excitation string outside the five handled values stops model generation with
            // this message key.
            throw new FlException("Invalid_coil_excitation");
        }

        // External current density along the out-of-plane direction
        Expr jExpr = VectorUtil.toExpr(VectorUtil.forSDim(env.getSDim(m.frame()))
                .outOfPlane(coilCurrent.times(N).divide(coilDomainArea)));
        m.defineVar(MaxwellDB.Var.Je, jExpr, feature.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.LOCAL});
    }

    public ComponentSpec getSupportedFrameTypes() {
        // Accepts the out-of-plane and three-component vector potential component settings.
        return new ComponentFilter(new String[]{
                    MaxwellDB.Res.outofplane.name(), MaxwellDB.Res.threecomponent.name()
                });
    }

    protected void addEventHooks(ModelEventManager eventManager, Environment env, PhysicsFeature feature) {
        // Attaches a CoilDomains hook to the feature, keyed on the CoilName parameter.
        feature.getEventHooks().add(new CoilDomains(MaxwellDB.Res.CoilName.name(), feature, ""));
    }

    public void afterCoilSetup(Appl2Model m, Environment env, PhysicsFeature feature) {
    }

    /**
     * Basic settings: ICoil is shown only for Current excitation and VCoil only for Voltage, with
     * defaults of 1 A and 1 V, and both are stacked under the excitation.
     */
    private static class CoilDefaultSettings implements FeatureSettings {

        public void addSettings(SettingsBuilder ss, Environment env) {
            ss.showWhen(MaxwellDB.Var.ICoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[]{MaxwellDB.Res.Current.name()}, false);
            ss.showWhen(MaxwellDB.Var.VCoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[]{MaxwellDB.Res.Voltage.name()}, false);
        }

        public void setDefaultValues(SettingsBuilder ss, Environment env) {
            ss.setDefault(MaxwellDB.Var.ICoil.name(), "1[A]");
            ss.setDefault(MaxwellDB.Var.VCoil.name(), "1[V]");
        }

        public void clearSettings(SettingsBuilder ss, Environment env) {
            ss.layout(MaxwellDB.Res.CoilExcitation.name() + "_stack", new String[]{MaxwellDB.Var.ICoil.name(), MaxwellDB.Var.VCoil.name()}).stacked();
            ss.layout(MaxwellDB.Res.MultiTurnCoilDomain.descr(), new String[]{MaxwellDB.Res.CoilExcitation.name() + "_stack"}).section();
        }

        public void addTemplate(SettingsBuilder ss, Environment env) {
            ss.addParam(MaxwellDB.Var.ICoil);
            ss.addParam(MaxwellDB.Var.VCoil);
        }

        public void removeTemplate(SettingsBuilder ss, Environment env) {
        }
    }

    /**
     * Extends the basic settings with the power entry, the coil parameters and the allowed
     * excitation values. clearSettings replaces the parent layout entirely instead of calling it,
     * so the stack must list all three entries.
     */
    private static class CoilPowerSettings extends CoilDefaultSettings {

        @Override
        public void addSettings(SettingsBuilder ss, Environment env) {
            super.addSettings(ss, env);
            ss.showWhen(MaxwellDB.Var.PCoil.name(), MaxwellDB.Res.CoilExcitation.name(), new String[]{MaxwellDB.Res.Power.name()}, false);
        }

        @Override
        public void setDefaultValues(SettingsBuilder ss, Environment env) {
            super.setDefaultValues(ss, env);
            // Current is the default excitation. The default name "1" gives the suffix "_1" used
            // for all of this coil's global variables.
            ss.setDefault(MaxwellDB.Res.CoilExcitation.name(), MaxwellDB.Res.Current.name());
            ss.setDefault(MaxwellDB.Res.CoilName.name(), "1");
            ss.setDefault(MaxwellDB.Var.N.name(), "10");
            ss.setDefault(MaxwellDB.Var.sigmaCoil.name(), "6e7[S/m]");
            ss.setDefault(MaxwellDB.Var.coilWindArea.name(), "1e-6[m^2]");
            ss.setDefault(MaxwellDB.Var.PCoil.name(), "1[W]");
        }

        @Override
        public void clearSettings(SettingsBuilder ss, Environment env) {
            ss.layout(MaxwellDB.Res.CoilExcitation.name() + "_stack",
                    new String[]{MaxwellDB.Var.ICoil.name(), MaxwellDB.Var.VCoil.name(), MaxwellDB.Var.PCoil.name()}).stacked();
            ss.layout(MaxwellDB.Res.MultiTurnCoilDomain.descr(),
                    new String[]{MaxwellDB.Res.CoilName.name(), PhysicalQuantityID.RELPERMEABILITY.varName(),
                        PhysicalQuantityID.RELPERMITTIVITY.varName(),
                        MaxwellDB.Var.sigmaCoil.name(),
                        MaxwellDB.Var.N.name(), MaxwellDB.Var.coilWindArea.name(),
                        MaxwellDB.Res.CoilExcitation.name(),
                        MaxwellDB.Res.CoilExcitation.name() + "_stack"}).section();
        }

        @Override
        public void addTemplate(SettingsBuilder ss, Environment env) {
            super.addTemplate(ss, env);
            ss.addParam(MaxwellDB.Res.CoilName.name(), new ScalarSpec(MaxwellDB.Res.CoilName.descr())); // Coil name
            ss.addParam(MaxwellDB.Var.N); // Number of turns in coil
            ss.addParam(MaxwellDB.Var.sigmaCoil); // Conductivity of coil
            ss.addParam(MaxwellDB.Res.CoilExcitation.name(), new ScalarSpec(MaxwellDB.Res.CoilExcitation.descr()));
            ss.addParam(MaxwellDB.Var.coilWindArea); // Area of winding
            ss.addParam(MaxwellDB.Var.PCoil);
        }

        @Override
        public void removeTemplate(SettingsBuilder ss, Environment env) {
            // Restricts the excitation choice to the five values that addCoilVariables handles;
            // any other value would reach its exception.
            ss.setAllowed(MaxwellDB.Res.CoilExcitation.name(), new ResourceDataBase[]{
                        MaxwellDB.Res.Voltage, MaxwellDB.Res.Current, MaxwellDB.Res.CircuitVoltage,
                        MaxwellDB.Res.CircuitCurrent, MaxwellDB.Res.Power
                    });
        }
    }

    /**
     * Heat source for the coil: |I|²·R spread evenly over the coil volume. Example: I = 1 A, R =
     * 0.167 Ω and a volume of 1e-4 m^3 give 1670 W/m^3, halved to 835 W/m^3 in frequency analyses.
     */
    private static class CoilLossMaker extends ResistiveHeatingVariables {

        @Override
        protected Expr computeHeatSource(Appl2Model m, ApplSetup env, PhysicsFeature feature) {
            String coName = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
            Expr ICoil = m.varRef(MaxwellDB.Var.ICoil, coName, m.globalSelection());
            // The "_i" suffix matches the name under which addCoilVariables defines the
            // resistance.
            Expr RCoil = m.varRef(MaxwellDB.Var.RCoil, coName + "_i", m.globalSelection());
            Expr cumulatedCoilVolume = m.varRef(MaxwellDB.Var.coilVolume, coName, m.globalSelection());
            // timesConj gives |I|² for complex phasors as well as real currents.
            Expr lossDensity = new Expr("0").plus(ICoil.timesConj(ICoil).times(RCoil).divide(cumulatedCoilVolume));
            if (m.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
                // Halving turns the phasor amplitude product into a time average for frequency and
                // eigenfrequency analyses.
                lossDensity = lossDensity.times("0.5");
            }

            return lossDensity;
        }
    }
}
