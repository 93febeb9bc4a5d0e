/*
 * Defines two enum catalogues for an electromagnetics model: one of named resources and one of
 * field variables. Each constant registers its constructor arguments with the data base that
 * MaxwellDB.getDataBase returns for it. Res constants carry one or two strings. Var constants
 * carry a label plus any mix of a LaTeX symbol, a VariableSize and a physical quantity, given
 * either as a PhysicalQuantityID or as BaseDimensions. Registration runs inside the constructors
 * while each enum class initializes, and every accessor is an instance method that hands its
 * constant to a static lookup on MaxwellDB.
 */
package com.zentaria.maxwell.util;

import com.zentaria.applapi.variables.VariableSize;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.methods.BaseDimensions;

/**
 * Declares no fields of its own. The static methods the nested enums call, such as getDataBase,
 * getDescr, getShortName and getSymbol, are not declared in this class. So MaxwellDB.getDescr and
 * the rest resolve to static methods inherited from DataBase or a class above it, and that is
 * where the registered data lives.
 */
public class MaxwellDB extends DataBase {

    protected void prepare() {
    }

    public void release() {
    }

    /**
     * Catalogue of resource keys. Each constant supplies a label whose spaces are written as
     * underscores. Some constants also supply a short lowercase token, such as "awsc" or "al".
     * Both strings go to the data base during enum initialization, and are read back only through
     * descr() and shortName().
     */
    public static enum Res implements ResourceDataBase {
		/**
		 * Two-string form: the first string is the underscore label and the second is the short
		 * token. The single constructor accepts any number of strings, so nothing at compile time
		 * checks that a constant gives one or two.
		 */
		ActWeakSurfaceCharge("Activate_weak_constraints_for_surface_charge","awsc"),
		AmperesLaw("Amperes_law","al"),
		ArchiesLaw("Archie's_law","arl"),
		/**
		 * Single-string form, with no short token. Var also declares a constant named B0. Where
		 * both enums are imported, the simple name B0 is ambiguous, so write Res.B0 or Var.B0.
		 */
		B0("Magnetic_flux_density"),
		BHCurve("BH_curve"),
		BoundaryCurrentSource("Boundary_current_source","bcs"),
		Cable("Cable"),
		Charge("Charge"),
		ChargeConservation("Charge_conservation","ccn"),
		Circuit("Circuit"),
		CircuitCurrent("Circuit_(Current)"),
		CircuitVoltage("Circuit_(Voltage)"),
		/**
		 * The bracketed suffix is part of the label string itself. Circular, Rectangular and
		 * Uniform all end in [Port]. Any code that displays or matches these labels sees the
		 * suffix unless it strips it.
		 */
		Circular("Circular[Port]"),
		Coaxial("Coaxial"),
		CoilDomain("Coil_domain"),
		CoilExcitation("Coil_excitation"),
		CoilGroupDomain("Coil_group_domain","cgd"),
		CoilName("Coil_name"),
		CoilParameters("Coil_parameters"),
		CoilType("Coil_type"),
		components("Components"),
		/**
		 * ConstitutiveRelationD and ConstitutiveRelationH pass the identical label
		 * "Constitutive_relation". The label alone cannot tell them apart, so callers must reach
		 * each entry through its constant.
		 */
		ConstitutiveRelationD("Constitutive_relation"),
		ConstitutiveRelationH("Constitutive_relation"),
		ConductionCurrent("Conduction_current"),
		ContactImpedance("Contact_impedance","ci"),
		Current("Current"),
		CurrentConservation("Current_conservation","cucn"),
		CurrentConservationInMixtures("Current_conservation_in_mixtures","ccpm"),
		CurrentSource("Current_source","cs"),
		CylindricalWave("Cylindrical_wave"),
		DB("Magnitude(dB)_angle"),
		/**
		 * Lower-case constant names such as decibel, components and format are legal Java enum
		 * names. They register their strings exactly like the capitalised ones.
		 */
		decibel("dB"),
		DielectricLoss("Dielectric_losses","del"),
		DielectricShielding("Dielectric_shielding","des"),
		DipoleMoment("Dipole_moment"),
		DipoleSpecification("Dipole_specification"),
		DipoleParameters("Dipole_parameters"),
		DipoleType("Dipole_type"),
		DisplacementCurrent("Displacement_current"),
		DisplacementField("Electric_displacement_field","df"),
		DisplacementFieldModel("Electric_displacement_field_model","dfm"),
		DistributedCapacitance("Distributed_capacitance","cap"),
		DistributedImpedance("Distributed_impedance","dimp"),
		DivergenceCondition("Divergence_condition_for_E-field","dce"),
		EdgeCurrent("Edge_current","edc"),
		EField("Wave_given_by_E_field"),
		ElectricCharge("Electric_charge"),
		ElectricField("Electric_field","efb"),
		ElectricFieldTransformation("Electric_field_transformation","eft"),
		ElectricInsulation("Electric_insulation","ein"),
		ElectricPotential("Electric_potential","pot"),
		ElectricProperties("Electric_properties"),
		ElectricShielding("Electric_shielding","es"),
		ElectrostrictiveMaterialConstants("Electrostrictive_material_constants","esc"),
		EfieldComponents("Electric_field_components_solved_for"),
		EffectiveConductivity("Effective_electrical_conductivity"),
		EffectiveRelativePermittivity("Effective_relative_permittivity"),
		ElectrostaticPointDipole("Electrostatic_point_dipole","espd"),
		ElectricPointDipole("Electric_point_dipole","epd"),
		ElectromagneticForce("Electromagnetic_force"),
		ElectromagneticModel("Amperes_law_and_current_conservation","alc"),
		ElectromagneticWavesProperty("Electromagnetic_waves_property"),
		PortsExcited("Ports_excited"),
		ExternalCurrentDensity("External_current_density","ecd"),
		ExternalMagneticFluxDensity("External_magnetic_flux_density","exfd"),
		ExternalMagneticVectorPotential("External_magnetic_vector_potential","exvp"),
		ExternalSurfaceChargeAccumulation("External_surface_charge_accumulation","esca"),
		FarFieldSymmetryCheck("Far_field_symmetry_check"),
		/**
		 * Inside, Outside and the side label read as a group used together for the far-field
		 * boundary. Only the strings are registered; nothing in this enum links the three
		 * constants to each other.
		 */
		FarFieldBoundaryInside("Inside"),
		FarFieldBoundaryOutside("Outside"),
		FarFieldBoundarySide("Boundary_relative_to_domain"),
		FarFieldDomain("Far_field_domain","ffd"),
		FloatingPotential("Floating_potential","fp"),
		Floquet("Floquet_periodicity"),
		ForceCalculation("Force_calculation","fcal"),
		ForceName("Force_name"),
		format("Output_format"),
		fullField("Full_field"),
		GaugeFixingA("Gauge_fixing_for_A-field","gfa"),
		GaugeFixingD("Gauge_fixing_for_D-field","gfd"),
		/**
		 * Ground and GroundNode both pass "gnd" as their second string. Any lookup that starts
		 * from the short token rather than from the constant would find two matching entries.
		 */
		Ground("Ground","gnd"),
		GroundNode("Ground_node","gnd"),
		HBCurve("HB_curve"),
		HField("Wave_given_by_H_field"),
		HFunctionOfB("Magnetic_field,_function_of_magnetic_flux_density"),
		HFunctionOfNormB("Magnetic_field,_function_of_magnetic_flux_density_norm"),
		IncidentField("Incident_field"),
		Impedance("Impedance_boundary_condition","imp"),
		inplane("In-plane_vector"),
		InputType("Input_quantity"),
		/**
		 * Var has a J0 constant as well. The two are separate enum constants with separate
		 * registrations, even though both pass "Current_density" first.
		 */
		J0("Current_density"),
		LambdaPort("Stored_eigenvalue"),
		LineCharge("Line_charge","lcg"),
		LineCurrentOutOfPlane("Line_current_(out_of_plane)","lco"),
		LineCurrentSource("Line_current_source","lcs"),
		linzRes("Linearized_resistivity","ltr"),
		LossTangent("Loss_tangent","lst"),
		LumpedParameters("Lumped_parameters"),
		LumpedPort("Lumped_port","lport"),
		MA("Magnitude_angle"),
		MagneticCurrent("Magnetic_current","mc"),
		/**
		 * MagneticField and MagneticFieldBoundary share the label "Magnetic_field". Only the
		 * second one adds a short token ("mfb"), so the two differ in what shortName() is asked to
		 * find.
		 */
		MagneticField("Magnetic_field"),
		MagneticFieldBoundary("Magnetic_field","mfb"),
		MagneticFluxConservation("Magnetic_flux_conservation","mfc"),
		MagneticFluxDensity("Magnetic_flux_density","mflx"),
		MagneticInsulation("Magnetic_insulation","mi"),
		MagneticLosses("Magnetic_losses"),
		MagneticPointDipole("Magnetic_point_dipole","mpd"),
		MagneticPotential("Magnetic_potential","mp"),
		MagneticProperties("Magnetic_properties"),
		MagneticShielding("Magnetic_shielding","ms"),
		Magnetization("Magnetization"),
		MagnitudeAndDirection("Magnitude_and_direction"),
	    /**
	     * The labels "Material_x#1" and "Material_x#2" reappear inside the Var descriptions of
	     * epsilon1, epsilon2, sigma1 and sigma2. Renaming one side leaves the other unchanged.
	     */
	    Material1("Material_x#1"),
	    Material2("Material_x#2"),
		Materials("Materials"),
		MultiTurnCoil("Multiturn_coil"),
		MultiTurnCoilDomain("Multi_turn_coil_domain","mtcd"),
		/**
		 * Var also declares nJ with the same first string, "Inward_current_density". nB_type and
		 * nJ_type below both register the bare label "Type".
		 */
		nB("Inward_flux_density"),
		nB_type("Type"),
		nJ("Inward_current_density"),
		nJ_type("Type"),
		NormalCurrentDensity("Normal_current_density","ncd"),
		outofplane("Out-of_plane_vector"),
		OutOfPlaneThickness("Out_of_plane_thickness"),
		PairContactImpedance("Pair_contact_impedance","pcr"),
		PairThinLowPermeabilityGap("Pair_thin_low_permeability_gap","ptg"),
		parameter("Parameter"),
		PerfectElectricConductor("Perfect_electric_conductor","pec"),
		PerfectMagneticConductor("Perfect_magnetic_conductor","pmc"),
		PlaneWave("Plane_wave"),
		PointCharge("Point_charge","pcg"),
		PointCurrentSource("Point_current_source","pcs"),
		Polarization("Polarization"),
		PortExcitation("Wave_excitation_at_this_port"),
		PortFreq("Port_frequency"),
		/**
		 * Var has a PortMode constant too, with a different label ("Port_mode"). Import carefully
		 * when using both enums in one file.
		 */
		PortMode("Port_mode_settings"),
		PortModeNumber("Mode_number"),
		PortModeType("Mode_type"),
		PortParamName("Port_parameter_name"),
		PortProperties("Port_properties"),
		PortSweepSettings("Port_sweep_settings"),
		Power("Power"),
		PowerLaw("Power_law"),
		PorousMediaAndMixtures("Porous_media_and_mixtures"),
		Rectangular("Rectangular[Port]"),
		ReducedField("Reduced_field"),
		RefractiveIndex("Refractive_index","rfi"),
		/**
		 * The only string here is a short lowercase word, not an underscore label. So descr()
		 * receives "rel" as this constant's one registered string.
		 */
		RelativeFieldPrefix("rel"),
		RelativePermeability("Relative_permeability"),
		RelativePermittivity("Relative_permittivity"),
		RemanentDisplacement("Remanent_electric_displacement"),
		RemanentFluxDensity("Remanent_flux_density"),
		ReverseCoilGroupDomain("Reversed_current_direction","rcd"),
		RI("Real_imaginary"),
		scatteredField("Scattered_field"),
		SParameterdB("S-parameter,_dB"),
		Scattering("Scattering_boundary_condition","sctr"),
		Settings("Settings"),
		SingleTurnCoilDomain("Single_turn_coil_domain","stcd"),
		SmallSignalAnalysis("Small-signal_analysis,_frequency_domain","ssa"),
		SolidConductor("Solid_conductor"),
		SolveFor("Solve_for"),
		SpaceChargeDensity("Space_charge_density","scd"),
		spec_type("Layer_specification"),
		SphericalWave("Spherical_wave"),
		SurfaceChargeDensity("Surface_charge_density","sfcd"),
		SurfaceChargeAccumulation("Surface_charge_accumulation","sca"),
		SurfaceCurrent("Surface_current","scu"),
		SurfaceThickness("Surface_thickness"),
		surfimp("Surface_impedance"),
		SymmetryInE("Symmetry_in_E_(PMC)"),
		SymmetryInH("Symmetry_in_H_(PEC)"),
		TE("Transverse_electric_(TE)"),
		TEM("Transverse_electromagnetic_(TEM)"),
		Terminal("Terminal","term"),
		TerminalName("Terminal_name"),
		TerminalType("Terminal_type"),
		thinlayer("Thin_layer"),
		ThinLowPermeabilityGap("Thin_low_permeability_gap","tg"),
		ThinLowPermittivityGap("Thin_low_permittivity_gap","tcl"),
		threecomponent("Three-component_vector"),
		TM("Transverse_magnetic_(TM)"),
		TouchstoneFile("Touchstone_file_export"),
		TransitionBoundaryCondition("Transition_boundary_condition","trans"),
		Uniform("Uniform[Port]"),
		UserDefined("User_defined"),
		useSweep("Activate_port_sweep"),
		Velocity("Velocity_(Lorentz_term)","vlt"),
		Voltage("Voltage"),
		VolumeAverageConductivity("Volume_average,_conductivity"),
		VolumeAverageResistivity("Volume_average,_resistivity"),
		VolumeAveragePermittivity("Volume_average,_permittivity"),
		VolumeAverageReciprocalPermittivity("Volume_average,_reciprocal_permittivity"),
		WaveEquationElectric("Wave_equation_electric","wee"),
		WaveType("Wave_type"),
		WeakSurfaceCharge("Weak_constraints_for_surface_charge"),
		ZeroCharge("Zero_charge","zc"),
		/**
		 * Last of the alphabetical resource entries. The constants after it register group labels
		 * in the same way, through the same constructor.
		 */
		ZeroMagneticScalarPotential("Zero_magnetic_scalar_potential","zsp"),
        // Variable groups
        GlobalGroup("Global[EMVariableGroup]"),
        /**
         * Shares the label "Coil_parameters" with CoilParameters above. The Group suffix in the
         * constant name is the only thing that separates the two in code.
         */
        CoilParametersGroup("Coil_parameters"),
        CurrentsAndChargeGroup("Currents_and_charge"),
        ElectricGroup("Electric[EMVariableGroup]"),
        EnergyAndPowerGroup("Energy_and_power"),
        HeatGroup("Heat[EMVariableGroup]"),
        MagneticGroup("Magnetic[EMVariableGroup]"),
        MaterialPropsGroup("Material_properties[EMVariableGroup]"),
        MechanicalGroup("Mechanical[EMVariableGroup]"),
        SParametersGroup("S-parameters"),
        /**
         * The semicolon ends the constant list. Any new constant must go before it, and the
         * constructor below runs once for each constant, in declaration order.
         */
        PortsAndTerminalsGroup("Ports_and_terminals");

