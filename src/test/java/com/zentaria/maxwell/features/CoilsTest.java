/*
 * Builds 2D magnetic-fields hosts holding coil-group, reversed-group, single-turn and multi-turn
 * coil domains, and checks the definitions, global equations, ODEs, initial values and display
 * equations that each excitation produces. add replaces host and coil with a fresh host holding
 * one coil on the given domains, so a test can call it several times and each later build sees
 * only the newest coil. After host.build(), entries lists the recorded entries of one kind,
 * definitions lists every definition of one variable in order, and def reads the merged map, which
 * holds one expression per name. Coils go through BehindLicenseCheck because a plain host.add
 * throws the no-licence FlException.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StandInGeometry;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The coil group, the single-turn coil and the multi-turn coil domains. */
class CoilsTest {

    /**
     * Both fields are replaced on every add call, and tests that build geometry by hand overwrite
     * them directly.
     */
    private StandInHost host;
    private PhysicsFeature coil;

    /** Adds a coil of a type to a 2D magnetic-fields interface (behind the licence check) on domains, sets its properties. */
    private PhysicsFeature add(String type, String study, int[] domains, String... properties) {
        host = TestHost.create("MagneticFields", 2, study);
        // The type string must be a name that MaxwellFeatures.valueOf accepts, and the node tag is
        // always "c1".
        coil = BehindLicenseCheck.add(host, "c1", type, MaxwellFeatures.valueOf(type).create(host.getContext()));
        // Matches the dimension 2 given to the LocalSelection on the next line.
        coil.setEdim(2);
        coil.setSelection(new LocalSelection("geom1", 2, domains));
        set(coil, properties);
        return coil;
    }

