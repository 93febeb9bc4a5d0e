/*
 * Builds a terminal feature on a new host and checks what the host's build records for it:
 * definitions, declared variables, functions, initial values and ODEs. The terminal helper
 * replaces the shared host each time, and add() registers further terminals on whichever host is
 * current, so add must follow a terminal call. The cases cover voltage, current, charge and
 * circuit terminals, the smallest-unused naming rule, a port sweep that drives only the terminal
 * whose name matches the sweep parameter, and refusal when the licence check is bypassed.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.util.exceptions.FlException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Terminals driven by voltage, current or charge, or a circuit; their names; the terminal sweep. */
class TerminalFeatureTest {

    /**
     * Reassigned by each terminal call and by the licence test, so a second terminal call within
     * one test discards the earlier host and its features.
     */
    private StandInHost host;

    /** A terminal on boundary 3, added behind the licence check as the registration creates it. */
    private PhysicsFeature terminal(String interfaceId, String study, String... properties) {
        host = TestHost.create(interfaceId, 3, study);
        PhysicsFeature feature = add("term1");
        // Edim and the selection both use dimension 2, so the feature sits on entity 3 of that
        // dimension in geom1.
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {3}));
        // Properties come as name/value pairs: ("TerminalType", "Voltage", "V0", "2") sets
        // TerminalType and then V0, and an odd count makes properties[i + 1] run past the array.
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return feature;
    }

    private PhysicsFeature add(String tag) {
        // Unlike host.add in the licence test, this route is not refused; the feature object comes
        // from MaxwellFeatures.Terminal for the current host's context.
        return BehindLicenseCheck.add(host, tag, "Terminal", MaxwellFeatures.Terminal.create(host.getContext()));
    }


    @Test
    void voltageTerminalAveragesV0AndSumsTheReactionCurrent() {
        terminal("ConductiveMedia", "Stationary", "TerminalType", "Voltage", "V0", "2");
        // c_1 integrates 1 over the terminal and V0_1 integrates V0 then divides by c_1, so the
        // constant V0 = 2 averages back to 2; the current sums the reaction force of V, and the
        // two functions are recorded in the order int, sum.
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("2", defs.get("comp.V0"));
        assertEquals("comp.int_term1(1)", defs.get("comp.c_1"));
        assertEquals("comp.sum_term1(reacf(V))", defs.get("comp.I0_1"));
        assertEquals("comp.int_term1(comp.V0*1)/(comp.c_1)", defs.get("comp.V0_1"));
        assertEquals(List.of("comp.int_term1", "comp.sum_term1"), TestHost.entries(host.getModel(), "function"));
    }

    @Test
    void currentOrChargeTerminalTakesV0FromTheTerminalVoltage() {
        // With only I0 set, the terminal is driven by current: I0_1 takes the value 3 and V0 now
        // refers to the terminal voltage V0_1 rather than to a given value.
        terminal("ConductiveMedia", "Stationary", "I0", "3");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("3", defs.get("comp.I0_1"));
        assertEquals("comp.V0_1", defs.get("comp.V0"));
        assertEquals(List.of("comp.I0_1", "comp.V0_1"), TestHost.entries(host.getModel(), "declared variable"));
        // One V0 on the terminal: the floating potential's own definition does not run for it.
        assertEquals(1, TestHost.entries(host.getModel(), "variable").stream().filter(v -> v.startsWith("comp.V0 ")).count());
        // The initial value of V0_term1 carries I0_1 in its detail, and both I0_1 and V0_1 are
        // declared.
        assertEquals(List.of("comp.V0_term1 = [comp.I0_1]"), TestHost.entries(host.getModel(), "initial values"));

        // On a new Electrostatics host, setting Q0 alone leaves TerminalType reading Charge, and
        // the charge enters the initial value negated.
        terminal("Electrostatics", "Stationary", "Q0", "1e-9");
        assertEquals("Charge", host.getContext().getModelApplMode().feature("term1").getString(MaxwellDB.Res.TerminalType.name()));
        assertEquals("1e-9", host.build().getDefinitions().get("comp.Q0_1"));
        assertEquals(List.of("comp.Q0_1", "comp.V0_1"), TestHost.entries(host.getModel(), "declared variable"));
        assertEquals(List.of("comp.V0_term1 = [-comp.Q0_1]"), TestHost.entries(host.getModel(), "initial values"));
    }

    @Test
    void circuitTerminalTakesTheCircuitCurrentAndIntegratesTheCharge() {
        // In a Frequency study the circuit supplies comp.I as the current, and the charge is that
        // current divided by comp.i.
        terminal("Electrostatics", "Frequency", "TerminalType", "Circuit");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("comp.I", defs.get("comp.I0_1"));
        assertEquals("comp.I0_1/(comp.i)", defs.get("comp.Q0_1"));

        // In a Transient study the charge is instead an ODE state whose residual is the current
        // minus the time derivative of Q0_1.
        terminal("Electrostatics", "Transient", "TerminalType", "Circuit");
        host.build();
        assertEquals(List.of("comp.Q0_term1 = [comp.I0_1-(d(comp.Q0_1,t))]"), TestHost.entries(host.getModel(), "ode"));
    }

    @Test
    void newTerminalsGetTheSmallestUnusedName() {
        // Names 1, 2 and 3 follow in order; renaming the first terminal to 7 frees 1, so term4
        // gets 1 rather than one past the largest name, which would be 8.
        PhysicsFeature first = terminal("ConductiveMedia", "Stationary");
        assertEquals("1", first.getString(MaxwellDB.Res.TerminalName.name()));
        assertEquals("2", add("term2").getString(MaxwellDB.Res.TerminalName.name()));
        assertEquals("3", add("term3").getString(MaxwellDB.Res.TerminalName.name()));
        first.set(MaxwellDB.Res.TerminalName.name(), "7");
        assertEquals("1", add("term4").getString(MaxwellDB.Res.TerminalName.name()));
    }

    @Test
    void inATerminalSweepOnlyTheSweptTerminalIsDriven() {
        // The sweep parameter PortName is 2 while this terminal is named 1, so its V0 is forced to
        // 0 even after V0 is set to 5.
        PhysicsFeature feature = terminal("ConductiveMedia", "Stationary", "TerminalType", "Voltage", "V0", "0");
        PhysicsProp sweep = host.getContext().addProperty(MaxwellDB.Res.PortSweepSettings.name());
        sweep.set(MaxwellDB.Res.useSweep.name(), "1");
        sweep.set(MaxwellDB.Res.PortParamName.name(), "PortName");
        host.getContext().getModel().param().set("PortName", "2");
        feature.set("V0", "5");
        assertEquals("0", host.build().getDefinitions().get("comp.V0"));
        // Renamed to 2, it becomes the swept terminal and keeps V0 = 5; when the swept terminal's
        // own V0 is 0, it is driven with 1 instead.
        feature.set(MaxwellDB.Res.TerminalName.name(), "2");
        assertEquals("5", host.build().getDefinitions().get("comp.V0"));
        feature.set("V0", "0");
        assertEquals("1", host.build().getDefinitions().get("comp.V0"));

        // A circuit terminal cannot be swept, so build fails with this message key.
        feature.set(MaxwellDB.Res.TerminalType.name(), "Circuit");
        FlException e = assertThrows(FlException.class, () -> host.build());
        assertEquals("Terminal_sweep_cannot_control_circuit_terminals", e.getMessage());
    }

    @Test
    void withoutALicenceTheTerminalIsRefused() {
        // host.add bypasses BehindLicenseCheck, and the refusal message appends the feature type
        // after '#'.
        host = TestHost.create("ConductiveMedia", 3, "Stationary");
        FlException e = assertThrows(FlException.class, () -> host.add("term1", "Terminal"));
        assertEquals("No_license_for_feature#Terminal", e.getMessage());
    }
}
