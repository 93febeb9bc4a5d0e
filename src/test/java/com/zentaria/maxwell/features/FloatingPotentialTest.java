/*
 * Tests the floating-potential boundary feature in the conductive-media and electrostatics
 * interfaces. Each test builds a model and checks the definitions, declared variables, functions
 * and display equations that the model records. Every test except the licence one starts with
 * floating(), which creates the host, adds the feature behind the licence check on boundary 3 and
 * sets property pairs. The host field it assigns is what build() and the model queries then read,
 * so floating() must run before them. The licence test calls host.add directly to show that the
 * plain path throws.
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
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** A floating potential with a total current, or with a total charge in electrostatics. */
class FloatingPotentialTest {

    /**
     * Set anew by floating() or by the licence test; every assertion reads the model of the host
     * created last.
     */
    private StandInHost host;

    /** A floating potential on boundary 3, added behind the licence check as the registration creates it. */
    private PhysicsFeature floating(String interfaceId, String... properties) {
        // Space dimension 3 with a stationary study; the interface id decides whether the feature
        // exposes I0 or Q0, as the first two tests show.
        host = TestHost.create(interfaceId, 3, "Stationary");
        PhysicsFeature feature = BehindLicenseCheck.add(host, "fp1", "FloatingPotential", MaxwellFeatures.FloatingPotential.create(host.getContext()));
        // Edim 2 with entity 3 of dimension 2 places the feature on a single boundary of the 3D
        // geometry.
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {3}));
        // Properties come as name/value pairs, e.g. ("I0", "2") sets I0 to 2; an odd count would
        // read past the end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return feature;
    }


    @Test
    void floatingPotentialWithCurrentSharesOneGlobalPotential() {
        PhysicsFeature feature = floating("ConductiveMedia", "I0", "2");
        assertTrue(feature.hasParam("I0"));
        assertFalse(feature.hasParam("Q0"));
        Map<String, String> defs = host.build().getDefinitions();
        // The interface-level V0 is defined as the feature's own variable, suffixed with the tag
        // fp1.
        assertEquals("comp.V0_fp1", defs.get("comp.V0"));
        assertEquals("2", defs.get("comp.I0_fp1"));
        // Declared variables and functions are both compared as ordered lists, so the order of
        // recording matters too.
        assertEquals(List.of("comp.I0_fp1", "comp.V0_fp1"), TestHost.entries(host.getModel(), "declared variable"));
        assertEquals(List.of("comp.int_fp1", "comp.sum_fp1"), TestHost.entries(host.getModel(), "function"));
        assertEquals(List.of("\\int_{\\partial \\Omega}-\\mathbf{n} \\cdot \\mathbf{J}dS = I_0"), host.getDisplayEquations(feature));
    }

    @Test
    void floatingPotentialWithChargeInElectrostatics() {
        PhysicsFeature feature = floating("Electrostatics", "Q0", "1e-9");
        assertTrue(feature.hasParam("Q0"));
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("comp.V0_fp1", defs.get("comp.V0"));
        assertEquals("1e-9", defs.get("comp.Q0_fp1"));
        assertEquals(List.of("comp.Q0_fp1", "comp.V0_fp1"), TestHost.entries(host.getModel(), "declared variable"));
        assertEquals(List.of("\\int_{\\partial \\Omega}\\rho_{\\textrm{s}}dS = Q_0"), host.getDisplayEquations(feature));
    }

    @Test
    void aSubFeatureAddsItsCurrentToTheParentsAsRightHandSide() {
        PhysicsFeature parent = floating("ConductiveMedia", "I0", "2");
        // The definition behind the parent is cast to FloatingPotential to reach its sub-feature
        // list; element 0 is the one added here as a child of the parent.
        FloatingPotential definition = (FloatingPotential) host.getDefinition(parent);
        PhysicsFeature child = BehindLicenseCheck.add(host, parent, "fpc1", "FloatingPotential", definition.getSubFeatures(host.getContext())[0]);
        child.set("I0", "0.5");
        host.build();
        List<String> currents = new ArrayList<String>();
        // Parent and child both record an entry named comp.I0_fp1; the loop keeps recording order
        // and tags the entry whose info mentions rhs, so the child's 0.5 comes after the parent's
        // 2.
        for (Appl2Model.Entry entry : host.getModel().getDefinitionEntries()) {
            if (entry.getName().equals("comp.I0_fp1")) {
                currents.add(entry.getExpression() + (entry.getInfo().toString().contains("rhs") ? " rhs" : ""));
            }
        }
        assertEquals(List.of("2", "0.5 rhs"), currents);
    }

    @Test
    void withoutALicenceTheFloatingPotentialIsRefused() {
        host = TestHost.create("ConductiveMedia", 3, "Stationary");
        // Adding by name without BehindLicenseCheck goes through the host's licence check, which
        // throws with the feature type after the hash.
        FlException e = assertThrows(FlException.class, () -> host.add("fp1", "FloatingPotential"));
        assertEquals("No_license_for_feature#FloatingPotential", e.getMessage());
    }
}
