/*
 * Maps each feature type name to the object that implements it. The example and the tests look a
 * constant up by name with valueOf and call create with the interface context the feature is added
 * to. create switches on the constant and passes that context on, cast to whichever host interface
 * the constructor takes. Where one class serves several constants, it also passes a resource, a
 * variable or a physical quantity that picks the variant. Two helpers read the interface ID from
 * the context: electrostatic chooses D over J, and field chooses A or E. The constants hold no
 * state, and every case except aT builds a new object with new on each call.
 */
package com.zentaria.maxwell.util;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplInterface;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.Environment;
import com.zentaria.applapi.FeatureContext;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.ApplicationApi;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.ChildFeature;
import com.zentaria.maxwell.circuit.BjtNpn;
import com.zentaria.maxwell.circuit.Capacitor;
import com.zentaria.maxwell.circuit.ControlledSource;
import com.zentaria.maxwell.circuit.CurrentSource;
import com.zentaria.maxwell.circuit.Diode;
import com.zentaria.maxwell.circuit.Ground;
import com.zentaria.maxwell.circuit.InductorDevice;
import com.zentaria.maxwell.circuit.ModelDevice;
import com.zentaria.maxwell.circuit.ModelTerminal;
import com.zentaria.maxwell.circuit.NMosfetDevice;
import com.zentaria.maxwell.circuit.Resistor;
import com.zentaria.maxwell.circuit.SubCircuit;
import com.zentaria.maxwell.circuit.SubCircuitFeature;
import com.zentaria.maxwell.circuit.VoltageControlledSource;
import com.zentaria.maxwell.circuit.VoltageSource;
import com.zentaria.maxwell.electriccurrents.DielectricLoss;
import com.zentaria.maxwell.electriccurrents.ElectricConductivity;
import com.zentaria.maxwell.electriccurrents.ElectricalQuasistatic;
import com.zentaria.maxwell.features.ArchiesLawFeature;
import com.zentaria.maxwell.features.ChargeConservation;
import com.zentaria.maxwell.features.CoilFeature;
import com.zentaria.maxwell.features.CurrentConservation;
import com.zentaria.maxwell.features.CurrentConservationFeature;
import com.zentaria.maxwell.features.CurrentSourceFeature;
import com.zentaria.maxwell.features.CurrentsAndChargeFeature;
import com.zentaria.maxwell.features.CurrentsChargeFeature;
import com.zentaria.maxwell.features.DielectricShielding;
import com.zentaria.maxwell.features.ElectricPointDipole;
import com.zentaria.maxwell.features.ConductorFeature;
import com.zentaria.maxwell.features.ElectricFieldFeature;
import com.zentaria.maxwell.features.ElectricShielding;
import com.zentaria.maxwell.features.FarFieldInterface;
import com.zentaria.maxwell.features.FloquetPeriodicity;
import com.zentaria.maxwell.features.LumpedPortPhysics;
import com.zentaria.maxwell.features.ImpedanceFeature;
import com.zentaria.maxwell.features.MagneticConductorFeature;
import com.zentaria.maxwell.features.MagneticInsulation;
import com.zentaria.maxwell.features.EdgeCurrentFeature;
import com.zentaria.maxwell.features.ElectricFieldTransformationFeature;
import com.zentaria.maxwell.features.ExternalCurrentDensity;
import com.zentaria.maxwell.features.ExternalMagneticPotentialFeature;
import com.zentaria.maxwell.features.ForceCalculation;
import com.zentaria.maxwell.features.GaugeFixing;
import com.zentaria.maxwell.features.InducedCurrents;
import com.zentaria.maxwell.features.LineCurrentFeature;
import com.zentaria.maxwell.features.MagneticCurrent;
import com.zentaria.maxwell.features.MagneticPointDipoleFeature;
import com.zentaria.maxwell.features.MagneticPotential;
import com.zentaria.maxwell.features.MagneticShieldingInterface;
import com.zentaria.maxwell.features.MagneticVectorPotentialInterface;
import com.zentaria.maxwell.features.MultiTurnCoilPhysics;
import com.zentaria.maxwell.features.PotentialInterface;
import com.zentaria.maxwell.features.ReverseCoilFeature;
import com.zentaria.maxwell.features.SingleTurnCoil;
import com.zentaria.maxwell.features.ThinLowPermeabilityGapFeature;
import com.zentaria.maxwell.features.SurfaceCurrent;
import com.zentaria.maxwell.features.SpaceChargeDensityFeature;
import com.zentaria.maxwell.features.FloatingPotential;
import com.zentaria.maxwell.features.ScatteringInterface;
import com.zentaria.maxwell.features.TerminalFeature;
import com.zentaria.maxwell.features.DistributedCapacitance;
import com.zentaria.maxwell.features.DisplacementField;
import com.zentaria.maxwell.features.SurfaceChargeDensity;
import com.zentaria.maxwell.features.SurfaceChargeFeature;
import com.zentaria.maxwell.features.SurfaceChargeAccumulationFeature;
import com.zentaria.maxwell.features.ContactImpedanceFeature;
import com.zentaria.maxwell.features.PairContactImpedance;
import com.zentaria.maxwell.features.ThinLowPermittivityGap;
import com.zentaria.maxwell.features.ElectricPotentialFeature;
import com.zentaria.maxwell.features.NormalCurrentDensity;
import com.zentaria.maxwell.features.ElectricPotentialInterface;
import com.zentaria.maxwell.features.TransitionBoundary;
import com.zentaria.maxwell.features.WrapperFeature;
import com.zentaria.maxwell.WaveNumberFeature;
import com.zentaria.maxwell.makers.MagneticPotentialPhysics;
import com.zentaria.maxwell.makers.ScatteredFieldSetup;
import com.zentaria.maxwell.util.design.FEATURES;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

