/*
 * Checks the circuit devices end to end. Each test creates a 2D electrical circuit host with a
 * given study, adds devices by type name through the registration, and builds. It then compares
 * each component's equations, pins and inputs (getMods) and the feature's default settings. The
 * study chooses the device's form, so one type is built several times under different studies.
 * device() replaces the host on every call, and feature() reads dev1 from the latest host, so each
 * feature() check refers to the device() call just before it.
 */
package com.zentaria.maxwell.circuit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.logging.MessageLog;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CircuitDevicesTest {

    private StandInHost host;

    /** Adds one device through the registration, sets its properties, builds and returns its component. */
    private Component device(String type, String study, String... properties) {
        // A fresh host for each call keeps devices from earlier calls out of the model; the tag is
        // always dev1.
        host = TestHost.create("ElectricalCircuit", 2, study);
        PhysicsFeature feature = host.add("dev1", type);
        // properties are name and value pairs, so an odd count fails on properties[i + 1]. All are
        // set before build, so the component sees them.
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        host.build();
        return host.getModel().components().getComponent(feature);
    }

    private PhysicsFeature feature() {
        return host.getContext().getModelApplMode().feature().get("dev1");
    }

    @Test
    void resistorDropsRTimesI() {
        Component resistor = device("Resistor", "Stationary");
        assertEquals(List.of("v = R*i"), resistor.getEquations());
        // With no connection set, the resistor's pins p and n sit on nodes 1 and 0.
        assertEquals(Map.of("p", "1", "n", "0"), resistor.getPins());
        assertEquals("1000[ohm]", feature().getString("R"));
        assertTrue(feature().isActive(PhysicsDB.Res.aM.name()));
    }

    @Test
    void capacitorAndInductorHaveTimeAndFrequencyForms() {
        // Transient builds the time derivative d(v,t) or d(i,t), and Frequency builds the factor
        // root.j*(h). The 100[nF] default is read after the Transient build, because feature()
        // reads the latest host.
        assertEquals(List.of("i = C*(d(v,t))"), device("Capacitor", "Transient").getEquations());
        assertEquals("100[nF]", feature().getString("C"));
        assertEquals(List.of("i = root.j*(h)*(C)*(v)"), device("Capacitor", "Frequency").getEquations());
        assertEquals(List.of("v = L*(d(i,t))"), device("Inductor", "Transient").getEquations());
        assertEquals(List.of("v = root.j*(h)*(L)*(i)"), device("Inductor", "Frequency").getEquations());
    }

    @Test
    void voltageSourceGivesTheTermOfItsTypeAndStudy() {
        Component dc = device("VoltageSource", "Stationary");
        // The equation picks its term through id. The stationary build with the default type
        // leaves getMods empty, AC in a frequency study sets id to 1, and SineSource in a
        // transient study sets id to 2.
        assertEquals(List.of("v = if(id==0,value,0)+if(id==2,offset+(value*(sin(root.pi*2*(g)*(t)+(phase)))),0)"), dc.getEquations());
        assertTrue(dc.getMods().isEmpty());
        assertEquals("1[kHz]", feature().getString("g"));

        Component ac = device("VoltageSource", "Frequency", "sourceType", "AC");
        assertEquals(List.of("v = if(id==0,value,0)+if(id==1,value*(exp(root.j*(phase+(root.phase)))),0)"), ac.getEquations());
        assertEquals("1", ac.getMods().get("id"));
        // The linearized frequency study wraps the AC term in linper.
        assertTrue(device("VoltageSource", "Frequencylinearized", "sourceType", "AC").getEquations().get(0).contains("if(id==1,linper("));
        assertEquals("2", device("VoltageSource", "Transient", "sourceType", "SineSource").getMods().get("id"));
        assertTrue(feature().isActive("offset"));
        assertEquals("0", feature().getString("offset"));
    }

    @Test
    void currentSourceDrivesTheCurrentWithCurrentSymbols() {
        Component source = device("CurrentSourceCircuit", "Stationary");
        assertTrue(source.getEquations().get(0).startsWith("i = if(id==0,value,0)"));
        assertEquals("I_{src}", feature().getInput("value").getSymbol());
        assertEquals("I_{off}", feature().getInput("offset").getSymbol());
    }

    @Test
    void voltageControlledSourcesScaleTheControlVoltage() {
        Component e = device("VoltageVoltageSource", "Stationary", "gain", "2");
        // The control voltage is sp.v-sn.v, and the two sense pins carry no current.
        assertEquals(List.of("v = gain*(sp.v-sn.v)", "sp.i = 0", "sn.i = 0"), e.getEquations());
        assertArrayEquals(new String[] {"1", "0", "2", "0"}, feature().getStringArray(PhysicsDB.Res.aM.name()));
        assertEquals("i = gain*(sp.v-sn.v)", device("VoltageCurrentSource", "Stationary").getEquations().get(0));
    }

    @Test
    void currentControlledSourcesTakeTheCurrentOfTheNamedDevice() {
        // Built on one shared host because F1 must find V1 by its tag when the model is built.
        host = TestHost.create("ElectricalCircuit", 2, "Stationary");
        host.add("V1", "VoltageSource");
        PhysicsFeature f = host.add("F1", "CurrentCurrentSource").set(SpiceDB.Res.device.name(), "V1").set("gain", "2");
        PhysicsFeature h = host.add("H1", "CurrentVoltageSource");
        host.build();
        Component cccs = host.getModel().components().getComponent(f);
        assertEquals(List.of("i = gain*input"), cccs.getEquations());
        // The input reads V1's current by its full name comp.V1.i, where comp is the component
        // name that TestHost gives the context.
        assertEquals("comp.V1.i", cccs.getMods().get("input"));
        // each device declares its own v and i; the controlling current is read, not redefined
        assertEquals(List.of("comp.V1.v", "comp.V1.i", "comp.F1.v", "comp.F1.i", "comp.H1.v", "comp.H1.i"), TestHost.entries(host.getModel(), "variable"));
        Component ccvs = host.getModel().components().getComponent(h);
        assertEquals(List.of("v = gain*input"), ccvs.getEquations());
        // H1 names no controlling device, so no input entry is made, yet its equation still reads
        // v = gain*input.
        assertTrue(ccvs.getMods().isEmpty());

        // a controlling device that is not there leaves the input at 0, and says so
        int logged = MessageLog.getMessages().size();
        // MessageLog is shared across tests, so the count taken first limits the comparison to
        // messages from this build. The key carries the missing tag VX and the source's tag dev1
        // after # separators.
        assertTrue(device("CurrentCurrentSource", "Stationary", SpiceDB.Res.device.name(), "VX").getMods().isEmpty());
        assertEquals(List.of("Controlling_device_x_of_y_not_found#VX#dev1"), MessageLog.getMessages().subList(logged, MessageLog.getMessages().size()));
    }

    @Test
    void diodeJunctionTermsUseTheJunctionVoltage() {
        List<String> equations = device("Diode", "Transient").getEquations();
        // The diode's current sums its junction terms. idrec and icj use the junction voltage vd,
        // and icj switches form at vd = FC*VJ.
        assertTrue(equations.contains("idp.i = idhl+idrec-idbreak+icj"));
        assertTrue(equations.contains("idrec = ISR*(exp(vd/(NR*VT))-1)*((1-vd/VJ)^2+0.005)^(M/2)"));
        assertTrue(equations.contains("icj = CJO*if(vd<(FC*VJ),((abs(1-vd/VJ))^(-M)),(1-FC)^(-1-M)*(1-FC*(1+M)+M*vd/VJ))*d(vd,t)"));
        assertEquals("1E-13", feature().getString("IS"));
        assertEquals("298.15[K]", feature().getString("TNOM"));
    }

    @Test
    void bipolarTransistorHasItsThreeTerminalsAndTransportCurrent() {
        Component bjt = device("BjtNpn", "Transient");
        // The pins c.p, b.p and e.p sit on nodes 2, 1 and 0 when none are set.
        assertEquals(Map.of("c.p", "2", "b.p", "1", "e.p", "0"), bjt.getPins());
        // Equations are checked by position, so reordering the transistor's equation list breaks
        // these two assertions even if the set stays the same.
        assertTrue(bjt.getEquations().get(6).startsWith("ice.i = AREA*(IS*(exp(ibe.v/(NF*VT))-exp(ibc.v/(NR*VT)))/"));
        assertTrue(bjt.getEquations().get(7).startsWith("cjbe.i = AREA*CJE*if(cjbe.v<(FC*VJE),"));
        assertEquals("100", feature().getString("BF"));
    }

    @Test
    void mosfetKeepsTheThermalVoltageOnTheComponent() {
        Component mosfet = device("MosfetN", "Stationary");
        assertTrue(mosfet.getVariables().contains("VT"));
        // ids.i takes the first form while ids.v < vgth, the second when vgth >= 0, and 0
        // otherwise.
        assertTrue(mosfet.getEquations().contains("ids.i = if(ids.v<vgth,(W/L)*(KP/2)*(1+LAMBDA*ids.v)*ids.v*(2*vgth-ids.v),if(vgth>=0,(W/L)*(KP/2)*(1+LAMBDA*ids.v)*vgth^2,0))"));
        assertArrayEquals(new String[] {"2", "1", "0", "0"}, feature().getStringArray(PhysicsDB.Res.aM.name()));
    }

    @Test
    void groundHoldsItsNodeAtZero() {
        Component ground = device("GroundNode", "Stationary");
        assertEquals(List.of("p.v = 0"), ground.getEquations());
        assertEquals(Map.of("p", "0"), ground.getPins());
    }

    @Test
    void externalDevicesAndTerminalsTakeTheirValueFromTheModelInput() {
        Component iv = device("ModelDeviceIV", "Stationary", "V", "2");
        assertEquals(List.of("v = input"), iv.getEquations());
        // The input entry names a model variable, and looking that name up in the definitions
        // gives the entered V, 2.
        assertEquals("2", host.getModel().getDefinitions().get(iv.getMods().get("input")));
        assertEquals(List.of("i = input"), device("ModelDeviceVI", "Stationary").getEquations());
        Component terminal = device("ModelTerminalIV", "Stationary", "V", "5");
        assertEquals(List.of("p.v = input"), terminal.getEquations());
        // A terminal has a single pin, which sits on node 1 when none is set.
        assertEquals(Map.of("p", "1"), terminal.getPins());
        assertEquals(List.of("p.i = input"), device("ModelTerminalVI", "Stationary").getEquations());
    }

    @Test
    void subcircuitInstanceFollowsTheBlockPins() {
        host = TestHost.create("ElectricalCircuit", 2, "Stationary");
        PhysicsFeature block = host.add("sub1", "SubCircuitBlock");
        // The instance starts with two nodes, 5 and 6.
        PhysicsFeature instance = host.add("x1", "SubCircuit").set(PhysicsDB.Res.aM.name(), new String[] {"5", "6"});
        // an instance links to no block or to a block it does not sit in
        assertArrayEquals(new String[] {"none", "sub1"}, instance.getInput(SpiceDB.Var.subCircuitName.name()).getValidValues(instance));
        instance.set(SpiceDB.Var.subCircuitName.name(), "sub1");
        block.set(PhysicsDB.Res.aM.name(), new String[] {"a", "b", "c"});
        // Once the block has the three pins a, b and c, the instance's node list reads as three
        // entries, with the missing third filled by 0.
        assertArrayEquals(new String[] {"5", "6", "0"}, instance.getStringArray(PhysicsDB.Res.aM.name()));

        host.build();
        // Each block pin gets its own zero-current equation.
        assertEquals(List.of("a.i = 0", "b.i = 0", "c.i = 0"), host.getModel().components().getComponent(block).getEquations());
        // Pin pairs map the instance's nodes to the block's pins in order: 5 to a, 6 to b, and the
        // filled 0 to c.
        assertEquals(Map.of("5", "a", "6", "b", "0", "c"), ((SubCircuit) host.getDefinition(instance)).getPinPairs());
    }
}
