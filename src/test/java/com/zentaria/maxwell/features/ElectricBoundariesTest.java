/*
 * Checks the boundary conditions of the electric interfaces by building one small model per case
 * and comparing the generated definitions, weak terms, constraints and display equations with
 * literal expected strings. Each case starts from add or addLicensed, which make a fresh 3D host
 * and place the feature on boundary 3. The host's build then yields the model that the assertions
 * read. Because every add replaces the shared host, a test that adds a second feature only
 * inspects the newer model afterwards. assertRefused likewise replaces the host, so tests call it
 * only after their last check on the licensed model.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.t;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Ground, electric potential, normal current density, distributed impedance and
 * capacitance, displacement field, surface charges, contact impedances and the thin
 * low-permittivity gap.
 */
class ElectricBoundariesTest {

    /**
     * Reassigned by add, addLicensed and assertRefused, so it always refers to the most recently
     * created model.
     */
    private StandInHost host;

    /** A feature on boundary 3 of a 3D interface, added through the registration. */
    private PhysicsFeature add(String type, String interfaceId, String study, String... properties) {
        // Each call starts a new 3D model for the named interface and study, discarding any
        // earlier feature.
        host = TestHost.create(interfaceId, 3, study);
        return boundary(host.add("f1", type), properties);
    }

    /** The same for a feature that asks for a licence: added behind the licence check. */
    private PhysicsFeature addLicensed(String type, String interfaceId, String study, String... properties) {
        host = TestHost.create(interfaceId, 3, study);
        // The type string must match a MaxwellFeatures constant name, because the same string
        // picks both the registration and the created definition.
        return boundary(BehindLicenseCheck.add(host, "f1", type, MaxwellFeatures.valueOf(type).create(host.getContext())), properties);
    }

