/*
 * Checks charge conservation and the electric point dipole, plus dielectric shielding. Every case
 * builds a fresh host and compares generated definitions and weak terms with literal strings.
 * Features that ask for a licence are added through BehindLicenseCheck, and a plain add of them is
 * expected to throw FlException. The dipole cases share a helper that sets vector properties and
 * builds before returning the host.
 */
package com.zentaria.maxwell.features;

import static com.zentaria.maxwell.TestHost.weak;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Charge conservation and the electric point dipole. */
class ElectrostaticsTest {


    @Test
    void chargeConservationDefinesDAndItsWeakTerm() {
        // With epsilonr = 4, D is epsilon0*epsilonr*(-grad V). With no conduction J is the zero
        // vector, and We = 0.5*dot(D,E).
        StandInHost host = TestHost.create("Electrostatics", 3, "Stationary");
        host.add("ccn1", "ChargeConservation").set("epsilonr", "4");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("4", defs.get("comp.epsilonr"));
        assertEquals("epsilon0*(comp.epsilonr)*(-grad(V))", defs.get("comp.D"));
        assertEquals("sqrt(realdot(comp.D,comp.D))", defs.get("comp.normD"));
        assertEquals("{0,0,0}", defs.get("comp.J"));
        assertEquals("dot(comp.D,-grad(V))*0.5", defs.get("comp.We"));
        assertEquals(List.of("dot(comp.D,-grad(test(V)))"), weak(host.getModel()));
        assertEquals("ElectricGroup", host.getModel().getFields().get(0).getGroup());
    }

    @Test
    void chargeConservationCarriesTheDisplacementCurrentAndThickness() {
        // a mode analysis (the plug-in spells it MphAnalysisID.b here)
        StandInHost host = TestHost.create("Electrostatics", 2, "Mode");
        host.getContext().addProperty("d");
        host.add("ccn1", "ChargeConservation");
        Appl2Model model = host.build();
        assertEquals("d(comp.D,t)", model.getDefinitions().get("comp.Jd"));
        assertEquals("comp.Jd", model.getDefinitions().get("comp.J"));
        assertEquals(List.of("dot(comp.D,-grad(test(V)))*(comp.d)"), weak(model));
        assertEquals("1", host.getContext().getModelApplMode().feature("ccn1").getString("ds"));
    }

    /**
     * Every value is split on commas and set as a string array, so even a single magnitude such as
     * "2" is passed as a one-element array.
     */
    private static StandInHost dipole(String... properties) {
        StandInHost host = TestHost.create("ConductiveMedia", 3, "Stationary");
        PhysicsFeature feature = BehindLicenseCheck.add(host, "epd1", "ElectricPointDipole",
            MaxwellFeatures.ElectricPointDipole.create(host.getContext()));
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1].split(","));
        }
        host.build();
        return host;
    }

    @Test
    void pointDipoleFromMagnitudeAndDirection() {
        StandInHost host = dipole("enpI", "3,4,0", "normpI", "2");
        assertEquals("MagnitudeAndDirection", host.getContext().getModelApplMode().feature("epd1").getString("DipoleSpecification"));
        // The moment is the unit direction times the magnitude: {3,4,0}/norm({3,4,0})*2, whose
        // norm is 5.
        assertEquals(List.of("dot(test(grad(V)),{3,4,0}/(norm({3,4,0}))*2)"), weak(host.getModel()));
    }

    @Test
    void pointDipoleFromItsMoment() {
        StandInHost host = dipole("DipoleSpecification", "DipoleMoment", "pI", "1,0,0");
        PhysicsFeature feature = host.getContext().getModelApplMode().feature("epd1");
        // Choosing DipoleMoment activates pI and deactivates normpI, and the moment enters the
        // weak term unchanged.
        assertTrue(feature.isActive("pI"));
        assertFalse(feature.isActive("normpI"));
        assertEquals(List.of("dot(test(grad(V)),{1,0,0})"), weak(host.getModel()));
    }

    @Test
    void pointDipoleInTheElectricFieldFormulation() {
        StandInHost host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // Built with the electric-field quantity, the dipole acts on test(E) and is scaled by
        // -mu0*iomega instead of acting on grad(test(V)).
        BehindLicenseCheck.add(host, "epd1", "ElectricPointDipole",
            new ElectricPointDipole(host.getContext(), PhysicalQuantityID.ELECTRICFIELD)).set("pI", new String[] {"0", "0", "1"});
        host.getContext().getModelApplMode().feature("epd1").set("DipoleSpecification", "DipoleMoment");
        assertEquals(List.of("-(dot(test(E),{0,0,1})*(mu0)*(comp.iomega))"), weak(host.build()));
    }

    @Test
    void pointDipoleAsksForALicence() {
        FlException refused = assertThrows(FlException.class, () -> TestHost.create("ConductiveMedia", 3, "Stationary").add("epd1", "ElectricPointDipole"));
        assertTrue(refused.getMessage().startsWith("No_license_for_feature"));
    }

    @Test
    void dielectricShieldingCarriesTheTangentialFluxOfItsLayer() {
        StandInHost host = TestHost.create("Electrostatics", 3, "Stationary");
        PhysicsFeature feature = BehindLicenseCheck.add(host, "des1", "DielectricShielding",
            MaxwellFeatures.DielectricShielding.create(host.getContext()));
        // The shielding is put on boundaries by hand, since the feature is added through the
        // licence check with no default level applied here.
        feature.setEdim(2);
        feature.set("epsilonrbnd", "10");
        Appl2Model model = host.build();
        assertEquals("-tgrad(V)", model.getDefinitions().get("comp.tE"));
        assertEquals("epsilon0*10*(comp.tE)", model.getDefinitions().get("comp.tD"));
        // The tangential flux tD = epsilon0*10*tE is tested against tgrad(test(V)) and scaled by
        // the factor 1[mm].
        assertEquals(List.of("-(dot(comp.tD,tgrad(test(V)))*(1[mm]))"), weak(model));
        // Each side's vacuum traction comes from that side's fields, as the unTe/dnTe it reduces.
        String unT = model.getDefinitions().get("comp.unT");
        String dnT = model.getDefinitions().get("comp.dnT");
        // Each side's traction must read only its own side's E, so no down(...) may appear in unT
        // and no up(...) in dnT.
        assertTrue(unT.endsWith("-(comp.unTe)") && unT.contains("up(comp.E)") && !unT.contains("down("));
        assertTrue(dnT.endsWith("-(comp.dnTe)") && dnT.contains("down(comp.E)") && !dnT.contains("up("));
        assertEquals(List.of("\\mathbf{n} \\cdot \\mathbf{D} = \\nabla_t \\cdot (\\epsilon_0\\epsilon_{\\textrm{r}}d_{\\textrm{s}} \\nabla_t V)"),
            host.getDisplayEquations(feature));
        assertThrows(FlException.class, () -> TestHost.create("Electrostatics", 3, "Stationary").add("des1", "DielectricShielding"));
    }
}