    private static void set(PhysicsFeature feature, String... properties) {
        // Properties come in name/value pairs, and an odd count makes properties[i + 1] throw
        // ArrayIndexOutOfBoundsException. Each value is split on commas, so "1,2" sets a
        // two-element array and a value without a comma sets a one-element array.
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1].split(","));
        }
    }

    /** Every recorded entry of a kind, as its expression, or "name = expression" for variables and equations. */
    private List<String> entries(String kind) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (entry.getKind().equals(kind)) {
                // Unnamed entries show only their expression. Named ones show "name = expression",
                // as in "Coil = [...]" for the coil group's global equations.
                found.add(entry.getName() == null ? entry.getExpression() : entry.getName() + " = " + entry.getExpression());
            }
        }
        return found;
    }

    /** The expressions of every definition of a variable, in order. */
    private List<String> definitions(String name) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getDefinitionEntries()) {
            // Every definition entry needs a name here, since getName() is dereferenced without a
            // null check.
            if (entry.getName().equals(name)) {
                // Repeated definitions are all kept, unlike the map def reads, so a test can see
                // both a fallback value and the feature's own value.
                found.add(entry.getExpression());
            }
        }
        return found;
    }

    private String def(String name) {
        return host.getModel().getDefinitions().get(name);
    }

    @Test
    void coilGroupTiesEachDomainCurrentToTheCoilCurrentReversedDomainsNegated() {
        // Domains 1 and 2 form the group, with 1[A] as the group's own current.
        add("CoilGroupDomain", "Stationary", new int[] {1, 2}, "CoilName", "c1", "CoilExcitation", "Current", "ICoil", "1[A]");
        // The reversed node is added under coil rather than the host, and it selects domain 2
        // only.
        PhysicsFeature reverse = BehindLicenseCheck.add(host, coil, "rcg1", "ReverseCoilGroupDomain",
            MaxwellFeatures.ReverseCoilGroupDomain.create(host.getContext()));
        reverse.setSelection(new LocalSelection("geom1", 2, new int[] {2}));
        // the coil's sub-node, whose current is the plot variable
        CoilFeature group = (CoilFeature) host.getDefinition(coil);
        // Sub-mode 1 of the coil's definition backs the input node, and its 3[A] becomes the
        // second definition of comp.ICoil_c1 after the group's 1[A].
        PhysicsFeature input = BehindLicenseCheck.add(host, coil, "ci1", "CoilGroupInput", group.getSubModes(host.getContext())[1]);
        set(input, "ICoil", "3[A]");
        host.build();

        assertEquals(List.of("1[A]", "3[A]"), definitions("comp.ICoil_c1"));
        // The group voltage sums one VCoil per domain, starting from 0, in domain order d1 then
        // d2.
        assertEquals("0+(comp.VCoil_c1_d1)+(comp.VCoil_c1_d2)", def("comp.VCoil_c1"));
        assertEquals("comp.intc1_c1_d2(comp.J)", def("comp.ICoil_c1_d2"));
        assertEquals(List.of("{0,0,comp.VCoil_c1_d1/(comp.d)}", "{0,0,comp.VCoil_c1_d2/(comp.d)}"), definitions("comp.ECoil_c1"));
        assertEquals("comp.sigma*(comp.ECoil_c1)", def("comp.Je"));
        // There is one equation per domain tying the group current to that domain's current, and
        // only d2, the reversed domain, gets the factor (-1).
        assertEquals(List.of("Coil = [comp.ICoil_c1-(comp.ICoil_c1_d1), comp.ICoil_c1-(comp.ICoil_c1_d2*(-1))]"), entries("global equations"));
        assertTrue(host.getDisplayEquations(coil).contains("\\int_{\\Omega}\\mathbf{J}_{i} \\cdot \\mathbf{z}\\, dS=I_{\\textrm{coil}}"));
    }

    @Test
    void coilGroupExcitationsAndTheReversedNodeApplicableOnlyForCurrent() {
        // Voltage excitation with no VCoil set puts a 1[V] default into the equation and makes the
        // current the unknown comp.ICoil_c1_ode.
        add("CoilGroupDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Voltage");
        host.build();
        assertEquals("comp.ICoil_c1_ode", def("comp.ICoil_c1"));
        assertEquals(List.of("Coil = [1[V]-(comp.VCoil_c1), comp.ICoil_c1_ode-(comp.ICoil_c1_d1)]"), entries("global equations"));
        // a circuit voltage is the value the circuit gives the coil's input
        add("CoilGroupDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "CircuitVoltage", "VCoilCircuit", "3[V]");
        host.build();
        assertEquals("3[V]", def("comp.VCoilCircuit_c1"));

        // The reversed node's condition reads the current coil's excitation, here CircuitVoltage
        // from the last add, so it is not applicable. Set alone then switches the excitation
        // without a rebuild.
        ReverseCoilFeature reverse = (ReverseCoilFeature) MaxwellFeatures.ReverseCoilGroupDomain.create(host.getContext());
        assertFalse(reverse.getCondition().isApplicable(host.getContext().getModelApplMode(), coil));
        for (String current : new String[] {"Current", "CircuitCurrent"}) {
            set(coil, "CoilExcitation", current);
            assertTrue(reverse.getCondition().isApplicable(host.getContext().getModelApplMode(), coil));
        }

        add("CoilGroupDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Power");
        host.build();
        // Power excitation with no PCoil set uses a 1[W] default, ties the power unknown to a
        // plain dot of current and voltage in this Stationary study, and keeps the domain-current
        // equation.
        assertEquals(List.of("Coil = [1[W]-(comp.PCoil_c1_ode), comp.PCoil_c1_ode-(dot(comp.ICoil_c1_ode,comp.VCoil_c1)), comp.ICoil_c1_ode-(comp.ICoil_c1_d1)]"),
            entries("global equations"));
        // Only the first init entry is checked: the current unknown starts at 1.
        assertEquals("{comp.ICoil_c1_ode=1} global", host.getModel().getInits().get(0).toString());

        add("CoilGroupDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Other");
        // The coil group throws a RuntimeException with a spaced message, while the single-turn
        // and multi-turn coils throw FlException with an underscored one.
        assertEquals("Invalid coil excitation", assertThrows(RuntimeException.class, () -> host.build()).getMessage());

        // an unassigned coil group defines nothing
        add("CoilGroupDomain", "Stationary", new int[0], "CoilName", "c1", "CoilExcitation", "Current");
        host.build();
        // The model holds no entries of any kind, not just no global equations.
        assertTrue(host.getModel().getEntries().isEmpty());
    }

    @Test
    void singleTurnCoilIntegratesJForTheCurrentAndDrivesJeFromTheVoltage() {
        add("SingleTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Voltage", "VCoil", "1[mV]");
        host.build();
        // The current is the integral of J over the coil, taken with the intc1 operator.
        assertEquals("comp.intc1(comp.J)", def("comp.ICoil_c1"));
        assertEquals("1[mV]", def("comp.VCoil_c1"));
        // The applied field is {0,0,V/d}: it points out of plane and equals the voltage divided by
        // the thickness d.
        assertEquals("comp.sigma*({0,0,comp.VCoil_c1/(comp.d)})", def("comp.Je"));
        // the heat is J times the applied field V/d, not times Je
        assertEquals("dot(comp.J,{0,0,comp.VCoil_c1/(comp.d)})", def("comp.Qrh"));
        // The resistance is the real part of V/I.
        assertEquals("real(comp.VCoil_c1/(comp.ICoil_c1))", def("comp.RCoil_c1"));
        // A fixed voltage needs no unknown, so no ODE entry is recorded.
        assertTrue(entries("ode").isEmpty());
        // the excitation settings are declared once
        int shown = 0;
        // A condition with target ICoil is counted once per occurrence across all the coil's
        // conditions.
        for (PhysicsFeature.Condition condition : coil.getConditions()) {
            shown += condition.getTarget().equals("ICoil") ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    void singleTurnCoilSolvesForItsVoltageUnderCurrentAndPowerExcitation() {
        add("SingleTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Current", "ICoil", "2[A]");
        host.build();
        assertEquals("comp.VCoil_c1_ode", def("comp.VCoil_c1"));
        // Under current excitation the voltage becomes the unknown, its ODE entry name gets a
        // second _ode suffix, and the residual is the set 2[A] minus the integrated current.
        assertEquals(List.of("comp.VCoil_c1_ode_ode = [2[A]-(comp.ICoil_c1)]"), entries("ode"));

        add("SingleTurnCoilDomain", "Frequency", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Power", "PCoil", "5[W]");
        host.build();
        // In this Frequency study the power balance uses realdot with 0.5, whereas the Stationary
        // coil group used a plain dot.
        assertEquals(List.of("comp.VCoil_c1_ode_ode = [comp.PCoil_c1_ode-(5[W]), comp.PCoil_c1_ode-(realdot(comp.ICoil_c1,comp.VCoil_c1_ode)*0.5)]"),
            entries("ode"));
        assertEquals("{comp.VCoil_c1_ode=1} global", host.getModel().getInits().get(0).toString());

        add("SingleTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "c1", "CoilExcitation", "Other");
        // An unknown excitation fails at build time, not when the property is set.
        assertEquals("Invalid_coil_excitation", assertThrows(FlException.class, () -> host.build()).getMessage());
    }

    @Test
    void multiTurnCoilImposesNTimesIOverTheAreaWithItsResistanceInducedVoltageAndLoss() {
        add("MultiTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "1", "CoilExcitation", "Current", "ICoil", "1[A]");
        host.build();
        // the coil's own integral, after the magnetic energy's (intWm) over the coil's domains
        assertEquals(List.of("intc1 = null", "c1_int = null"), entries("integration"));
        // The coil area is the coil integral of 1.
        assertEquals("comp.c1_int(1)", def("comp.coilDomainArea_1"));
        // The resistance integrates 10*d/(6e7[S/m])/(1e-6[m^2]) over the coil and divides by the
        // area. These values come from the coil's settings, since the test sets only the name,
        // excitation and current.
        assertEquals("comp.c1_int(10*(comp.d)/(6e7[S/m])/(1e-6[m^2]))/(comp.coilDomainArea_1)", def("comp.RCoil_1_i"));
        // The induced voltage integrates E times the same 10*d/area factor.
        assertEquals("comp.c1_int(comp.E*10*(comp.d)/(comp.coilDomainArea_1))", def("comp.Vind_1"));
        // E is taken from A, which the interface solves for
        assertEquals(List.of("-d(A,t)", "-d(A,t)"), definitions("comp.E"));
        assertEquals("comp.RCoil_1_i*(comp.ICoil_1)-(comp.Vind_1)", def("comp.VCoil_1"));
        // the coil's Je follows the field variables' zero Je in the coil's list, so it holds
        assertEquals(List.of("{0,0,0}", "{0,0,comp.ICoil_1*10/(comp.coilDomainArea_1)}"), definitions("comp.Je"));
        // The loss density is I·conj(I)·R spread over the coil volume, summed from 0 like the
        // group voltage.
        assertEquals("0+(comp.ICoil_1*(conj(comp.ICoil_1))*(comp.RCoil_1_i)/(comp.coilVolume_1))", def("comp.Qrh"));
        assertEquals("real(comp.VCoil_1/(comp.ICoil_1))", def("comp.RCoil_1"));
        // Rcoil_1 and Rcoil are both aliases that resolve to RCoil_1.
        assertEquals("comp.RCoil_1", def("comp.Rcoil_1"));
        assertEquals("comp.RCoil_1", def("comp.Rcoil"));
        assertEquals("combine(comp.RCoil_1,comp.VCoil_1/(comp.ICoil_1))", def("comp.Z_1"));
    }

    @Test
    void axisymmetricFrequencyCoilParametersReadTheCoilVariablesDefined() {
        // The geometry is a unit square, with edges given by 1-based vertex indices and one face
        // given by the four edge indices.
        host = TestHost.create("MagneticFields", 2, "Frequency", true);
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, true)
            .vertices(new double[] {0, 0}, new double[] {1, 0}, new double[] {1, 1}, new double[] {0, 1})
            .edges(new int[] {1, 2}, new int[] {4, 1}, new int[] {2, 3}, new int[] {3, 4})
            .faces(new int[] {1, 2, 3, 4}));
        // The group's tag is g1 and its CoilName is c1, while the multi-turn node has tag c1 and
        // CoilName 1. So group variables end in _c1 or _cgc1, and the multi-turn ones end in _1.
        coil = BehindLicenseCheck.add(host, "g1", "CoilGroupDomain", MaxwellFeatures.CoilGroupDomain.create(host.getContext()));
        coil.setSelection(new LocalSelection("geom1", 2, new int[] {1}));
        set(coil, "CoilName", "c1", "CoilExcitation", "Current");
        PhysicsFeature multiTurn = BehindLicenseCheck.add(host, "c1", "MultiTurnCoilDomain", MaxwellFeatures.MultiTurnCoilDomain.create(host.getContext()));
        multiTurn.setEdim(2);
        multiTurn.setSelection(new LocalSelection("geom1", 2, new int[] {1}));
        set(multiTurn, "CoilName", "1");
        host.build();
        // the coil group's impedance, reactance and admittance
        assertEquals("comp.VCoil_c1/(comp.ICoil_c1)", def("comp.ZCoil_c1"));
        assertEquals("comp.ZCoil_c1", def("comp.Z_cgc1"));
        assertEquals("imag(comp.ZCoil_c1)", def("comp.X_cgc1"));
        assertEquals("1/(comp.ZCoil_c1)", def("comp.Y_cgc1"));
        // The unit of YCoil is siemens, matching an admittance 1/Z.
        assertEquals("S", MaxwellDB.Var.YCoil.unit());
        // the multi-turn coil's inductance, and E from A
        assertEquals("imag(comp.VCoil_1/(comp.ICoil_1))/(comp.omega)", def("comp.LCoil_1"));
        assertEquals("comp.LCoil_1", def("comp.Lc_1"));
        // E is -iOmega·A here, the harmonic counterpart of the -d(A,t) definitions in the
        // Stationary multi-turn test.
        assertEquals("-(comp.iOmega*(A))", def("comp.E"));
    }

    @Test
    void multiTurnCoilPowerExcitationSolvesForTheVoltageAndHalvesTheHarmonicLoss() {
        add("MultiTurnCoilDomain", "Frequency", new int[] {1}, "CoilName", "1", "CoilExcitation", "Power");
        // The geometry is set after add and before build.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, false)
            .vertices(new double[] {0, 0}, new double[] {1, 0}, new double[] {1, 1}, new double[] {0, 1})
            .edges(new int[] {1, 2}, new int[] {4, 1}, new int[] {2, 3}, new int[] {3, 4})
            .faces(new int[] {1, 2, 3, 4}));
        host.build();
        assertEquals("comp.VCoil_1_ode", def("comp.VCoil_1"));
        // The current follows from (V+Vind)/R, where V is the solved-for unknown under power
        // excitation.
        assertEquals("(comp.VCoil_1+(comp.Vind_1))/(comp.RCoil_1_i)", def("comp.ICoil_1"));
        // The kind here is "global equation" in the singular, which is distinct from the coil
        // group's "global equations".
        assertEquals(List.of("comp.VCoil_1_ode = [1[W]-(realdot(comp.ICoil_1,comp.VCoil_1_ode)*0.5)]"), entries("global equation"));
        assertEquals("{comp.VCoil_1_ode=1} global", host.getModel().getInits().get(0).toString());
        // The same loss as the Stationary multi-turn coil is wrapped and multiplied by 0.5 in this
        // Frequency study.
        assertEquals("(0+(comp.ICoil_1*(conj(comp.ICoil_1))*(comp.RCoil_1_i)/(comp.coilVolume_1)))*0.5", def("comp.Qrh"));

        add("MultiTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "1", "CoilExcitation", "Voltage", "VCoil", "2[V]");
        host.build();
        assertEquals("(comp.VCoil_1+(comp.Vind_1))/(comp.RCoil_1_i)", def("comp.ICoil_1"));
        // With a fixed voltage no global equation is recorded, and the current keeps the same
        // formula.
        assertTrue(entries("global equation").isEmpty());

        add("MultiTurnCoilDomain", "Stationary", new int[] {1}, "CoilName", "1", "CoilExcitation", "Other");
        assertEquals("Invalid_coil_excitation", assertThrows(FlException.class, () -> host.build()).getMessage());
    }

    @Test
    void coilsAskForTheirLicenceAndRegisterTheirCoilDomainsHook() {
        for (String type : new String[] {"CoilGroupDomain", "ReverseCoilGroupDomain", "SingleTurnCoilDomain", "MultiTurnCoilDomain"}) {
            host = TestHost.create("MagneticFields", 2, "Stationary");
            // host is reassigned for each type before the lambda reads it, and the message is
            // "No_license_for_feature#" followed by the type.
            assertEquals("No_license_for_feature#" + type, assertThrows(FlException.class, () -> host.add("f1", type)).getMessage());
        }
        for (String type : new String[] {"CoilGroupDomain", "SingleTurnCoilDomain", "MultiTurnCoilDomain"}) {
            add(type, "Stationary", new int[] {1});
            // Each of the three coil types registers exactly one event hook, which is a
            // CoilDomains.
            assertEquals(1, coil.getEventHooks().size());
            assertTrue(coil.getEventHooks().get(0) instanceof CoilDomains);
        }
    }
}