    /**
     * The feature is forced onto boundaries (entity dimension 2, entity 3 of geom1) whatever level
     * it would choose itself. The properties alternate name and value, so the array is read two
     * entries at a time and must have an even length.
     */
    private static PhysicsFeature boundary(PhysicsFeature feature, String... properties) {
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {3}));
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return feature;
    }

    /**
     * Reduces model entries to their expression strings, in the model's order, so whole lists can
     * be compared with List.of.
     */
    private static List<String> texts(List<Appl2Model.Entry> entries) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : entries) {
            found.add(entry.getExpression());
        }
        return found;
    }

    /**
     * Adds the feature directly, without the licence check, and expects the refusal message to end
     * with the type name. This overwrites host.
     */
    private void assertRefused(String type, String interfaceId) {
        host = TestHost.create(interfaceId, 3, "Stationary");
        FlException e = assertThrows(FlException.class, () -> host.add("f1", type));
        assertEquals("No_license_for_feature#" + type, e.getMessage());
    }

    @Test
    void groundHoldsVAtZeroAndShowsTheNormalFlux() {
        // Ground on a conductive medium fixes V through the constraint V0 - V with V0 defined as
        // 0. It also exposes the normal current jump nJ as its flux.
        PhysicsFeature ground = add("Ground", "ConductiveMedia", "Stationary");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("0", defs.get("comp.V0"));
        assertEquals(List.of("comp.V0-(V)"), texts(host.getModel().getConstraints()));
        assertEquals("dot(un,down(comp.J)-(up(comp.J)))", defs.get("comp.nJ"));
        assertEquals(List.of("V = 0"), host.getDisplayEquations(ground));

        // On electrostatics the same feature reports the jump of D instead of J.
        add("Ground", "Electrostatics", "Stationary");
        assertEquals("dot(un,down(comp.D)-(up(comp.D)))", host.build().getDefinitions().get("comp.nD"));
    }

    @Test
    void groundAppliesBelowTheSpaceDimensionAndShadowsTheLayerConditions() {
        PhysicsFeature ground = add("Ground", "ConductiveMedia", "Stationary");
        // Ground is allowed on points, edges and boundaries (0 to 2), but not on the 3D domains.
        assertArrayEquals(new int[] {0, 1, 2}, host.getDimensions(ground));
        Ground definition = (Ground) host.getDefinition(ground);
        // At boundary level the ground shadows the distributed impedance and capacitance, and is
        // itself shadowed by the ground-potential condition.
        List<String> overwrites = Arrays.asList(definition.getOverwrites(host.getContext(), 2));
        assertEquals(List.of("shadows_distributedimpedance", "shadows_distributedcapacitance"), overwrites);
        assertEquals(List.of("shadows_groundpotential"), Arrays.asList(definition.getOverwrittenBy(host.getContext(), 2)));
    }

    @Test
    void aFeatureIsPlacedOnTheLevelItAnswersOrOnTheLevelOfItsBasesKind() {
        // No explicit setEdim here: this shows the level each feature picks by default when added
        // plainly.
        host = TestHost.create("ConductiveMedia", 3, "Stationary");
        // ground is offered on points, edges and boundaries: it goes on the boundaries
        assertEquals(2, host.add("f1", "Ground").getEdim());
        // no answer of their own: a thin layer goes on the boundaries, a charge conservation model on the domains
        assertEquals(2, host.add("f2", "ContactImpedance").getEdim());
        assertEquals(3, host.add("f3", "ElectricalQuasistaticModel").getEdim());
    }

    @Test
    void electricPotentialHoldsVAtV0() {
        // The user value 5 becomes V0, and the constraint has the same shape as for ground.
        PhysicsFeature potential = add("ElectricPotential", "ConductiveMedia", "Stationary", "V0", "5");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("5", defs.get("comp.V0"));
        assertEquals(List.of("comp.V0-(V)"), texts(host.getModel().getConstraints()));
        assertEquals(List.of("V = V_0"), host.getDisplayEquations(potential));
    }

    @Test
    void normalCurrentDensityIsTheInputOrTheInwardJ0() {
        // With a plain nJ of 10, the definition is the input and the weak term multiplies it by
        // test(V).
        addLicensed("NormalCurrentDensity", "ConductiveMedia", "Stationary", "nJ", "10");
        assertEquals("10", host.build().getDefinitions().get("comp.nJ"));
        assertEquals(List.of("10*(test(V))"), texts(host.getModel().getWeakTerms()));

        // With nJ_type J0, the normal component is taken as inward, so J0 = {0,0,2} yields the
        // negated dot with comp.a.
        PhysicsFeature feature = addLicensed("NormalCurrentDensity", "ConductiveMedia", "Stationary", "nJ_type", "J0");
        feature.set("J0", new String[] {"0", "0", "2"});
        assertEquals("-dot(comp.a,{0,0,2})", host.build().getDefinitions().get("comp.nJ"));
        assertRefused("NormalCurrentDensity", "ConductiveMedia");
    }

    @Test
    void distributedImpedanceDrivesItsOwnCurrentFromVref() {
        // Given a surface resistivity rhos of 1/2, sigmas is its reciprocal 1/(1/2). The current
        // is sigmas*(Vref-V) with Vref = 5. The heating is (5-V)^2*sigmas.
        PhysicsFeature feature = addLicensed("DistributedImpedance", "ConductiveMedia", "Stationary", "Vref", "5", "spec_type", "surfimp", "rhos", "1/2");
        assertTrue(feature.hasParam("Vref"));
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("1/(1/2)", defs.get("comp.sigmas"));
        assertEquals("comp.sigmas*(5-(V))", defs.get("comp.nJ"));
        assertEquals("(5-(V))^2*(comp.sigmas)", defs.get("comp.Qsrh"));
        assertEquals(List.of("comp.sigmas*(5-(V))*(test(V))"), texts(host.getModel().getWeakTerms()));

        // In a frequency study the conductance gains the capacitive term iomega*Csr. The heat
        // becomes the time average, using the conjugate and a factor 0.5.
        addLicensed("DistributedImpedance", "ConductiveMedia", "Frequency", "Vref", "5");
        defs = host.build().getDefinitions();
        assertEquals("(comp.sigmas+(comp.iomega*(comp.Csr)))*(5-(V))", defs.get("comp.nJ"));
        assertEquals("(5-(V))*(conj(5-(V)))*0.5*(comp.sigmas)", defs.get("comp.Qsh"));

        // In a transient study the capacitive part uses the time derivatives of Vref and V instead
        // of iomega.
        addLicensed("DistributedImpedance", "ConductiveMedia", "Transient", "Vref", "5");
        assertEquals("comp.sigmas*(5-(V))+(comp.Csr*(d(5,t)-(d(V,t))))", host.build().getDefinitions().get("comp.nJ"));
    }

    @Test
    void distributedCapacitanceGivesTheDisplacementThroughTheLayer() {
        // Vref = 1 gives the displacement (1-V)*1*epsilon0/1e-3 through the layer, which enters
        // the weak form negated.
        addLicensed("DistributedCapacitance", "Electrostatics", "Stationary", "Vref", "1");
        assertEquals("(1-(V))*1*(epsilon0)/1e-3", host.build().getDefinitions().get("comp.nD"));
        assertEquals(List.of("-(comp.nD*(test(V)))"), texts(host.getModel().getWeakTerms()));
        // with an out-of-plane thickness the layer's term is scaled as the domain's is
        addLicensed("DistributedCapacitance", "Electrostatics", "Stationary");
        // The thickness property is added after the feature, before building, and the build picks
        // it up as an extra factor comp.d.
        host.getContext().addProperty("d");
        assertEquals(List.of("-(comp.nD*(comp.d)*(test(V)))"), texts(host.build().getWeakTerms()));
        // Placed last because it replaces host.
        assertRefused("DistributedCapacitance", "Electrostatics");
    }

    @Test
    void displacementFieldGivesTheNormalComponentOfD0() {
        // D0 is given as a three-component vector, and nD is its dot product with comp.a, without
        // the sign flip used for J0.
        PhysicsFeature feature = add("DisplacementField", "Electrostatics", "Stationary");
        feature.set("D0", new String[] {"0", "0", "1e-6"});
        assertEquals("dot(comp.a,{0,0,1e-6})", host.build().getDefinitions().get("comp.nD"));
        assertEquals(List.of("comp.nD*(test(V))"), texts(host.getModel().getWeakTerms()));
    }

    @Test
    void surfaceChargeDensityIsTheNormalDisplacementJump() {
        // The charge density is used as nD directly, and enters the weak form negated like the
        // distributed capacitance.
        PhysicsFeature feature = add("SurfaceChargeDensity", "Electrostatics", "Stationary", "rhoqs", "1e-9");
        assertEquals("1e-9", host.build().getDefinitions().get("comp.nD"));
        assertEquals(List.of("-(comp.nD*(test(V)))"), texts(host.getModel().getWeakTerms()));
        assertEquals(List.of("\\mathbf{n} \\cdot (\\mathbf{D}_1 - \\mathbf{D}_2) = \\rho_{\\textrm{s}}"), host.getDisplayEquations(feature));
    }

    @Test
    void surfaceChargeAccumulationTiesVAcrossTheBoundaryWhenWeak() {
        // Without the weak option a surface charge field sigs is added. Its equation balances
        // d(sigs,t) against the current sum (ion current 1 as first addend), and sigs drives V
        // through -sigs*test(V). No constraint is added.
        addLicensed("SurfaceChargeAccumulation", "Electrostatics", "Transient", "normalioncurrentdensity", "1");
        Appl2Model model = host.build();
        assertEquals("sigs", model.getFields().get(0).getName());
        assertEquals(List.of("d(comp.sigs,t)*(test(comp.sigs))-((1+0)*(test(comp.sigs)))",
            "-comp.sigs*(test(V))"), texts(model.getWeakTerms()));
        assertTrue(model.getConstraints().isEmpty());

        addLicensed("SurfaceChargeAccumulation", "Electrostatics", "Transient");
        // Setting ActWeakSurfaceCharge to 1 leaves a single weak term and adds the continuity
        // constraint up(V) - down(V), marked as weak in its info.
        host.getContext().addProperty("ActWeakSurfaceCharge").set("ActWeakSurfaceCharge", "1");
        model = host.build();
        assertEquals(1, model.getWeakTerms().size());
        assertEquals(List.of("up(V)-(down(V))"), texts(model.getConstraints()));
        assertTrue(model.getConstraints().get(0).getInfo().toString().contains("weak"));
        assertRefused("SurfaceChargeAccumulation", "Electrostatics");
    }

    @Test
    void surfaceChargeAccumulationTakesIonCurrentsFromThePhysicsAndElectronCurrentsFromTheModel() {
        PhysicsFeature feature = addLicensed("SurfaceChargeAccumulation", "Electrostatics", "Transient");
        // The order of the inputs returned by c() is part of the contract: the first matches on
        // the physics, the second on a model input.
        bf[] inputs = ((SurfaceChargeFeature) host.getDefinition(feature)).c();
        assertEquals(FeatureInputEvent.Match.PhysicsMatch, ((t) inputs[0]).getMatch());
        assertEquals(FeatureInputEvent.Match.ModelInputMatch, ((t) inputs[1]).getMatch());
    }

    @Test
    void externalSurfaceChargeAccumulatesTheIonAndElectronCurrents() {
        // The external variant produces the same two expressions, but they are listed among the
        // model's equations rather than its weak terms.
        addLicensed("ExternalSurfaceChargeAccumulation", "Electrostatics", "Transient", "normalioncurrentdensity", "1");
        Appl2Model model = host.build();
        assertEquals(List.of("d(comp.sigs,t)*(test(comp.sigs))-((1+0)*(test(comp.sigs)))", "-comp.sigs*(test(V))"),
            texts(model.getEquations()));
        assertRefused("ExternalSurfaceChargeAccumulation", "Electrostatics");
    }

    @Test
    void contactImpedanceCarriesTheLayerCurrentAcrossTheBoundary() {
        // With rhos = 1/3, sigmas is 1/(1/3). The stationary heat uses the voltage jump up(V) -
        // down(V), and Qsh equals Qsrh.
        PhysicsFeature feature = add("ContactImpedance", "ConductiveMedia", "Stationary", "spec_type", "surfimp", "rhos", "1/3");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("1/(1/3)", defs.get("comp.sigmas"));
        assertEquals("(up(V)-(down(V)))^2*(comp.sigmas)", defs.get("comp.Qsrh"));
        assertEquals(defs.get("comp.Qsrh"), defs.get("comp.Qsh"));
        // The layer current leaves the up side (negative term on up(test(V))) and enters the down
        // side with the opposite sign, so the two terms cancel in total.
        assertEquals(List.of("-(comp.sigmas*(up(V)-(down(V)))*(up(test(V))))",
            "comp.sigmas*(up(V)-(down(V)))*(down(test(V)))"), texts(host.getModel().getWeakTerms()));
        assertEquals("\\mathbf{n} \\cdot \\mathbf{J}_1 = \\frac{1}{\\rho_{\\textrm{s}}}(V_1 - V_2)", host.getDisplayEquations(feature).get(0));

        // In frequency the heat becomes the conjugate-based time average, and the conductance
        // gains i*Csr.
        add("ContactImpedance", "ConductiveMedia", "Frequency");
        assertEquals("(up(V)-(down(V)))*(conj(up(V)-(down(V))))*0.5*(comp.sigmas)",
            host.build().getDefinitions().get("comp.Qsrh"));
        assertEquals("-((comp.sigmas+(comp.i*(comp.Csr)))*(up(V)-(down(V)))*(up(test(V))))",
            host.getModel().getWeakTerms().get(0).getExpression());
        // the time-averaged vacuum traction pairs the D-like vector with the conjugate of the whole E-like one
        String unT = host.getModel().getDefinitions().get("comp.unT");
        assertTrue(unT.contains("conj(comp.epsilonrinv/(epsilon0)*(dot(dn,up(comp.D))*(dn))+(up(comp.E)-(dot(dn,up(comp.E))*(dn))))"));
        // The conjugate must wrap the whole E-like sum; a conj applied to a single up(...) term
        // would fail this check.
        assertFalse(unT.contains("conj(up("));
    }

    @Test
    void pairContactImpedanceActsOnBothSidesOfThePair() {
        // A pair feature couples the two sides through the operators dst2src_f1 and src2dst_f1
        // rather than up/down.
        add("PairContactImpedance", "ConductiveMedia", "Stationary", "spec_type", "surfimp", "rhos", "1");
        Appl2Model model = host.build();
        assertEquals(List.of("comp.sigmas*(dst2src_f1(V)-(V))*(test(V))",
            "comp.sigmas*(src2dst_f1(V)-(V))*(test(V))"), texts(model.getWeakTerms()));
        // Only the first term's info mentions src2dst, so the two terms are distinguished by their
        // info and not only by their expressions.
        assertTrue(model.getWeakTerms().get(0).getInfo().toString().contains("src2dst"));
        assertFalse(model.getWeakTerms().get(1).getInfo().toString().contains("src2dst"));
        List<String> heat = new ArrayList<String>();
        // Qsrh occurs once per side, so the entries are collected by name instead of reading the
        // definitions map. Each entry carries half the heat (/2).
        for (Appl2Model.Entry entry : model.getDefinitionEntries()) {
            if (entry.getName().equals("comp.Qsrh")) {
                heat.add(entry.getExpression());
            }
        }
        assertEquals(List.of("(dst2src_f1(V)-(V))^2*(comp.sigmas)/2",
            "(src2dst_f1(V)-(V))^2*(comp.sigmas)/2"), heat);
    }

    @Test
    void thinLowPermittivityGapGivesTheJumpFlux() {
        PhysicsFeature feature = add("ThinLowPermittivityGap", "Electrostatics", "Stationary");
        // Defaults when nothing is set: relative permittivity 1e-2 and thickness 5e-3. Both appear
        // literally in the flux below.
        assertEquals("1e-2", feature.getString("epsilonrbnd"));
        assertEquals("5e-3", feature.getString("d"));
        Appl2Model model = host.build();
        // The flux (down(V)-up(V))/d*eps enters positively on the up side and negated on the down
        // side.
        assertEquals(List.of("(down(V)-(up(V)))/5e-3*(1e-2*(epsilon0))*(up(test(V)))",
            "-((down(V)-(up(V)))/5e-3*(1e-2*(epsilon0))*(down(test(V))))"), texts(model.getWeakTerms()));
        assertTrue(model.getDefinitions().containsKey("comp.unT"));
    }
}
