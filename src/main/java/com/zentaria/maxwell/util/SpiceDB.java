/*
 * Defines resource and variable catalogs for circuit elements as two enums whose constants
 * register their own data with the shared database. Each constant's constructor hands its
 * arguments to getDataBase(this).add, and every accessor reads the entry back through a static
 * DataBase getter keyed by the constant itself. The enums hold no fields of their own, so the
 * database is the only store and each constant serves as its lookup key.
 */
package com.zentaria.maxwell.util;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class SpiceDB extends DataBase
{
    /**
     * Resource entries pass one or two strings each; nodes, TwoPin, sourceType, gain, NetList and
     * several others pass only one.
     */
    public static enum Res implements ResourceDataBase
    {
        Capacitor("Capacitor", "C"),
        Inductor("Inductor", "L"),
        Resistor("Resistor", "R"),
        GroundNode("Ground_node", "gnd"),
        nodes("Node_names"),
        TwoPin("Two-pin_device"),
        sourceType("Source_type"),
        DC("DC-source"),
        AC("AC-source"),
        SineSource("Sine_source"),
        VoltageSource("Voltage_source", "V"),
        VoltageVoltageSource("Voltage-controlled_voltage_source", "E"),
        CurrentCurrentSource("Current-controlled_current_source", "F"),
        VoltageCurrentSource("Voltage-controlled_current_source", "G"),
        CurrentVoltageSource("Current-controlled_voltage_source", "H"),
        CurrentSourceCircuit("Current_source", "I"),
        _earthNode("Main_earth_node"),
        MainEarth("Main_earth", "_earth"),
        SubCircuitBlock("Subcircuit_definition", "sub"),
        SubCircuit("Subcircuit_instance", "X"),
        gain("Gain"),
        BjtNpn("NPN_BJT", "npn"),
        Diode("Diode", "D"),
        MosfetN("n-channel_MOSFET", "nmos"),
        ModelDeviceVI("External_U_vs_I", "UvsI"),
        ModelDeviceIV("External_I_vs_U", "IvsU"),
        ModelTerminalVI("External_V-terminal", "termV"),
        ModelTerminalIV("External_I-terminal", "termI"),
        SpiceImport("Spice_import", "imp"),
        NetList("Spice_netlist"),
        device("Device");

        /**
         * Runs once per constant, in declaration order, while the enum class is initialized, so
         * every entry is registered before any constant can be reached from outside; the varargs
         * array is forwarded to add as given.
         */
        Res(String... names)
        {
            getDataBase(this).add(this, names);
        }

        /**
         * Looks up what was registered for this constant; nothing is read from the constant
         * itself.
         */
        public String descr()
        {
            return DataBase.getDescr(this);
        }

        public String shortName()
        {
            return DataBase.getShortName(this);
        }
    }

    /**
     * Variable entries mix argument kinds in differing order: a description string, often a
     * PhysicalQuantityID, often a symbol string. For example, phase gives the symbol before the
     * quantity while UC0 gives the quantity first, and IRB, ISR, TF, XTF, ITF and TR pass an empty
     * description.
     */
    public static enum Var implements VariableDataBase
    {
        b_p_i("Base_current_for_device_@", PhysicalQuantityID.CURRENT),
        c_p_i("Collector_current_for_device_@", PhysicalQuantityID.CURRENT),
        d_p_i("Drain_current_for_device_@", PhysicalQuantityID.CURRENT),
        e_p_i("Emitter_current_for_device_@", PhysicalQuantityID.CURRENT),
        g_p_i("Gate_current_for_device_@", PhysicalQuantityID.CURRENT),
        i("Current_through_device_@", PhysicalQuantityID.CURRENT),
        IL0("Initial_inductor_current", PhysicalQuantityID.CURRENT, "I_{\\textrm{L}0}"),
        IL1("First_current_coefficient", "I_{\\textrm{L}1}"),
        IL2("Second_current_coefficient", "I_{\\textrm{L}2}"),
        p_i("Current_into_positive_node_@", PhysicalQuantityID.CURRENT),
        p_v("Voltage_at_positive_node_@", PhysicalQuantityID.ELECTRICPOTENTIAL),
        s_p_i("Source_current_for_device_@", PhysicalQuantityID.CURRENT),
        TC1("First_temperature_coefficient", "T_{\\textrm{C}1}"),
        TC2("Second_temperature_coefficient", "T_{\\textrm{C}2}"),
        TCE("Exponential_temperature_coefficient", "T_{\\textrm{CE}}"),
        v("Voltage_across_device_@", PhysicalQuantityID.ELECTRICPOTENTIAL),
        V("Voltage", PhysicalQuantityID.ELECTRICPOTENTIAL),
        UC0("Initial_capacitor_voltage", PhysicalQuantityID.ELECTRICPOTENTIAL, "U_{\\textrm{C}0}"),
        VC1("First_voltage_coefficient", "V_{\\textrm{C}1}"),
        VC2("Second_voltage_coefficient", "V_{\\textrm{C}2}"),
        value("Source_value"),
        phase("Source_phase", "\\Theta", PhysicalQuantityID.PLANEANGLE),
        offset("Offset"),

        /**
         * Ends with an empty string in the position where entries such as UC0 put their symbol
         * after the quantity.
         */
        subCircuitName("Name_of_subcircuit_link", PhysicalQuantityID.DIMENSIONLESS, ""),
        BF("Forward_gain", "B_{\\textrm{F}}", PhysicalQuantityID.DIMENSIONLESS),
        BR("Reverse_gain", "B_{\\textrm{R}}", PhysicalQuantityID.DIMENSIONLESS),
        BV("Reverse_breakdown_voltage", "B_V", PhysicalQuantityID.DIMENSIONLESS),
        CJO("Zero-bias_junction_capacitance", "C_{\\textrm{JO}}", PhysicalQuantityID.CAPACITANCE),
        CJC("Collector_junction_capacitance", "C_{\\textrm{JC}}", PhysicalQuantityID.CAPACITANCE),
        CBD("Bulk-drain_zero-bias_capacitance", "C_{\\textrm{BD}}", PhysicalQuantityID.CAPACITANCE),
        CBS("Bulk-source_zero-bias_capacitance", "C_{\\textrm{BS}}", PhysicalQuantityID.CAPACITANCE),
        CGBO("Gate-bulk_overlap_capacitance", "C_{\\textrm{GBO}}", PhysicalQuantityID.CAPACITANCE),
        CGDO("Gate-drain_overlap_capacitance", "C_{\\textrm{GDO}}", PhysicalQuantityID.CAPACITANCE),
        CGSO("Gate-source_overlap_capacitance", "C_{\\textrm{GSO}}", PhysicalQuantityID.CAPACITANCE),
        CJE("Emitter_junction_capacitance", "C_{\\textrm{JE}}", PhysicalQuantityID.CAPACITANCE),
        FC("Forward-bias_capacitance_coefficient", "F_{\\textrm{C}}", PhysicalQuantityID.DIMENSIONLESS),
        IKF("Corner_for_high-current_roll-off", "I_{\\textrm{KF}}", PhysicalQuantityID.CURRENT),
        IKR("Corner_for_high-current_roll-off", "I_{\\textrm{KR}}", PhysicalQuantityID.CURRENT),
        IRB("", "I_{\\textrm{RB}}", PhysicalQuantityID.CURRENT),
        IS("Saturation_current", "I_{\\textrm{S}}", PhysicalQuantityID.CURRENT),
        ISC("Base-collector_leakage_saturation_current", "I_{\\textrm{SC}}", PhysicalQuantityID.CURRENT),
        ISE("Base-emitter_leakage_saturation_current", "I_{\\textrm{SE}}", PhysicalQuantityID.CURRENT),
        IBV("Current_at_breakdown_voltage", "I_{\\textrm{BV}}", PhysicalQuantityID.CURRENT),
        ISR("", "I_{\\textrm{SR}}", PhysicalQuantityID.CURRENT),
        M("Grading_coefficent", PhysicalQuantityID.DIMENSIONLESS),
        PB("Bulk_junction_potential", "P_{\\textrm{B}}", PhysicalQuantityID.DIMENSIONLESS),
        MJ("Bulk_junction_grading_coefficient", "M_{\\textrm{J}}", PhysicalQuantityID.DIMENSIONLESS),
        MJC("Base-collector_grading_coefficient", "M_{\\textrm{JC}}", PhysicalQuantityID.DIMENSIONLESS),
        MJE("Base-emitter_grading_coefficient", "M_{\\textrm{JE}}", PhysicalQuantityID.DIMENSIONLESS),
        NC("Base-collector_ideality_factor", "N_{\\textrm{C}}", PhysicalQuantityID.DIMENSIONLESS),
        NE("Base-emitter_ideality_factor", "N_{\\textrm{E}}", PhysicalQuantityID.DIMENSIONLESS),
        NF("Forward_ideality_factor", "N_{\\textrm{F}}", PhysicalQuantityID.DIMENSIONLESS),
        NR("Reverse_ideality_factor", "N_{\\textrm{R}}", PhysicalQuantityID.DIMENSIONLESS),
        N("Ideality_factor", PhysicalQuantityID.DIMENSIONLESS),
        NBV("Breakdown_ideality_factor", "N_{\\textrm{BV}}", PhysicalQuantityID.DIMENSIONLESS),
        RB("Base_resistance", "R_{\\textrm{B}}", PhysicalQuantityID.RESISTANCE),
        RBM("Minimum_base_resistance", "R_{\\textrm{BM}}", PhysicalQuantityID.RESISTANCE),
        RC("Collector_resistance", "R_{\\textrm{C}}", PhysicalQuantityID.RESISTANCE),
        RE("Emitter_resistance", "R_{\\textrm{E}}", PhysicalQuantityID.RESISTANCE),
        RS("Series_resistance", "R_{\\textrm{S}}", PhysicalQuantityID.RESISTANCE),
        RD("Drain_resistance", "R_{\\textrm{D}}", PhysicalQuantityID.RESISTANCE),
        RDS("Drain-source_resistance", "R_{\\textrm{DS}}", PhysicalQuantityID.RESISTANCE),
        RG("Gate_resistance", "R_{\\textrm{G}}", PhysicalQuantityID.RESISTANCE),
        VAF("Forward_Early_voltage", "V_{\\textrm{AF}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
        VAR("Reverse_Early_voltage", "V_{\\textrm{AR}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
        VJ("Junction_potential", "V_{\\textrm{J}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
        VJC("Base-collector_built-in_potential", "V_{\\textrm{JC}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
        VJE("Base-emitter_built-in_potential", "V_{\\textrm{JE}}", PhysicalQuantityID.ELECTRICPOTENTIAL),
        AREA("Area_factor", "A", PhysicalQuantityID.DIMENSIONLESS),
        XCJC("External_collector_junction_capacitance", "X_{\\textrm{CJC}}", PhysicalQuantityID.DIMENSIONLESS),
        TNOM("Parameter_measurement_temperature", "T_{\\textrm{nom}}", PhysicalQuantityID.TEMPERATURE),
        TF("", "T_{\\textrm{F}}"),
        XTF("", "X_{\\textrm{TF}}"),
        ITF("", "I_{\\textrm{TF}}"),
        TR("", "T_{\\textrm{R}}"),
        L("Gate_length", PhysicalQuantityID.LENGTH),
        W("Gate_width", PhysicalQuantityID.LENGTH),
        GAMMA("Bulk_threshold_parameter", "\\Gamma"),
        KP("Transconductance_parameter", "K_{\\textrm{P}}"),
        LAMBDA("Channel-length_modulation", "\\Lambda"),
        PHI("Surface_potential", "\\Phi", PhysicalQuantityID.ELECTRICPOTENTIAL),
        VTO("Zero-bias_threshold_voltage", "V_{\\textrm{TO}}", PhysicalQuantityID.ELECTRICPOTENTIAL);

        /**
         * Takes Object varargs because the entries mix String and PhysicalQuantityID values; how
         * each argument is read is left to the database's add method.
         */
        Var(Object... args)
        {
            getDataBase(this).add(this, args);
        }

        /**
         * This getter and all those below pass this constant to the matching static DataBase
         * lookup, so their results depend entirely on what add recorded for it.
         */
        public String descr()
        {
            return DataBase.getDescr(this);
        }

        public String symbol()
        {
            return DataBase.getSymbol(this);
        }

        public int[] size()
        {
            return DataBase.getSize(this);
        }

        public IPhysicalQuantity id()
        {
            return DataBase.getID(this);
        }

        public ParamSpec spec()
        {
            return DataBase.getSpec(this);
        }

        public String matName()
        {
            return DataBase.getMatName(this);
        }

        public int[] dimension()
        {
            return DataBase.getDimension(this);
        }

        public String unit()
        {
            return DataBase.getUnit(this);
        }
    }

    /**
     * Left empty; the entries are added by the enum constructors instead.
     */
    protected void setUp()
    {
    }

    /**
     * Likewise empty; nothing is released here.
     */
    protected void tearDown()
    {
    }
}
