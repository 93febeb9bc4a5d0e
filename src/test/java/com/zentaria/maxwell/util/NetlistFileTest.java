/*
 * Checks how SPICE netlist text is imported as circuit features. importNetlist creates a fresh
 * feature list, parses the text with NetlistFile, lets it create the features, and copies the
 * messages logged meanwhile into warnings. feature then checks a created feature's type and node
 * array. The tests cover device letters and their case, continuation lines, comments, .MODEL and
 * .SUBCKT blocks, unit suffixes, and statements that are skipped or fall back to a default.
 */
package com.zentaria.maxwell.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.TestHost;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.logging.MessageLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class NetlistFileTest {

    /**
     * Filled by importNetlist; since each test gets a new instance, it holds only the messages of
     * that test's imports.
     */
    private final List<String> warnings = new ArrayList<String>();

    private PhysicsFeatureList importNetlist(String text) throws IOException {
        PhysicsFeatureList features = TestHost.create("ElectricalCircuit", 2, "Stationary").getContext().getModelApplMode().feature();
        // The log size is taken before the import, so only the messages added after it land in
        // warnings; anything logged earlier stays out.
        int logged = MessageLog.getMessages().size();
        NetlistFile netlist = new NetlistFile(new BufferedReader(new StringReader(text)));
        // parse must come before createFeatures, which fills features from what was parsed; the
        // map passed to it starts empty.
        netlist.parse();
        netlist.createFeatures(features, new HashMap<String, String>());
        warnings.addAll(MessageLog.getMessages().subList(logged, MessageLog.getMessages().size()));
        return features;
    }

    /**
     * Returns the feature so a test can read its values; the tag is passed as the assertion
     * message, so a failure names the device.
     */
    private static PhysicsFeature feature(PhysicsFeatureList features, String tag, SpiceDB.Res type, String[] nodes) {
        PhysicsFeature feature = features.get(tag);
        assertEquals(type.name(), feature.getApplfeatureID(), tag);
        assertArrayEquals(nodes, feature.getStringArray(PhysicsDB.Res.aM.name()), tag);
        return feature;
    }

    @Test
    void importCreatesTheDevicesWithTheirNodesAndValues() throws IOException {
        // The first line is a title comment, the text after ";" is an inline comment, and a line
        // starting with "+" continues R2, giving it 2meg. The AMP block holds its own R1.
        PhysicsFeatureList features = importNetlist(
                "* RC filter with a diode clamp\n"
                + "V1 IN 0 SIN(0 1 1k 0 0 90)\n"
                + "R1 IN OUT 1k ; series resistor\n"
                + "C1 OUT 0 10u\n"
                + "R2 OUT 0\n"
                + "+ 2meg\n"
                + "D1 OUT 0 DMOD\n"
                + ".MODEL DMOD D(IS=1e-14 N=1.5)\n"
                + "E1 E 0 OUT 0 2\n"
                + "F1 F 0 V1 3\n"
                + ".SUBCKT AMP A B\n"
                + "R1 A B 10k\n"
                + ".ENDS\n"
                + "X1 OUT 0 AMP\n"
                + ".END\n");

        // The AMP block comes first, then the devices in the order they appear; .MODEL, .SUBCKT,
        // .ENDS and .END add no top-level feature.
        assertArrayEquals(new String[] { "AMP", "V1", "R1", "C1", "R2", "D1", "E1", "F1", "X1" }, features.tags());
        PhysicsFeature source = feature(features, "V1", SpiceDB.Res.VoltageSource, new String[] { "IN", "0" });
        // SIN(0 1 1k 0 0 90) gives offset 0.0, value 1.0 and 1k as 1000.0; the last argument, 90,
        // becomes the phase expression (90.0)*pi/180.
        assertEquals("SineSource", source.getString(SpiceDB.Res.sourceType.name()));
        assertEquals("0.0", source.getString(SpiceDB.Var.offset.name()));
        assertEquals("1.0", source.getString(SpiceDB.Var.value.name()));
        assertEquals("1000.0", source.getString(VariableDB.ApiVar.g.name()));
        assertEquals("(90.0)*pi/180", source.getString(SpiceDB.Var.phase.name()));
        assertEquals("1000.0", feature(features, "R1", SpiceDB.Res.Resistor, new String[] { "IN", "OUT" }).getString("R"));
        // 10u is 10 * 1e-6; the expected string is built from the same product so it matches
        // Java's double formatting.
        assertEquals(String.valueOf(10 * 1e-6),
                feature(features, "C1", SpiceDB.Res.Capacitor, new String[] { "OUT", "0" }).getString("C"));
        // The meg suffix scales by 1e6, so 2meg gives 2000000.0.
        assertEquals("2000000.0", feature(features, "R2", SpiceDB.Res.Resistor, new String[] { "OUT", "0" }).getString("R"));
        feature(features, "D1", SpiceDB.Res.Diode, new String[] { "OUT", "0" });
        // E1 has four nodes, the output pair and then the controlling pair, and the trailing 2 is
        // its gain. F1 names V1 as its controlling device, with gain 3.
        assertEquals("2.0", feature(features, "E1", SpiceDB.Res.VoltageVoltageSource,
                new String[] { "E", "0", "OUT", "0" }).getString(SpiceDB.Res.gain.name()));
        PhysicsFeature controlled = feature(features, "F1", SpiceDB.Res.CurrentCurrentSource, new String[] { "F", "0" });
        assertEquals("V1", controlled.getString(SpiceDB.Res.device.name()));
        assertEquals("3.0", controlled.getString(SpiceDB.Res.gain.name()));
        assertEquals("AMP", feature(features, "X1", SpiceDB.Res.SubCircuit, new String[] { "OUT", "0" })
                .getString(SpiceDB.Var.subCircuitName.name()));
        PhysicsFeature block = feature(features, "AMP", SpiceDB.Res.SubCircuitBlock, new String[] { "A", "B" });
        // The block keeps its own feature list, so its R1 is apart from the top-level R1 with the
        // same tag and has nodes A and B.
        assertArrayEquals(new String[] { "R1" }, block.feature().tags());
        assertEquals("10000.0", feature(block.feature(), "R1", SpiceDB.Res.Resistor, new String[] { "A", "B" }).getString("R"));
        // This whole netlist is imported without a single logged message.
        assertEquals(new ArrayList<String>(), warnings);
    }

    @Test
    void unitsAndModelParametersAreReadAsSpiceMeansThem() throws IOException {
        PhysicsFeatureList features = importNetlist("V1 1 0 SIN(0 1 50Hz)\nL1 1 2 1H\nR1 2 3 RMOD 1k\n"
                + ".MODEL RMOD RES(TC1=0.01)\nD1 3 0 DMOD\n.MODEL DMOD D(TNOM=27)\n");

        // a unit letter is no scale, the value is not a model parameter, and TNOM is in degrees Celsius
        assertEquals("50.0", features.get("V1").getString(VariableDB.ApiVar.g.name()));
        assertEquals("1.0", features.get("L1").getString("L"));
        assertEquals("1000.0", features.get("R1").getString("R"));
        // The Celsius value is kept as written and converted inside the expression: 27.0 plus
        // 273.15, with unit K.
        assertEquals("(27.0+273.15)[K]", features.get("D1").getString(SpiceDB.Var.TNOM.name()));
    }

    @Test
    void unsupportedInputFallsBackOrIsWarnedAndSkipped() throws IOException {
        // PULSE is not converted, so V2 falls back to DC with value 0.0. The lower-case
        // .subckt/.ends block comes out as AMP with nodes IN and OUT, and X1 finds it by its
        // lower-case name. X2 names no known subcircuit and A1 has no known device letter, so both
        // are skipped with a warning.
        PhysicsFeatureList features = importNetlist(
                "V2 P 0 PULSE(0 5 1n 1n 1n 1u 2u)\n"
                + ".subckt amp in out\n"
                + "R1 in out 1k\n"
                + ".ends\n"
                + "X1 P 0 amp\n"
                + "X2 P 0 NOSUCH\n"
                + "A1 P 0 5\n");

        PhysicsFeature pulse = feature(features, "V2", SpiceDB.Res.VoltageSource, new String[] { "P", "0" });
        assertEquals("DC", pulse.getString(SpiceDB.Res.sourceType.name()));
        assertEquals("0.0", pulse.getString(SpiceDB.Var.value.name()));
        PhysicsFeature block = feature(features, "AMP", SpiceDB.Res.SubCircuitBlock, new String[] { "IN", "OUT" });
        feature(block.feature(), "R1", SpiceDB.Res.Resistor, new String[] { "IN", "OUT" });
        assertEquals("AMP", features.get("X1").getString(SpiceDB.Var.subCircuitName.name()));
        // Only the block, V2 and X1 exist afterwards; the skipped X2 and A1 create nothing.
        assertArrayEquals(new String[] { "AMP", "V2", "X1" }, features.tags());
        // Each warning is a message key, then #, then its argument: the subcircuit name for X2,
        // the whole statement text for A1. Passing warnings.toString() shows the collected list on
        // failure.
        assertTrue(warnings.contains("Ignoring_unsupported_x_statement#X2"), warnings.toString());
        assertTrue(warnings.contains("Ignoring_unknown_SPICE_command_in_statement_x#A1 P 0 5"), warnings.toString());
    }

    @Test
    void lowerCaseDeviceLettersAreDevices() throws IOException {
        // Device names, node names and f1's reference to v1 are all upper-cased, and no warning is
        // logged.
        PhysicsFeatureList features = importNetlist("v1 in 0 2\nr1 in out 1k\nf1 out 0 v1 3\n");

        assertArrayEquals(new String[] { "V1", "R1", "F1" }, features.tags());
        assertEquals("1000.0", feature(features, "R1", SpiceDB.Res.Resistor, new String[] { "IN", "OUT" }).getString("R"));
        assertEquals("V1", feature(features, "F1", SpiceDB.Res.CurrentCurrentSource, new String[] { "OUT", "0" })
                .getString(SpiceDB.Res.device.name()));
        assertEquals(new ArrayList<String>(), warnings);
    }

    @Test
    void modelCoupledSubcircuitsBecomeDevicesAndTerminalsWithTheirCouplingNameAsWritten() throws IOException {
        // TERM1 and DEV1 are declared after the X lines that use them, and each header ends with a
        // marker token after the coupling name. X1 with the single node P becomes ModelTerminalIV,
        // and X2 with nodes P and 0 becomes ModelDeviceVI.
        PhysicsFeatureList features = importNetlist(
                "X1 P TERM1\n"
                + "X2 P 0 DEV1\n"
                + ".SUBCKT TERM1 comp.ec.V0 ZENTARIA:\n"
                + ".ENDS\n"
                + ".SUBCKT DEV1 comp.ec.I0 V ZENTARIA:\n"
                + ".ENDS\n");

        feature(features, "X1", SpiceDB.Res.ModelTerminalIV, new String[] { "P" });
        // The coupling name stays comp.ec.I0 in its written case, while the node names in this
        // import are upper-cased.
        assertEquals("comp.ec.I0", feature(features, "X2", SpiceDB.Res.ModelDeviceVI, new String[] { "P", "0" })
                .getString("current"));
    }
}