/**
 * The plug-in's registration: one constant per feature type a user can add, named by the resource
 * it registers under (SpiceDB.Res or MaxwellDB.Res), and how it is created with the host's context.
 */
public enum MaxwellFeatures {

    /**
     * The constants up to ModelTerminalVI are circuit devices. Their cases pass the context on
     * uncast, and the controlled sources and model devices also pass a SpiceDB resource or a
     * quantity that chooses the variant.
     */
    GroundNode,
    Resistor,
    Capacitor,
    Inductor,
    VoltageSource,
    CurrentSourceCircuit,
    VoltageVoltageSource,
    VoltageCurrentSource,
    CurrentCurrentSource,
    CurrentVoltageSource,
    Diode,
    BjtNpn,
    MosfetN,
    SubCircuitBlock,
    SubCircuit,
    ModelDeviceIV,
    ModelDeviceVI,
    ModelTerminalIV,
    ModelTerminalVI,
    /**
     * From here the constants are the features of the field interfaces: sources, conservation laws
     * and material models, then boundary conditions, wave and port features, and magnetic features
     * and coils. create switches on the constant itself, so it does not depend on this order.
     */
    SpaceChargeDensity,
    CurrentSource,
    LineCharge,
    LineCurrentSource,
    PointCharge,
    PointCurrentSource,
    ChargeConservation,
    ElectricPointDipole,
    CurrentConservation,
    CurrentConservationInMixtures,
    ArchiesLaw,
    ElectricShielding,
    DielectricShielding,
    ElectricalQuasistaticModel,
    ElectricalConductivity,
    DielectricLoss,
    FloatingPotential,
    Terminal,
    DistributedCapacitance,
    DisplacementField,
    SurfaceChargeDensity,
    SurfaceChargeAccumulation,
    ExternalSurfaceChargeAccumulation,
    ContactImpedance,
    PairContactImpedance,
    ThinLowPermittivityGap,
    /**
     * Distinct from GroundNode above: this is the interface's ground, and create builds it from
     * the features package rather than the circuit package.
     */
    Ground,
    ElectricPotential,
    NormalCurrentDensity,
    DistributedImpedance,
    PerfectElectricConductor,
    ElectricField,
    PerfectMagneticConductor,
    Floquet,
    Impedance,
    TransitionBoundaryCondition,
    Scattering,
    FarFieldDomain,
    FarFieldDefault,
    aT,
    LumpedPort,
    /**
     * The magnetic features start here. Several of them take field(app) or the number of space
     * dimensions as an extra argument, read from the same context.
     */
    MagneticInsulation,
    MagneticPotential,
    ExternalMagneticVectorPotential,
    GaugeFixingA,
    Velocity,
    ElectricFieldTransformation,
    ExternalCurrentDensity,
    EdgeCurrent,
    LineCurrentOutOfPlane,
    SurfaceCurrent,
    MagneticCurrent,
    MagneticPointDipole,
    MagneticShielding,
    ForceCalculation,
    AmperesLaw,
    ElectromagneticModel,
    ThinLowPermeabilityGap,
    CoilGroupDomain,
    ReverseCoilGroupDomain,
    SingleTurnCoilDomain,
    MultiTurnCoilDomain,
    aI,
    FrequencyVariables
    ;

