/*
 * Models a single-turn coil domain in 2D and axisymmetric models. The nested CoilVariables defines
 * the coil current as the integral of J over the domain and the coil voltage according to the
 * chosen excitation. It then applies Ohm's law to get the external current density Je and the
 * resistive heating Qrh. When current, circuit current or power is prescribed, its global
 * equations add an unknown voltage state, and for power a power state too. Both methods name these
 * states with the same rule, so the names must change together. buildEquationText shows the same
 * relations for display.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ComponentOptions;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureTemplate;
import com.zentaria.applapi.FeatureUtil;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.VariableAssigner;
import com.zentaria.applapi.stdfeatures.DefaultSubFeature;
import com.zentaria.applapi.stdfeatures.OverridableFeature;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.FeatureInput;
import com.zentaria.applapi.util.InputUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.constitutive.MagneticFluxEquation;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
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
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

public class SingleTurnCoil extends FeatureTemplate implements OverridableFeature {

    public SingleTurnCoil(ApplEnvironment env) {
        super(MaxwellDB.Res.SingleTurnCoilDomain, env);
    }

    /**
     * Returns only the full space dimension, so the feature applies on domains and not on
     * boundaries or edges.
     */
    public int[] spatialDims(ApplEnvironment env, int geomDim) {
        return new int[]{env.getNSDims()};
    }

    @Override
    public String[] getOverwrittenBy(IApplMode iApplMode, int geomDim)
    {
        // CoilDomain is listed both here and in getOverwrites, so the two features override each
        // other whichever is applied later.
        String ret[] = new String[1];
        ret[0] = MaxwellDB.Res.CoilDomain.name();
        return ret;
    }

    @Override
    public String[] getOverwrites(IApplMode iApplMode, int geomDim)
    {
        String ret[] = new String[1];
        ret[0] = MaxwellDB.Res.CoilDomain.name();
        return ret;
    }

    public SDimType[] supportedDimTypes() {
        // Only in-plane 2D and axisymmetric models are offered. This matches the out-of-plane
        // direction z or the azimuthal direction phi used for the coil current.
        return new SDimType[]{SDimType.AXI2D, SDimType.TWOD};
    }

    public EquationContributor[] createContributions(PhysicsFeature physicsFeature, ApplEnvironment env) {
        return new EquationContributor[]{new CoilVariables()};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableAssigner[] createAssignments(PhysicsFeature physicsFeature, ApplEnvironment env) {
        // The unqualified CoilVariables is the private nested class below. The two fully qualified
        // makers are separate classes and are named in full to tell them apart.
        return new VariableAssigner[]{new CoilVariables(),
                       new com.zentaria.maxwell.makers.CoilVariables(),
                       new com.zentaria.maxwell.makers.CoilVariableDefiner(MaxwellDB.Res.SingleTurnCoilDomain)};
    }

    /**
     * The anonymous assigner reads the coil name from the feature two containers up and suffixes
     * it. A coil named 1 gives the suffix _1. ICoil is checked before VCoil, so when both are
     * active only ICoil is defined, and when neither is active nothing is defined.
     */
    public VariableAssigner[] createCoilVariables(PhysicsFeature physicsFeature, ApplEnvironment env) {
        return new VariableAssigner[] {
                new VariableAssigner() {
                    public void defineVariables(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature myFeature) {
                        // The cast throws if the grandparent container is not a PhysicsFeature.
                        final PhysicsFeature parentFeature = (PhysicsFeature) myFeature.getContainer().getContainer();
                        final String coilID = "_" + parentFeature.getString(MaxwellDB.Res.CoilName.name());
                        VariableInfo var = appl2Model.newVariableInfo().doPlot(false).add(true).rightHandSide(true);
                        if(myFeature.isActive(MaxwellDB.Var.ICoil.name())) {
                            Expression iCoil = new Expression(myFeature.getString(MaxwellDB.Var.ICoil.name()));
                            appl2Model.defineVariable(MaxwellDB.Var.ICoil, coilID, iCoil, var);
                        }
                        else if(myFeature.isActive(MaxwellDB.Var.VCoil.name())) {
                            Expression vCoil = new Expression(myFeature.getString(MaxwellDB.Var.VCoil.name()));
                            appl2Model.defineVariable(MaxwellDB.Var.VCoil, coilID, vCoil, var);
                        }
                    }
                }
        };
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[] {
                LicenseType.MAXWELL
        };
    }

    protected SettingsProvider[] createInputs() {
        Vector inputs = new Vector();
        // VCoil circuit
        FeatureInput vCoilCircuit = new FeatureInput(MaxwellDB.Var.VCoilCircuit, new String[][] {{"0"}});
        vCoilCircuit.match(FeatureInputEvent.Match.Synchronized).linkedTo(PhysicalQuantityID.CURRENT.fieldName());
        inputs.add(vCoilCircuit);
        // ICoil circuit
        FeatureInput iCoilCircuit = new FeatureInput(MaxwellDB.Var.ICoilCircuit, new String[][] {{"0"}});
        iCoilCircuit.match(FeatureInputEvent.Match.Synchronized).linkedTo(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName());
        inputs.add(iCoilCircuit);

        inputs.add(new com.zentaria.maxwell.makers.CoilExcitationMaker());

        // The raw Vector's toArray returns Object[] at compile time, so the cast to the typed
        // array is needed.
        return (SettingsProvider[]) inputs.toArray(new SettingsProvider[0]);
    }

    public SettingsProvider[] createMakers() {
        // The excitation inputs come from CoilExcitationMaker in createInputs, so they are declared once.
        return new SettingsProvider[]{
        };
    }

    public FeatureTemplate[] createSubFeatures(ApplEnvironment env) {
        return new FeatureTemplate[]{
                new DefaultSubFeature<SingleTurnCoil>(env, this) {
                    public LicenseType[] licenseRequirements() {
                        return new LicenseType[]{LicenseType.MAXWELL};
                    }
                }
        };
    }

    public ComponentOptions createComponentOptions() {
        // Limits component options to the out-of-plane and three-component choices.
        return new ComponentFilter(new String[]{MaxwellDB.Res.outofplane.name(), MaxwellDB.Res.threecomponent.name()});
    }

    protected void addEventHooks(ModelEventManager modelEventManager, ApplEnvironment env, PhysicsFeature physicsFeature) {
        physicsFeature.getEventHooks().add(new CoilDomains(MaxwellDB.Res.CoilName.name(), physicsFeature, ""));
    }

    public EquationDisplay buildEquationText(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplEnvironment env) {
        EquationDisplay equations = new EquationDisplay();
        String voltage = MaxwellDB.Var.VCoil.symbol(), length, direction;
        // The axisymmetric case uses the circumference 2 pi r as the coil length and phi as the
        // direction. Otherwise the out-of-plane thickness d and z are used.
        if (env.getSDimType().equals(SDimType.AXI2D)) {
            length = "2 \\pi r";
            direction = "\\phi";
        }
        else {
            length = MaxwellDB.Var.d.symbol();
            direction = "z";
        }

        String excitation = "";

        // If the parameter is absent, excitation matches no excitation name. Then only the current
        // term and Ohm's law are shown.
        if (physicsFeature.hasParam(MaxwellDB.Res.CoilExcitation.name())) {
            excitation = physicsFeature.getParamValue(MaxwellDB.Res.CoilExcitation.name()).get();
        }

        //Voltage
        if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name())) {
            // Under circuit voltage excitation, Ohm's law shows the circuit voltage instead of the
            // coil voltage.
            voltage = MaxwellDB.Var.VCoilCircuit.symbol();
        }

        Formula jArg = MagneticFluxEquation.buildCurrentTerm(studyFeature, physicsFeature, (Appl) env,
            PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
        jArg.append(" = ").appendSymbol(MaxwellDB.Var.Je.symbol());
        equations.add(jArg);
        //First eq
        if (excitation.equals(MaxwellDB.Res.Current.name()) || excitation.equals(MaxwellDB.Res.Power.name())) {
            Formula cond = new Formula("\\int_{\\Omega}");
            cond.innerProduct("\\mathbf{J}_{i}", "\\mathbf{" + direction + "}");
            cond.append("\\, dS");
            cond.append("=");
            cond.append(MaxwellDB.Var.ICoil.symbol());
            equations.add(cond.build());
        }
        else if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name())) {
            Formula cond = new Formula("\\int_{\\Omega}");
            cond.innerProduct("\\mathbf{J}_{i}", "\\mathbf{" + direction + "}");
            cond.append("\\, dS");
            cond.append("=");
            cond.append(MaxwellDB.Var.ICoilCircuit.symbol());
            equations.add(cond.build());
        }

        //second equation
        Formula ohmCond = new Formula();
        ohmCond.append(MaxwellDB.Var.Je.symbol() + " = ");
        // Ohm's law with voltage over length. In 2D this gives Je = sigma V / d along z.
        ohmCond.fraction(MaxwellDB.Var.sigma.symbol() + " " + voltage, length).append("\\mathbf{" + direction + "}");
        equations.add(ohmCond.build());

        if (excitation.equals(MaxwellDB.Res.Power.name())) {
            Formula pCoil = new Formula(MaxwellDB.Var.PCoil.symbol()).append("=");
            // Frequency studies show the time-averaged power 1/2 V I^*. Other studies show the
            // product V I.
            if (FeatureUtil.studyHasAnalysis(env, studyFeature, physicsFeature, new AnalysisID[]{ComAnalysisID.Frequency})) {
                pCoil.fraction("1", "2").append(MaxwellDB.Var.VCoil.symbol())
                        .append(MaxwellDB.Var.ICoil.symbol() + "^*");
            }
            else {
                pCoil.append(MaxwellDB.Var.VCoil.symbol()).append(MaxwellDB.Var.ICoil.symbol());
            }
            equations.add(pCoil.build());
        }
        return equations;
    }

    /**
     * Serves both as variable assigner and equation contributor. The voltage state name, prefix
     * plus VCoil plus coil suffix plus _ode, must match between defineVariables and
     * contributeGlobalEquations.
     */
    private static class CoilVariables implements EquationContributor, VariableAssigner {

        public void defineVariables(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {
            // With an empty selection no variables are defined, and contributeGlobalEquations
            // returns early as well.
            if (physicsFeature.selection().isEmpty())
                return;

            final String coilID = "_" + physicsFeature.getString(MaxwellDB.Res.CoilName.name());

            VariableInfo var = appl2Model.newVariableInfo().group(MaxwellDB.Res.CoilParametersGroup.name()).announce(true);

            Expression sigma = appl2Model.variable(MaxwellDB.Var.sigma);

            Expression d;

            // The coil length is 2 pi times the radial coordinate in axisymmetric models. At r =
            // 0.01 this gives d of about 0.0628. Other models use the thickness variable d.
            if (env.getSDimType().equals(SDimType.AXI2D)) {
                Expression radAxisLen = new Expression(env.getSDim(appl2Model.geometryTag()).getRadialAxis());
                d = radAxisLen.scale("2*pi");
            }
            else {
                d = appl2Model.variable(MaxwellDB.Var.d);
            }

            int numSSDims = appl2Model.spaceDimension();

            // An integration coupling, uniquely named from the feature tag, is restricted to the
            // coil selection. Its prefixed name intOp then works as an operator that integrates
            // over the coil domain.
            String uniqueName = appl2Model.uniqueName("int" + physicsFeature.tag(), env.getSelectedFrameType(), numSSDims, true);
            Cpl cpl = FeatureUtil.createCoupling(env, uniqueName);
            cpl.set("opname", uniqueName);
            FeatureUtil.applySelection(physicsFeature, cpl);
            String intOp = appl2Model.prefix() + uniqueName;

            boolean announceICoil = false;
            boolean announceVCoil = false;

            //Current or Voltage?
            Expression vCoil = null;
            String excitation = physicsFeature.getString(MaxwellDB.Res.CoilExcitation.name());
            String vCoilID;
            // Current, circuit current and power excitations make the voltage an unknown global
            // state. Circuit voltage takes the circuit input, and voltage takes the user value.
            // Any other excitation string throws. Only circuit current announces VCoil and only
            // circuit voltage announces ICoil.
            if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name())) {
                vCoilID = appl2Model.prefix() + MaxwellDB.Var.VCoil.name() + coilID
                        + "_ode";
                vCoil = new Expression(vCoilID);
                announceVCoil = true;
            }
            else if (excitation.equals(MaxwellDB.Res.Current.name())) {
                vCoilID = appl2Model.prefix() + MaxwellDB.Var.VCoil.name() + coilID
                        + "_ode";
                vCoil = new Expression(vCoilID);
            }
            else if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name())) {
                String coilVoltage = InputUtil.inputName((ParameterContainer) physicsFeature,
                        (VariableDataBase) MaxwellDB.Var.VCoilCircuit);
                vCoil = appl2Model.expression(coilVoltage, physicsFeature);
                announceICoil = true;
            }
            else if (excitation.equals(MaxwellDB.Res.Voltage.name())) {
                vCoil = new Expression(physicsFeature.getString(MaxwellDB.Var.VCoil.name()));
            }
            else if (excitation.equals(MaxwellDB.Res.Power.name())) {
                vCoilID = appl2Model.prefix() + MaxwellDB.Var.VCoil.name() + coilID
                        + "_ode";
                vCoil = new Expression(vCoilID);
            }
            else {
                throw new FlException("Invalid_coil_excitation");
            }

            Expression J = appl2Model.variable(MaxwellDB.Var.J);
            // The coil current is the integration operator applied to the current density, so it
            // always comes from the field solution, whatever the excitation.
            Expression Ievaluated = J.component(new int[0]).applyOperator(intOp);
            appl2Model.defineVariable(MaxwellDB.Var.ICoil, coilID, Ievaluated, var.announce(announceICoil));
            // vCoil is replaced by the defined variable, so the field below refers to the coil
            // voltage variable rather than the raw expression.
            vCoil = appl2Model.defineVariable(MaxwellDB.Var.VCoil, coilID, vCoil, var.announce(announceVCoil));


            //Here we use Ohms law to figure out J_e due to the coil.
            Expression E_z = ExpressionUtil.inCoordinates(appl2Model.coordinateSystem(), vCoil.divide(d));
            Expression Je_z = sigma.times(E_z);

            // CONTRIBUTE adds this Je to other contributions on the same selection instead of
            // replacing them.
            appl2Model.assign(MaxwellDB.Var.Je, Je_z, physicsFeature.selection(), new Appl2Model.VarAssign[]{
                    Appl2Model.VarAssign.CONTRIBUTE
            });

            // Qrh stays 0 for any analysis not matched below.
            Expression qrh = new Expression("0");
            if (appl2Model.hasAnalysis(new AnalysisID[]{
                    ComAnalysisID.Frequency,
                    ComAnalysisID.Eigenfrequency
            })) {

                // Harmonic fields: the product carries a factor 0.5
                qrh = J.realDot(E_z).scale("0.5");
            }
            else if (appl2Model.hasAnalysis(new AnalysisID[]{
                    ComAnalysisID.Stationary
            })) {
                // Stationary heating is J dot E. The transient branch uses the induced plus
                // external current densities instead.
                qrh = J.dot(E_z);
            }
            else if (appl2Model.hasAnalysis(new AnalysisID[]{
                    ComAnalysisID.Transient
            })) {
                qrh = appl2Model.variable(MaxwellDB.Var.Ji).plus(appl2Model.variable(MaxwellDB.Var.Je)).dot(E_z);
            }
            appl2Model.assign(MaxwellDB.Var.Qrh, qrh, physicsFeature.selection(), new Appl2Model.VarAssign[]{
                    Appl2Model.VarAssign.CONTRIBUTE
            });
        }

        public void contributeWeakForm(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {
        }

        public void contributeGlobalEquations(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {
            if (physicsFeature.selection().isEmpty())
                return;

            final String coilID;
            // Global equations for the coil voltage, depending on the excitation
            String excitation = physicsFeature.getString(MaxwellDB.Res.CoilExcitation.name());
            // Current excitation adds one residual: prescribed current minus integrated coil
            // current. This drives the unknown voltage until they agree. For example, 2 A
            // prescribed and 1.5 A integrated leave a residual of 0.5.
            if (excitation.equals(MaxwellDB.Res.Current.name())
                    || excitation.equals(MaxwellDB.Res.CircuitCurrent.name())) {
                coilID = "_" + physicsFeature.getString(MaxwellDB.Res.CoilName.name());
                final String vCoilID = appl2Model.prefix() + MaxwellDB.Var.VCoil.name() + coilID
                        + "_ode";

                Vector equations = new Vector();
                Expression ICoil = null;
                if (excitation.equals(MaxwellDB.Res.Current.name())) {
                    ICoil = new Expression(physicsFeature.getString(MaxwellDB.Var.ICoil.name()));
                }
                else
                    ICoil = appl2Model.globalExpression(InputUtil.inputName((ParameterContainer) physicsFeature,
                            (VariableDataBase) MaxwellDB.Var.ICoilCircuit), physicsFeature);

                // The suffixed ICoil at the global level is the integrated current defined in
                // defineVariables under the same coil suffix.
                ICoil = ICoil.minus(appl2Model.suffixedVariable(MaxwellDB.Var.ICoil, coilID,
                        appl2Model.globalLevel()));
                equations.add(ICoil);
                appl2Model.addOde(appl2Model.odeName(vCoilID, false), new String[]{
                    vCoilID
                }, equations);
                // Registers the voltage state as a global scalar unknown with electric potential
                // units.
                appl2Model.dependentVariables().addScalarVariable(vCoilID,
                        null, appl2Model.globalLevel(), VariableInfo.xmesh(physicsFeature).id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
            else if (excitation.equals(MaxwellDB.Res.Power.name())) {
                coilID = "_" + physicsFeature.getString(MaxwellDB.Res.CoilName.name());
                Vector equations = new Vector();
                Expression Power = new Expression(
                        physicsFeature.getString(MaxwellDB.Var.PCoil.name())
                );
                Expression ICoil = appl2Model.suffixedVariable(MaxwellDB.Var.ICoil, coilID, appl2Model.globalLevel());
                final String p_odeID = appl2Model.prefix() + MaxwellDB.Var.PCoil.name() + coilID
                        + "_ode";
                Expression pOde = new Expression(
                        p_odeID);
                equations.add(pOde.minus(Power));

                final String vCoilID = appl2Model.prefix() + MaxwellDB.Var.VCoil.name() + coilID
                        + "_ode";
               Expression VCoil = new Expression(
                       vCoilID
               );

                if (appl2Model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency}))
                    equations.add(pOde.minus(ICoil.realProduct(VCoil).scale("0.5")));
                else
                    equations.add(pOde.minus(ICoil.dot(VCoil)));

                appl2Model.addOde(appl2Model.odeName(vCoilID, false), new String[]{
                        vCoilID, p_odeID
                }, equations);
                appl2Model.dependentVariables().addScalarVariable(vCoilID,
                        null, appl2Model.globalLevel(), VariableInfo.xmesh(physicsFeature).id(PhysicalQuantityID.ELECTRICPOTENTIAL));
                appl2Model.dependentVariables().addScalarVariable(p_odeID, null, appl2Model.globalLevel(),
                        VariableInfo.xmesh(physicsFeature).id(PhysicalQuantityID.POWER));

                // Only the power case sets an initial value here: the voltage state starts at 1 on
                // the global selection.
                Init init = appl2Model.createInit();
                init.set(vCoilID, "1");
                init.selection().global();
            }
        }
    }
}