        /**
         * Runs once per constant during initialization of Res. It passes the constant itself
         * together with its strings to the data base obtained for it. Because Java initializes an
         * enum's constants before any instance method can be invoked on them, descr() and
         * shortName() can only run after this call has been made for every Res constant. If add
         * throws, initialization of Res fails and the enum cannot be used.
         */
        Res(String... args) {
            MaxwellDB.getDataBase(this).add(this, args);        
        }
		
        /**
         * Returns what getDescr holds for this constant. The string is taken from the registration
         * made in the constructor, not from the constant's name.
         */
        public String descr() {
            return MaxwellDB.getDescr(this);        
        }

        /**
         * Delegates to getShortName. For a constant registered with only one string, the result is
         * whatever that method produces when no second string was given.
         */
        public String shortName() {
            return MaxwellDB.getShortName(this);        
        }

    }

    /**
     * Catalogue of field and lumped variables. Unlike Res, the constructor takes Object arguments.
     * That lets one constant list mix strings, a VariableSize and a PhysicalQuantityID or
     * BaseDimensions value. The order of those arguments is not fixed across constants.
     */
    public static enum Var implements VariableDataBase {
		/**
		 * Label, LaTeX symbol and size, with no physical quantity. Backslashes are doubled because
		 * they sit inside Java string literals. The symbol string itself is \mathbf{A}.
		 */
		A("Magnetic_vector_potential", "\\mathbf{A}", VariableSize.VECTOR),
		/**
		 * The full four-argument form: label, symbol, size and physical quantity ID. Most field
		 * variables below follow this layout.
		 */
		Ab("Background_magnetic_vector_potential", "\\mathbf{A}_{\\textrm{b}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL),
		/**
		 * No VariableSize is passed. What size() reports for such constants is decided by getSize,
		 * not here.
		 */
		coilDomainArea("Coil_domain_area", "A", PhysicalQuantityID.AREA),
		coilVolume("Coil_volume", "V", PhysicalQuantityID.VOLUME),
		coilWindArea("Coil_wire_cross-section_area", "a_{\\textrm{coil}}", PhysicalQuantityID.AREA),
		A0("Magnetic_vector_potential", "\\mathbf{A}_0", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL),
		/**
		 * Gives the dimension as unit factors through BaseDimensions.fromUnits instead of a
		 * PhysicalQuantityID. fromUnits runs during enum initialization, so if it throws for a
		 * malformed unit string, the whole Var enum fails to load.
		 */
		alpha("Resistivity_temperature_coefficient", "\\alpha", BaseDimensions.fromUnits(new String[]{"K^-1"})),
		alphaL("Resistivity_temperature_coefficient", "\\alpha_{\\textrm{L}}", BaseDimensions.fromUnits(new String[]{"K^-1"})),
		alphaP("Resistivity_temperature_coefficient", "\\alpha_{\\textrm{P}}", BaseDimensions.fromUnits(new String[]{"K^-1"})),
		alphaport("Complex_propagation_constant", "\\alpha_{\\textrm{port}}", PhysicalQuantityID.WAVENUMBER),
		/**
		 * Only two strings are given, with no size and no quantity. Compare ahPort below, which
		 * adds VECTOR and DIMENSIONLESS.
		 */
		ah("Voltage_reference_direction", "\\mathbf{a}_{\\textrm{h}}"),
		ahPort("Direction_between_lumped_port_terminals", "\\mathbf{a}_{\\textrm{h}}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
		B("Magnetic_flux_density", "\\mathbf{B}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		/**
		 * Lists several unit factors with exponents (kg, m^3, A^-2, s^-4). b2 repeats the same
		 * list, so a change in one should be checked against the other.
		 */
		b1("Electrostrictive_constant_b1", "b_{1}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"kg", "m^3", "A^-2", "s^-4"})),
		b2("Electrostrictive_constant_b2", "b_{2}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"kg", "m^3", "A^-2", "s^-4"})),
		Bb("Background_magnetic_flux_density", "\\mathbf{B}_{\\textrm{b}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		/**
		 * Here the PhysicalQuantityID comes before VariableSize.VECTOR, the reverse of B above.
		 * The same swapped order appears in epsilonr, Vm and several others.
		 */
		B0("Magnetic_flux_density", "\\mathbf{B}_0", PhysicalQuantityID.MAGNETICFLUXDENSITY, VariableSize.VECTOR),
		Bn("Inward_flux_density", "B_n", VariableSize.SCALAR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		beta("Propagation_constant", "\\beta", PhysicalQuantityID.WAVENUMBER),
		Br("Remanent_flux_density", "\\mathbf{B}_{\\textrm{r}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		/**
		 * Label and quantity only. The constant registers no symbol string and no size.
		 */
		C("Capacitance", PhysicalQuantityID.CAPACITANCE),
		Csr("Surface_capacitance", "C_{\\textrm{s}}", PhysicalQuantityID.SURFACECAPACITANCE),
		/**
		 * Registers nothing but the label. symbol(), size(), id() and unit() for this constant
		 * depend entirely on what the corresponding lookups return when that value is absent.
		 */
		Cinv("One_over_capacitance"),
		/**
		 * Size followed by BaseDimensions, with no symbol. The unit factors kg, A^-1 and s^-3
		 * stand in for a named quantity ID.
		 */
		curlE("Curl_of_electric_field", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"kg", "A^-1", "s^-3"})),		
		D("Electric_displacement_field", "\\mathbf{D}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		damp("Damping_in_time", "\\delta", VariableSize.SCALAR, PhysicalQuantityID.FREQUENCY),	
		dampz("Attenuation_constant", "\\delta_z", VariableSize.SCALAR, PhysicalQuantityID.WAVENUMBER),	
		dampzdB("Attenuation_constant,_dB", VariableSize.SCALAR, PhysicalQuantityID.WAVENUMBER),
		Db("Background_electric_displacement_field", "\\mathbf{D}_{\\textrm{b}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		Dm("Electric_displacement_field", "\\mathbf{D}_{\\textrm{m}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		D0("Boundary_electric_displacement_field", "\\mathbf{D}_0", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		d("Thickness", PhysicalQuantityID.LENGTH),
		delta("Loss_tangent", "\\delta", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
		deltaS("Skin_depth", "\\delta", PhysicalQuantityID.LENGTH),
		dBdt("Magnetic_flux_density_time", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"kg", "s^-3", "A^-1"})),
		dtBdt("Tangential_magnetic_flux_density_time", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"kg", "s^-3", "A^-1"})),
		dHdt("Magnetic_field_time", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"A", "m^-1", "s^-1"})),
		dtHdt("Tangential_magnetic_field_time", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"A", "m^-1", "s^-1"})),
		Dr("Remanent_electric_displacement", "\\mathbf{D}_{\\textrm{r}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		ds("Surface_thickness", "d_{\\textrm{s}}", PhysicalQuantityID.LENGTH),
		dA("Wire_cross_section_area", "\\Delta A", PhysicalQuantityID.AREA),
		dnTm("Maxwell_downward_magnetic_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		dnTe("Maxwell_downward_electric_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		dnT("Maxwell_downward_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		E("Electric_field", "\\mathbf{E}", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		/**
		 * Em and E0 reuse the label "Electric_field" from E. They differ in symbol, so the label
		 * alone does not identify a variable.
		 */
		Em("Electric_field", "\\mathbf{E}_{\\textrm{m}}", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		Eup("Electric_field_on_upside", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		Edown("Electric_field_on_downside", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		E0("Electric_field", "\\mathbf{E}_0", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		E0i("Incident_electric_field", "\\mathbf{E}_0", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		E0norm("Electric_mode_field", VariableSize.VECTOR),
		Eb("Background_electric_field", "\\mathbf{E}_{\\textrm{b}}", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		Es("Source_electric_field", "\\mathbf{E}_{\\textrm{s}}", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		/**
		 * TENSOR size, given after the quantity ID. The inverse epsilonrinv registers a tensor
		 * size but no quantity.
		 */
		epsilonr("Relative_permittivity", "\\epsilon_{\\textrm{r}}", PhysicalQuantityID.RELPERMITTIVITY, VariableSize.TENSOR),
		epsilonrinv("Inverse_of_relative_permittivity", "\\epsilon_{\\textrm{r}}^{-1}", VariableSize.TENSOR),
		epsilonVar("Relative_permittivity_averaging", PhysicalQuantityID.RELPERMITTIVITY, VariableSize.TENSOR),
		epsilonVarDet("Relative_permittivity_averaging", PhysicalQuantityID.RELPERMITTIVITY, VariableSize.SCALAR),
		/**
		 * The label embeds "Material_x#1", matching Res.Material1. The symbol differs from
		 * epsilonr, so both can appear in one expression.
		 */
		epsilon1("Relative_permittivity,_Material_x#1", "\\epsilon_{1}", PhysicalQuantityID.RELPERMITTIVITY, VariableSize.TENSOR),
		epsilon2("Relative_permittivity,_Material_x#2", "\\epsilon_{2}", PhysicalQuantityID.RELPERMITTIVITY, VariableSize.TENSOR),
		epsilonrbnd("Relative_permittivity", "\\epsilon_{\\textrm{r}}", PhysicalQuantityID.RELPERMITTIVITY),
		epsilonBis("Relative_permittivity_(imaginary_part)", "\\epsilon\\prime\\prime", PhysicalQuantityID.DIMENSIONLESS, VariableSize.TENSOR),
		epsilonPrim("Relative_permittivity_(real_part)", "\\epsilon\\prime", PhysicalQuantityID.DIMENSIONLESS, VariableSize.TENSOR),
		epsilonrd("Relative_permittivity", "\\epsilon_{\\textrm{r}}", PhysicalQuantityID.RELPERMITTIVITY),
		epsrScalar("Relative_permittivity", VariableSize.SCALAR, PhysicalQuantityID.RELPERMITTIVITY),
		epsrAv("Relative_permittivity,_average", VariableSize.SCALAR, PhysicalQuantityID.RELPERMITTIVITY),
		epsilonp("Porosity", "\\epsilon_{\\textrm{p}}", PhysicalQuantityID.DIMENSIONLESS),
		enp("Electric_dipole_moment_direction", "\\mathbf{n}_p", VariableSize.VECTOR),
		enpI("Electric_current_dipole_moment_direction", "\\mathbf{n}_p", VariableSize.VECTOR),
		enm("Magnetic_dipole_moment_direction", "\\mathbf{n}_m", VariableSize.VECTOR),
		etaRef("Equivalent_surface_resistivity", "\\eta_{\\textrm{ref}}"),
		Force("Electromagnetic_force", "F", PhysicalQuantityID.FORCE),
		FarField("Far_Field_Variable", PhysicalQuantityID.ELECTRICFIELD, VariableSize.VECTOR),
		Fark("Far_field_wave_number", VariableSize.SCALAR, PhysicalQuantityID.WAVENUMBER),
		G("Conductance[Electrical]", "G", PhysicalQuantityID.CONDUCTANCE),
		gradEmode("Tangential_gradient_of_normal_electric_mode_field", VariableSize.VECTOR),
		H("Magnetic_field", "\\mathbf{H}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		H0("Magnetic_field", "\\mathbf{H}_0", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		H0i("Incident_magnetic_field", "\\mathbf{H}_0", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		Hb("Background_magnetic_field", "\\mathbf{H}_{\\textrm{b}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		hPort("Height_of_lumped_port", "h_{\\textrm{port}}", PhysicalQuantityID.LENGTH),
		ICoil("Coil_current", "I_{\\textrm{coil}}", PhysicalQuantityID.CURRENT),
		ICoilCircuit("Coil_current_from_circuit", "I_{\\textrm{circ}}", PhysicalQuantityID.CURRENT),
		I("Current", PhysicalQuantityID.CURRENT),
		Im("Magnetic_current", "I_m", PhysicalQuantityID.ELECTRICPOTENTIAL),
		@Deprecated Itot("Total_current", PhysicalQuantityID.CURRENT),
		Iop("Out_of_plane_current", "I_0", PhysicalQuantityID.CURRENT),
		I0("Terminal_current", "I_0", PhysicalQuantityID.CURRENT),
		Ie("Edge_current", "I_0", PhysicalQuantityID.CURRENT),
		intWe("Total_electric_energy", PhysicalQuantityID.ENERGY),
		intWm("Total_magnetic_energy", PhysicalQuantityID.ENERGY),
		Iport("Port_current", "I_{\\textrm{port}}", PhysicalQuantityID.CURRENT),
		J("Current_density", "\\mathbf{J}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		J0("Current_density", "\\mathbf{J}_0", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Jd("Displacement_current_density", "\\mathbf{J}_{\\textrm{d}}", VariableSize.VECTOR),
		Je("External_current_density", "\\mathbf{J}_{\\textrm{e}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Ji("Induced_current_density", "\\mathbf{J}_{\\textrm{i}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Jil("Induced_current_density", "\\mathbf{J}_{\\textrm{il}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Jim("Induced_current_density", "\\mathbf{J}_{\\textrm{im}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Js0("Surface_current_density", "\\mathbf{J}_{\\textrm{s}0}", VariableSize.VECTOR, PhysicalQuantityID.SURFACECURRENTDENSITY),
		Js1("Surface_current_on_upside", "\\mathbf{J}_{\\textrm{s1}}", VariableSize.VECTOR, PhysicalQuantityID.SURFACECURRENTDENSITY),
		Js2("Surface_current_on_downside", "\\mathbf{J}_{\\textrm{s2}}", VariableSize.VECTOR, PhysicalQuantityID.SURFACECURRENTDENSITY),
		Js("Surface_current_density", "\\mathbf{J}_{\\textrm{s}}", VariableSize.VECTOR, PhysicalQuantityID.SURFACECURRENTDENSITY),
		Jsport("Lumped_port_current_density", VariableSize.VECTOR, PhysicalQuantityID.SURFACECURRENTDENSITY),
		k0("Wave_number_in_free_space", "k_0"),
		ki("Refractive_index,_imaginary_part", "k", VariableSize.TENSOR, PhysicalQuantityID.DIMENSIONLESS),
		kdir("Wave_direction", "\\mathbf{k}_{\\textrm{dir}}", VariableSize.VECTOR),
		/**
		 * The size comes before the symbol string here. Two strings remain in the list, the label
		 * first and the symbol second.
		 */
		kFloquet("k-vector_for_Floquet_periodicity", VariableSize.VECTOR, "\\mathbf{k}_{\\textrm{F}}", PhysicalQuantityID.WAVENUMBER),
		kt("Wave_number_for_transition_boundary", PhysicalQuantityID.WAVENUMBER),
		L("Inductance", PhysicalQuantityID.INDUCTANCE),
		/**
		 * Deprecated. LCoil on the next line registers the identical label, symbol and quantity
		 * under a different constant.
		 */
		@Deprecated Lc("Coil_inductance", "L_{\\textrm{coil}}", PhysicalQuantityID.INDUCTANCE),
		LCoil("Coil_inductance", "L_{\\textrm{coil}}", PhysicalQuantityID.INDUCTANCE),
		FLtz("Lorentz_force_contribution", "F_{\\textrm{Ltz}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
		FLtzav("Lorentz_force_contribution,_time_average", "F_{\\textrm{Ltz,av}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
		FLtzre("Lorentz_force_contribution,_reactive,_time_average","F_{\\textrm{Ltz,re}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
		modeFactor("Mode_field_power_scaling"),
		mur("Relative_permeability", "\\mu_{\\textrm{r}}", VariableSize.TENSOR),
		murAv("Relative_permeability,_average", VariableSize.SCALAR, PhysicalQuantityID.RELPERMEABILITY),
		murScalar("Relative_permeability", VariableSize.SCALAR, PhysicalQuantityID.RELPERMEABILITY),
		murPrim("Relative_permeability_(real_part)", "\\mu\\prime", PhysicalQuantityID.DIMENSIONLESS, VariableSize.SCALAR),
		murBis("Relative_permeability_(imaginary_part)", "\\mu\\prime\\prime", PhysicalQuantityID.DIMENSIONLESS, VariableSize.SCALAR),
		murbnd("Relative_permeability", "\\mu_{\\textrm{r}}", PhysicalQuantityID.RELPERMEABILITY),
		murinv("Inverse_of_relative_permeability", "\\mu_{\\textrm{r}}^{-1}", VariableSize.TENSOR),
		/**
		 * M and m (and likewise P and p, N and n, V and v, D and d) are distinct constants,
		 * because Java names are case-sensitive. Mixing them up compiles without error but looks
		 * up a different variable.
		 */
		M("Magnetization", "\\mathbf{M}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		/**
		 * Dimension given as A and m^2 through fromUnits. normm repeats the same list for the
		 * magnitude.
		 */
		m("Magnetic_dipole_moment", "\\mathbf{m}", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"A", "m^2"})),
		mce("Cementation_exponent", "m", PhysicalQuantityID.DIMENSIONLESS),
		N("Number_of_turns[Coil]"),
		n("Refractive_index", "n", VariableSize.TENSOR, PhysicalQuantityID.DIMENSIONLESS),
		nse("Saturation_exponent", "n", PhysicalQuantityID.DIMENSIONLESS),
		ndotE("Normal_electric_field"),
		nF("Normal_ion_current_density", "\\mathbf{n}\\cdot{\\mathbf{J}_i}", PhysicalQuantityID.NORMALIONCURRENTDENSITY),
		nFe("Normal_electron_current_density", "\\mathbf{n}\\cdot{\\mathbf{J}_e}", PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY),
		nT("Maxwell_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
		nD("Surface_charge_density", "D_n", PhysicalQuantityID.SURFACECHARGEDENSITY),
		nJ("Inward_current_density", "J_n", PhysicalQuantityID.CURRENTDENSITY),
		normB("Magnetic_flux_density_norm", "|\\mathbf{B}|", PhysicalQuantityID.MAGNETICFLUXDENSITY),
		normBr("Remanent_flux_density_norm", "|\\mathbf{B}_r|", PhysicalQuantityID.MAGNETICFLUXDENSITY),
		normD("Electric_displacement_field_norm"),
		normDr("Remanent_electric_displacement_norm", "|\\mathbf{D}_{\\textrm{r}}|", VariableSize.SCALAR, PhysicalQuantityID.DISPLACEMENTFIELD),
		normE("Electric_field_norm"),
		normFar("Far_field_norm", PhysicalQuantityID.ELECTRICFIELD),
		normFardB("Far_field_norm,_dB", PhysicalQuantityID.LOGARITHMICRATIO),
		normH("Magnetic_field_norm", "|\\mathbf{H}|", PhysicalQuantityID.MAGNETICFIELD),
		normM("Magnetization_norm", "|\\mathbf{M}|", PhysicalQuantityID.MAGNETICFIELD),
		normJ("Current_density_norm", "|\\mathbf{J}|", PhysicalQuantityID.CURRENTDENSITY),
		normtB("Tangential_magnetic_flux_density_norm", PhysicalQuantityID.MAGNETICFLUXDENSITY),
		normtE("Tangential_electric_field_norm"),
		normtH("Tangential_magnetic_field_norm"),
		normJs("Surface_current_norm", "|\\mathbf{J}_{\\textrm{s}}|", PhysicalQuantityID.SURFACECURRENTDENSITY),
		normJs1("Surface_current_norm_on_upside", "|\\mathbf{J}_{\\textrm{s1}}|", PhysicalQuantityID.SURFACECURRENTDENSITY),
		normJs2("Surface_current_norm_on_downside", "|\\mathbf{J}_{\\textrm{s2}}|", PhysicalQuantityID.SURFACECURRENTDENSITY),
		normm("Magnetic_dipole_moment,_magnitude", "m", BaseDimensions.fromUnits(new String[]{"A", "m^2"})),
		/**
		 * Unlike normpI, this constant registers no dimension at all, only the label and symbol.
		 */
		normp("Electric_dipole_moment,_magnitude", "p"),
		normpI("Electric_current_dipole_moment,_magnitude", "p", BaseDimensions.fromUnits(new String[]{"A", "m"})),
		normP("Polarization_norm", "|\\mathbf{P}|", VariableSize.SCALAR, PhysicalQuantityID.DISPLACEMENTFIELD),
		normredH("Reduced_magnetic_field_norm", "|\\mathbf{H}_{\\textrm{red}}|", PhysicalQuantityID.MAGNETICFIELD),
		normredB("Reduced_magnetic_flux_density_norm", "|\\mathbf{B}_{\\textrm{red}}|", PhysicalQuantityID.MAGNETICFLUXDENSITY),
		nPo("Power_outflow", VariableSize.VECTOR, PhysicalQuantityID.POWERFLOW),
		nPoav("Power_outflow,_time_average", VariableSize.SCALAR, PhysicalQuantityID.POWERFLOW),
		nXE("Tangential_electric_field", VariableSize.VECTOR),
		nXCurlE("Tangential_curl_of_E", VariableSize.VECTOR),
		p("Electric_dipole_moment", "\\mathbf{p}", VariableSize.VECTOR),
		P("Polarization", "\\mathbf{P}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		Pm("Polarization", "\\mathbf{P} _{\\textrm{m}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		/**
		 * BaseDimensions comes before the size here. That is the reverse of curlE and Ebm, which
		 * give the size first.
		 */
		pI("Electric_current_dipole_moment", "\\mathbf{p}",  BaseDimensions.fromUnits(new String[]{"A", "m"}), VariableSize.VECTOR),
		Po("Power_flow", VariableSize.VECTOR, PhysicalQuantityID.POWERFLOW),
		Poav("Power_flow,_time_average", VariableSize.VECTOR, PhysicalQuantityID.POWERFLOW),
		PCoil("Coil_power", "P_{\\textrm{coil}}", PhysicalQuantityID.POWER),
		CoilPower("Power", "P", PhysicalQuantityID.POWER),
		PortConstr("Port_constraint", VariableSize.VECTOR),
		PortMode("Port_mode", VariableSize.VECTOR),
		pFlow("Port_total_power_flow", "P_{\\textrm{flow}}", PhysicalQuantityID.POWERFLOW),
		Pport("Port_power", "P", PhysicalQuantityID.POWER),
		Pmode("Port_mode_power", PhysicalQuantityID.POWER),
		Pin("Port_input_power", "P_{\\textrm{in}}", PhysicalQuantityID.POWER),
		psi("Divergence_condition_variable", BaseDimensions.fromUnits(new String[]{"A", "m^-1"})),
		psi0("Divergence_condition_variable_scaling", BaseDimensions.fromUnits(new String[]{"A", "m^-1"})),
		psiJ("Divergence_condition_variable", BaseDimensions.fromUnits(new String[]{"m^-1", "kg", "s^-3", "A^-1"})),
		psiJ0("Divergence_condition_variable_scaling", "\\psi_{\\textrm{0}}", BaseDimensions.fromUnits(new String[]{"m^-1", "kg", "s^-3", "A^-1"})),
		Q0("Terminal_charge", "Q_0", PhysicalQuantityID.CHARGE),
		Qe("Electromagnetic_power_loss_density", PhysicalQuantityID.POWERDENSITY),
		Qfactor("Quality_factor", "Q_{\\textrm{fact}}", PhysicalQuantityID.DIMENSIONLESS),
		Qhav("Electromagnetic_power_loss_time_average", "Q_{\\textrm{av}}", PhysicalQuantityID.POWERDENSITY),
		Qj("Current_source", "Q_j", PhysicalQuantityID.CURRENTSOURCE),
		Ql("Line_charge", "Q_{\\textrm{l}}", PhysicalQuantityID.LINECHARGE),
		Qjl("Line_current_source", "Q_j", PhysicalQuantityID.LINECURRENTSOURCE),
		Qjp("Point_current_source", "Q_j", PhysicalQuantityID.POINTCURRENTSOURCE),
		Qp("Point_charge", "Q_{\\textrm{p}}", PhysicalQuantityID.CHARGE),
		Qjs("Surface_current_source", "Q_j", PhysicalQuantityID.CURRENTDENSITY),
		Qrh("Resistive_losses", "Q_{\\textrm{rh}}", PhysicalQuantityID.POWERDENSITY),
		Qsrh("Surface_resistive_losses", "Q_{\\textrm{srh}}", PhysicalQuantityID.HEATFLUX),
		Qsh("Surface_losses", "Q_{\\textrm{sh}}", PhysicalQuantityID.HEATFLUX),
		Qml("Magnetic_losses", "Q_{\\textrm{ml}}", PhysicalQuantityID.POWERDENSITY),
		Qdl("Dielectric_losses", "Q_{\\textrm{dl}}", PhysicalQuantityID.POWERDENSITY),
		R("Resistance", "R", PhysicalQuantityID.RESISTANCE),
		RCoil("Coil_resistance", "R_{\\textrm{coil}}", PhysicalQuantityID.RESISTANCE),
		/**
		 * Deprecated twin of RCoil, which registers identical arguments. The two names differ only
		 * in the case of one letter.
		 */
		@Deprecated Rcoil("Coil_resistance", "R_{\\textrm{coil}}", PhysicalQuantityID.RESISTANCE),
		redH("Reduced_magnetic_field", "\\mathbf{H}_{\\textrm{red}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		redB("Reduced_magnetic_flux_density", "\\mathbf{B}_{\\textrm{red}}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		relB("Relative_magnetic_flux_density", "\\mathbf{B}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		relD("Relative_electric_displacement_field", "\\mathbf{D}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		relH("Relative_magnetic_field", "\\mathbf{H}", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		relPoav("Power_flow_of_the_relative_fields,_time_average", VariableSize.VECTOR, PhysicalQuantityID.POWERFLOW),
		rhos("Surface_resistance", "\\rho_{\\textrm{s}}", PhysicalQuantityID.SURFACERESISTANCE),
		rho0("Reference_resistivity", "\\rho_0", PhysicalQuantityID.RESISTIVITY),
		rho0L("Reference_resistivity", "\\rho_{0,L}", PhysicalQuantityID.RESISTIVITY),
		rho0P("Reference_resistivity", "\\rho_{0,P}", PhysicalQuantityID.RESISTIVITY),
		rhoqs("Surface_charge_density", "\\rho_{\\textrm{s}}", PhysicalQuantityID.SURFACECHARGEDENSITY),
		rhoq("Space_charge_density", "\\rho_{\\textrm{v}}", PhysicalQuantityID.SPACECHARGEDENSITY),
		rotEmode("Tangential_curl_of_tangential_electric_mode_field", VariableSize.VECTOR),
		/**
		 * The symbol S_{ii} is one fixed string, and every lookup of S returns it.
		 */
		S("S-parameter", "S_{ii}", PhysicalQuantityID.DIMENSIONLESS),
		sigs("Accumulated_surface_charge_density","\\sigma_{\\textrm{s}}", PhysicalQuantityID.SURFACECHARGEDENSITY),
		sigmas("Surface_electrical_conductivity", "\\sigma_{\\textrm{s}}", VariableSize.SCALAR, PhysicalQuantityID.SURFACECONDUCTIVITY),
		sigma("Electrical_conductivity", "\\sigma", VariableSize.TENSOR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigma1("Electrical_conductivity,_Material_x#1", "\\sigma_{1}", VariableSize.TENSOR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigma2("Electrical_conductivity,_Material_x#2", "\\sigma_{2}", VariableSize.TENSOR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmal("Electrical_conductivity,_fluid", "\\sigma_{\\textrm{L}}", VariableSize.TENSOR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmaScalar("Electrical_conductivity", VariableSize.SCALAR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmabnd("Electrical_conductivity", "\\sigma", PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmaCoil("Coil_conductivity", "\\sigma_{\\textrm{coil}}", PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmad("Electrical_conductivity", "\\sigma", PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmaVar("Electrial_conductivity_averaging", PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		sigmaVarDet("Electrical_conductivity_averaging", VariableSize.SCALAR, PhysicalQuantityID.ELECTRICCONDUCTIVITY),
		Sl("Fluid_saturation", "S_{\\textrm{L}}", PhysicalQuantityID.DIMENSIONLESS),
		raxis("Source_axis_direction", "\\mathbf{r}_{\\textrm{axis}}", VariableSize.VECTOR),
		r0("Source_point", "\\mathbf{r}_0", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
		tA("Tangential_magnetic_vector_potential", VariableSize.VECTOR),
		tAb("Tangential_background_magnetic_vector_potential", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL),
		tB("Tangential_magnetic_flux_density", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFLUXDENSITY),
		tD("Tangential_electric_displacement_field", "D_{\\textrm{T}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		tE("Tangential_electric_field", "E_{\\textrm{T}}", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		tP("Tangential_polarization", "P_{\\textrm{T}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENTFIELD),
		tEmode("Tangential_electric_mode_field", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		tE0mode("Tangential_electric_mode_field", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		normtEmode("Tangential_electric_mode_field_norm", PhysicalQuantityID.ELECTRICFIELD),
		tEup("Tangential_electric_field_on_upside", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		tEdown("Tangential_electric_field_on_downside", VariableSize.VECTOR, PhysicalQuantityID.ELECTRICFIELD),
		/**
		 * Ebm, normEbm and nebm give their dimensions as unit lists. nebm carries m^2 where the
		 * other two carry m.
		 */
		Ebm("Electric_boundary_mode_field", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"m", "kg", "s^-3", "A^-1"})),
		normEbm("Electric_boundary_mode_field_norm", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m", "kg", "s^-3", "A^-1"})),
		nebm("Scaled_normal_electric_boundary_mode_field", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^2", "kg", "s^-3", "A^-1"})),
		tH("Tangential_magnetic_field", "H_{\\textrm{T}}", VariableSize.VECTOR),
		tHmode("Tangential_magnetic_mode_field", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		tH0mode("Tangential_magnetic_mode_field", VariableSize.VECTOR, PhysicalQuantityID.MAGNETICFIELD),
		normtHmode("Tangential_magnetic_mode_field_norm", PhysicalQuantityID.MAGNETICFIELD),
		Hbm("Magnetic_boundary_mode_field", VariableSize.VECTOR),
		T("Torque", VariableSize.VECTOR, PhysicalQuantityID.TORQUE),
		Tax("Axial_torque", PhysicalQuantityID.TORQUE),
		Thetap("Port_phase", "\\Theta_{\\textrm{in}}", PhysicalQuantityID.PLANEANGLE),
		TorqueAxis("Torque_axis", "\\mathbf{r}_{\\textrm{ax}}", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"m"})),
		TorqueRotationPoint("Torque_rotation_point", "\\mathbf{r}_0", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"m"})),
		tJ("Tangential_current_density", "J_{\\textrm{T}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		tJd("Tangential_displacement_current_density", "J_{\\textrm{d,T}}", VariableSize.VECTOR),
		tJi("Tangential_induced_current_density", "J_{\\textrm{i,T}}", VariableSize.VECTOR, PhysicalQuantityID.CURRENTDENSITY),
		Tref("Reference_temperature", "T_{\\textrm{ref}}", PhysicalQuantityID.TEMPERATURE),
		TrefL("Reference_temperature", "T_{\\textrm{ref,L}}", PhysicalQuantityID.TEMPERATURE),
		TrefP("Reference_temperature", "T_{\\textrm{ref,P}}", PhysicalQuantityID.TEMPERATURE),
		theta_p("Volume_fraction", "\\theta_{1}", PhysicalQuantityID.DIMENSIONLESS),
		theta_L("Porosity", "\\theta_{2}", PhysicalQuantityID.DIMENSIONLESS),
		unTm("Maxwell_upward_magnetic_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		unTe("Maxwell_upward_electric_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		unT("Maxwell_upward_surface_stress_tensor", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
		/**
		 * Only the label is given. V0 further down registers the same label with a symbol and the
		 * ELECTRICPOTENTIAL quantity.
		 */
		V("Electric_potential"),
		v("Velocity", "\\mathbf{v}", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
		Vind("Induced_voltage", "V_{\\textrm{ind}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		/**
		 * Vtot, VDrop and VSum are deprecated but still initialized and registered in declaration
		 * order along with the rest.
		 */
		@Deprecated Vtot("Total_voltage", PhysicalQuantityID.ELECTRICPOTENTIAL),
		VCoil("Coil_voltage", "V_{\\textrm{coil}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		@Deprecated VDrop("Total_voltage_drop_across_coil", "V_{\\textrm{drop}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		@Deprecated VSum("Sum_of_loop_potentials", "V_{\\textrm{sum}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		VCoilCircuit("Coil_voltage_from_circuit", "V_{\\textrm{circ}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		Vconstr("Voltage_constraint_variable"),
		Vport("Port_voltage", PhysicalQuantityID.ELECTRICPOTENTIAL),
		Vm("Magnetic_scalar_potential", "V_m", PhysicalQuantityID.MAGNETICSCALARPOTENTIAL, VariableSize.SCALAR),
		Vm0("Magnetic_scalar_potential", "V_{m0}", PhysicalQuantityID.MAGNETICSCALARPOTENTIAL, VariableSize.SCALAR),
		V0("Electric_potential", "V_0", PhysicalQuantityID.ELECTRICPOTENTIAL),
		Vref("Reference_potential", "V_{\\textrm{ref}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
		W("Energy_density", PhysicalQuantityID.ENERGYDENSITY),
		Wav("Energy_density_time_average", "W_{\\textrm{av}}", PhysicalQuantityID.ENERGYDENSITY),
		We("Electric_energy_density", PhysicalQuantityID.ENERGYDENSITY),
		Weav("Electric_energy_density_time_average", "W_{\\textrm{av}}", PhysicalQuantityID.ENERGYDENSITY),
		Wm("Magnetic_energy_density", PhysicalQuantityID.ENERGYDENSITY),
		Wmav("Magnetic_energy_density_time_average", "W_{\\textrm{av}}", PhysicalQuantityID.ENERGYDENSITY),
		wPort("Width_of_lumped_port", "w_{\\textrm{port}}", PhysicalQuantityID.LENGTH),
		/**
		 * Deprecated. XCoil next to it registers the same RESISTANCE quantity, under a different
		 * label.
		 */
		@Deprecated X("Reactance", PhysicalQuantityID.RESISTANCE),
		XCoil("Coil_reactance", PhysicalQuantityID.RESISTANCE),
		Y("Admittance"),
		YCoil("Coil_admittance", PhysicalQuantityID.CONDUCTANCE),
		Z_TE("Wave_impedance_TE_waves", "Z_{\\textrm{TE}}"),
		Z_TM("Wave_impedance_TM_waves", "Z_{\\textrm{TM}}"),
		Z_TEM("Wave_impedance_TEM_waves", "Z_{\\textrm{TEM}}"),
		ZCoil("Coil_impedance", "Z_{\\textrm{coil}}", PhysicalQuantityID.RESISTANCE),
		/**
		 * Zref and zref differ only in case. They register different labels but the same symbol
		 * Z_{\textrm{ref}}.
		 */
		Zref("Characteristic_impedance", "Z_{\\textrm{ref}}", PhysicalQuantityID.RESISTANCE),
		zref("Reference_impedance", "Z_{\\textrm{ref}}", PhysicalQuantityID.RESISTANCE),
		Zport("Lumped_port_impedance"),
		Z("Impedance[Electrical]", PhysicalQuantityID.RESISTANCE),
		Zs("Surface_impedance", "Z_{\\textrm{s}}", PhysicalQuantityID.RESISTANCE),
		/**
		 * The semicolon closes the list. A new variable must be added before it, with the label
		 * first and the remaining values in whatever form add accepts.
		 */
		Zt("Transfer_impedance", "Z_{\\textrm{t}}", PhysicalQuantityID.RESISTANCE);

        /**
         * Runs once per constant during Var initialization, handing the constant and its mixed
         * arguments to the data base. Since the arguments are plain Objects, a wrong type (for
         * example an int instead of a VariableSize) is not caught by the compiler. It surfaces, if
         * at all, when add or a later lookup handles it.
         */
        Var(Object... args) {
            MaxwellDB.getDataBase(this).add(this, args);
        }

        /**
         * Returns the registered description via getDescr. Several constants share one label, such
         * as E, Em and E0.
         */
        public String descr() {
            return MaxwellDB.getDescr(this);        
        }

        /**
         * Delegates to getSymbol. For constants registered without a symbol string (C, Cinv, L),
         * the result comes from that method's handling of the absent value.
         */
        public String symbol() {
            return MaxwellDB.getSymbol(this);        
        }
        
        /**
         * Declared to return an int array, while constants supply a VariableSize such as SCALAR,
         * VECTOR or TENSOR, or supply none. Getting from one to the other is left to getSize.
         */
        public int[] size() {
            return MaxwellDB.getSize(this);        
        }

        /**
         * Returns an IPhysicalQuantity through getID. This covers constants registered with a
         * PhysicalQuantityID, constants registered with BaseDimensions, and constants with no
         * quantity, each as that lookup resolves it.
         */
        public IPhysicalQuantity id() {
            return MaxwellDB.getID(this);        
        }

        /**
         * Delegates to getSpec. No constant passes a ParamSpec in its arguments, so whatever it
         * returns is produced by the lookup from the registered values.
         */
        public ParamSpec spec() {
            return MaxwellDB.getSpec(this);        
        }
        
        /**
         * Delegates to getMatName for this constant. Nothing in the constant lists names a
         * material directly, so the result is determined by that lookup.
         */
        public String matName() {
            return MaxwellDB.getMatName(this);
        }
                
        /**
         * Returns an int array from getDimension. For constants such as alpha or b1, the only
         * dimension information registered is their BaseDimensions unit list.
         */
        public int[] dimension() {
            return MaxwellDB.getDimension(this);
        }
        
        /**
         * Delegates to getUnit. For constants with neither a quantity ID nor BaseDimensions (Cinv,
         * normE, Y), the unit depends on how that lookup treats a missing quantity.
         */
        public String unit() {
            return MaxwellDB.getUnit(this);
        }

    }

}