    /**
     * Builds the feature object for this constant from app, the context of the interface the
     * feature is added to. Each cast below needs app to implement the named type; otherwise the
     * call fails with ClassCastException before any constructor runs. The result is typed Object
     * because the cases return unrelated classes, and the registration in the example and tests
     * hands it to the host unchanged.
     */
    public Object create(final PhysicsApplication app) {
        switch (this) {
            // GroundNode creates the circuit Ground imported above. The interface ground further
            // down spells out the features class in full, because the simple name Ground already
            // refers to the circuit class.
            case GroundNode: return new Ground(app);
            case Resistor: return new Resistor(app);
            case Capacitor: return new Capacitor(app);
            case Inductor: return new InductorDevice(app);
            case VoltageSource: return new VoltageSource(app);
            case CurrentSourceCircuit: return new CurrentSource(app);
            // The two voltage-controlled sources share one class and differ only by the SpiceDB
            // resource. In the tests that resource decides the left-hand side: v =
            // gain*(sp.v-sn.v) for VoltageVoltageSource and i = gain*(sp.v-sn.v) for
            // VoltageCurrentSource.
            case VoltageVoltageSource: return new VoltageControlledSource(SpiceDB.Res.VoltageVoltageSource, app);
            case VoltageCurrentSource: return new VoltageControlledSource(SpiceDB.Res.VoltageCurrentSource, app);
            // The current-controlled sources likewise share ControlledSource, and the resource
            // chooses the output. The tests expect i = gain*input for CurrentCurrentSource and v =
            // gain*input for CurrentVoltageSource.
            case CurrentCurrentSource: return new ControlledSource(SpiceDB.Res.CurrentCurrentSource, app);
            case CurrentVoltageSource: return new ControlledSource(SpiceDB.Res.CurrentVoltageSource, app);
            case Diode: return new Diode(app);
            case BjtNpn: return new BjtNpn(app);
            case MosfetN: return new NMosfetDevice(app);
            case SubCircuitBlock: return new SubCircuitFeature(app);
            case SubCircuit: return new SubCircuit(app);
            // The model devices and model terminals are also shared classes. The IV variants pass
            // ELECTRICPOTENTIAL and the tests show them setting v (v = input or p.v = input); the
            // VI variants pass CURRENT and set i.
            case ModelDeviceIV: return new ModelDevice(app, PhysicalQuantityID.ELECTRICPOTENTIAL);
            case ModelDeviceVI: return new ModelDevice(app, PhysicalQuantityID.CURRENT);
            case ModelTerminalIV: return new ModelTerminal(app, PhysicalQuantityID.ELECTRICPOTENTIAL);
            case ModelTerminalVI: return new ModelTerminal(app, PhysicalQuantityID.CURRENT);
            case SpaceChargeDensity: return new SpaceChargeDensityFeature((ApplEnvironment) app);
            case CurrentSource: return new CurrentSourceFeature((ApplMode) app);
            // Line and point sources reuse one class each. The kinds are told apart only by the
            // MaxwellDB resource and variable passed together, so each pair must match.
            case LineCharge: return new CurrentsAndChargeFeature((ApplContext) app, MaxwellDB.Res.LineCharge, MaxwellDB.Var.Ql);
            case LineCurrentSource: return new CurrentsAndChargeFeature((ApplContext) app, MaxwellDB.Res.LineCurrentSource, MaxwellDB.Var.Qjl);
            case PointCharge: return new CurrentsChargeFeature((ApplEnvironment) app, MaxwellDB.Res.PointCharge, MaxwellDB.Var.Qp);
            case PointCurrentSource: return new CurrentsChargeFeature((ApplEnvironment) app, MaxwellDB.Res.PointCurrentSource, MaxwellDB.Var.Qjp);
            case ChargeConservation: return new ChargeConservation((e) app);
            case ElectricPointDipole: return new ElectricPointDipole((FeatureContext) app, PhysicalQuantityID.ELECTRICPOTENTIAL);
            case CurrentConservation: return new CurrentConservation((IApplMode) app);
            case CurrentConservationInMixtures: return new CurrentConservationFeature((ApplMode) app);
            case ArchiesLaw: return new ArchiesLawFeature((ApplEnvironment) app);
            case ElectricShielding: return new ElectricShielding((ApplModeContext) app);
            case DielectricShielding: return new DielectricShielding((ApplEnvironment) app);
            case ElectricalQuasistaticModel: return new ElectricalQuasistatic((Appl) app);
            case ElectricalConductivity: return new ElectricConductivity((Appl) app);
            case DielectricLoss: return new DielectricLoss((Appl) app);
            // FloatingPotential and Terminal get a flag that is true only when the interface ID is
            // exactly Electrostatics, the same test that electrostatic() makes. equals is
            // case-sensitive, so the ID electrostatics gives false.
            case FloatingPotential: return new FloatingPotential(app, app.getApplModeID().getID().equals("Electrostatics"));
            case Terminal: return new TerminalFeature(app, app.getApplModeID().getID().equals("Electrostatics"));
            case DistributedCapacitance: return new DistributedCapacitance((e) app);
            case DisplacementField: return new DisplacementField((FeatureContext) app);
            case SurfaceChargeDensity: return new SurfaceChargeDensity((e) app);
            case SurfaceChargeAccumulation: return new SurfaceChargeFeature((e) app);
            case ExternalSurfaceChargeAccumulation: return new SurfaceChargeAccumulationFeature((ApplEnv) app);
            case ContactImpedance: return new ContactImpedanceFeature((ApplContext) app);
            case PairContactImpedance: return new PairContactImpedance((IApplMode) app);
            case ThinLowPermittivityGap: return new ThinLowPermittivityGap((ApplModeContext) app);
            // Ground and electric potential constrain V and show the normal current density, or the
            // normal displacement field in electrostatics.
            case Ground: return new com.zentaria.maxwell.features.Ground((IApplMode) app, electrostatic(app) ? MaxwellDB.Var.nD : MaxwellDB.Var.nJ, electrostatic(app) ? MaxwellDB.Var.D : MaxwellDB.Var.J);
            // As with Ground, an interface with ID Electrostatics passes the pair nD and D, and
            // any other interface passes nJ and J. electrostatic is called twice, and both calls
            // read the same ID, so the two choices always agree.
            case ElectricPotential: return new ElectricPotentialFeature((IApplMode) app, electrostatic(app) ? MaxwellDB.Var.nD : MaxwellDB.Var.nJ, electrostatic(app) ? MaxwellDB.Var.D : MaxwellDB.Var.J);
            case NormalCurrentDensity: return new NormalCurrentDensity((e) app);
            // DistributedImpedance has no class of its own here: it is an
            // ElectricPotentialInterface created with the DistributedImpedance resource.
            case DistributedImpedance: return new ElectricPotentialInterface((ApplContext) app, MaxwellDB.Res.DistributedImpedance);
            // The wave and port features take their field from field(app). For example, an
            // interface ID of InductionCurrents passes MAGNETICVECTORPOTENTIAL, while
            // ElectromagneticWaves, which WaveNumberFeatureTest uses, passes ELECTRICFIELD.
            case PerfectElectricConductor: return new ConductorFeature(app, field(app));
            case ElectricField: return new ElectricFieldFeature((ApplEnvironment) app, field(app));
            case PerfectMagneticConductor: return new MagneticConductorFeature(app, field(app));
            case Floquet: return new FloquetPeriodicity(app);
            case Impedance: return new ImpedanceFeature((ApplEnv) app, field(app));
            case TransitionBoundaryCondition: return new TransitionBoundary((FeatureContext) app, field(app));
            case Scattering: return new ScatteringInterface(app, field(app));
            // The far-field domain wraps its default child, the far-field calculation (FarFieldDefault).
            case FarFieldDomain: return new WrapperFeature((ApplKernel) app, new ChildFeature<FarFieldInterface>((ApplKernel) app, null));
            case FarFieldDefault: return new FarFieldInterface((ApplModeInfo) app);
            case MagneticInsulation: return new MagneticInsulation(MaxwellDB.Res.MagneticInsulation, app);
            case MagneticPotential: return new MagneticPotential(app);
            case ExternalMagneticVectorPotential: return new ExternalMagneticPotentialFeature((ApplEnvironment) app);
            // Gauge fixing is told which resource and quantity to use, here the vector potential;
            // other constants may not reuse it without their own resource.
            case GaugeFixingA: return new GaugeFixing(MaxwellDB.Res.GaugeFixingA, app, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
            // Velocity and ElectricFieldTransformation get a flag that is true only when
            // getNSDims() returns 3. A model built with --dim 2 in the example therefore gets
            // false.
            case Velocity: return new InducedCurrents((e) app, app.getNSDims() == 3);
            case ElectricFieldTransformation: return new ElectricFieldTransformationFeature((ApplEnv) app, app.getNSDims() == 3);
            case ExternalCurrentDensity: return new ExternalCurrentDensity((e) app);
            case EdgeCurrent: return new EdgeCurrentFeature((e) app, field(app));
            case LineCurrentOutOfPlane: return new LineCurrentFeature((e) app, field(app));
            case SurfaceCurrent: return new SurfaceCurrent(app, field(app));
            case MagneticCurrent: return new MagneticCurrent((ApplEnvironment) app);
            case MagneticPointDipole: return new MagneticPointDipoleFeature((ApplEnv) app, field(app));
            case MagneticShielding: return new MagneticShieldingInterface(app);
            case ForceCalculation: return new ForceCalculation((ApplEnvironment) app);
            // AmperesLaw is the general PotentialInterface, fixed to MAGNETICVECTORPOTENTIAL with
            // false as its last argument. ElectromagneticModel instead needs the context as a
            // MultiphysicsMode.
            case AmperesLaw: return new PotentialInterface((ApplModeContext) app, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, false);
            case ElectromagneticModel: return new MagneticVectorPotentialInterface((MultiphysicsMode) app);
            case ThinLowPermeabilityGap: return new ThinLowPermeabilityGapFeature((ApplEnv) app);
            // The four coil domains each cast the context to a different host type. A context used
            // for coils must implement all of ApplEnvironment, ApplMode and Environment for every
            // coil constant to be created.
            case CoilGroupDomain: return new CoilFeature((ApplEnvironment) app);
            case ReverseCoilGroupDomain: return new ReverseCoilFeature((ApplMode) app);
            case SingleTurnCoilDomain: return new SingleTurnCoil((ApplEnvironment) app);
            case MultiTurnCoilDomain: return new MultiTurnCoilPhysics((Environment) app);
            // The interface property PhysicsDB.Res.aI: solve for the full or the reduced field with the background
            // potential (magnetic fields), or for the full or the scattered field with the background field (waves).
            case aI: return field(app) == PhysicalQuantityID.MAGNETICVECTORPOTENTIAL ? new MagneticPotentialPhysics() : new ScatteredFieldSetup();
            // The interface property with the frequency variables of mode analysis and eigenfrequency studies.
            case FrequencyVariables: return new WaveNumberFeature((e) app, name());
            // The port registers under PhysicsDB.Res.aT and is the design layer's port item, with its licence.
            case aT: return FEATURES.PortFeature.createFeature(null, null, (ApplicationApi) app);
            // LumpedPort needs the context as an ApplInterface and, like the other port and wave
            // features, takes its field from field(app).
            case LumpedPort: return new LumpedPortPhysics((ApplInterface) app, field(app));
            // Only reached if a constant is added without its own case.
            default: throw new RuntimeException("Internal_registration_error.");
        }
    }

    /** Whether the interface is electrostatics, where D takes the place of J. */
    private static boolean electrostatic(PhysicsApplication app) {
        // Compares the interface ID exactly and case-sensitively. Any other ID, including the
        // circuit interface's, gives false and so J.
        return app.getApplModeID().getID().equals("Electrostatics");
    }

    /** The field the wave and port features act on: A in the magnetic-fields interfaces (InductionCurrents,
     *  ElectricInductionCurrents, or MagneticFields as the example and tests name it), E otherwise. */
    private static PhysicalQuantityID field(PhysicsApplication app) {
        // matches needs the whole ID to equal one of the three alternatives. An ID that only
        // contains one of them, such as MagneticFields2D, gives ELECTRICFIELD, as does every other
        // interface.
        return app.getApplModeID().getID().matches("MagneticFields|InductionCurrents|ElectricInductionCurrents") ? PhysicalQuantityID.MAGNETICVECTORPOTENTIAL : PhysicalQuantityID.ELECTRICFIELD;
    }
}
