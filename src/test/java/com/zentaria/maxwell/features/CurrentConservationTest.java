/*
 * Builds conductive-media hosts with current conservation, mixture, Archie's law and electric
 * shielding features, and checks their definitions, weak terms, display equations, defaults and
 * licence checks. add creates a fresh 3D Stationary host, puts one feature on it through
 * BehindLicenseCheck and sets name/value pairs. all lists every definition of one variable in
 * order, so fallback values and feature values can be told apart, whereas getDefinitions keeps
 * only one per name.
 */
package com.zentaria.maxwell.features;

import static com.zentaria.maxwell.TestHost.weak;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.ay;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Current conservation, in mixtures and by Archie's law, and electric shielding. */
class CurrentConservationTest {

    /**
     * Replaced by add and by tests that create their own host, and read after add returns.
     */
    private StandInHost host;

    private PhysicsFeature add(String type, String... properties) {
        host = TestHost.create("ConductiveMedia", 3, "Stationary");
        PhysicsFeature feature = BehindLicenseCheck.add(host, "cc1", type, MaxwellFeatures.valueOf(type).create(host.getContext()));
        // Values are set as whole strings, without comma splitting, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return feature;
    }


    /** Every expression the model recorded for the variable, in order. */
    private static List<String> all(Appl2Model model, String name) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry e : model.getDefinitionEntries()) {
            if (e.getName().equals(name)) {
                found.add(e.getExpression());
            }
        }
        return found;
    }

    @Test
    void currentConservationDefinesEJAndTheWeakTerm() {
        host = TestHost.create("ConductiveMedia", 3, "Frequency");
        // CurrentConservation is added with a plain host.add, with no licence bypass.
        host.add("cc1", "CurrentConservation").set("sigma", "6e7").set("epsilonr", "4");
        Appl2Model model = host.build();
        Map<String, String> defs = model.getDefinitions();
        assertEquals("-grad(V)", defs.get("comp.E"));
        assertEquals("{0,0,0}", defs.get("comp.Je"));
        // J is recorded once per current part, in the order Je, Ji, Jd.
        assertEquals(List.of("comp.Je", "comp.Ji", "comp.Jd"), all(model, "comp.J"));
        assertEquals("comp.i*({0,0,0}+(comp.D))", defs.get("comp.Jd"));
        assertEquals(List.of("{0,0,0}", "epsilon0*(comp.E)+(comp.P)"), all(model, "comp.D"));
        // P subtracts the 3x3 identity, written as nine row-by-row entries, from epsilonr 4.
        assertEquals("epsilon0*(4-({1,0,0,0,1,0,0,0,1}))*(comp.E)", defs.get("comp.P"));
        assertEquals("avg(4)", defs.get("comp.epsrAv"));
        assertEquals("6e7", defs.get("comp.sigma"));
        assertEquals("comp.sigma*(comp.E)", defs.get("comp.Ji"));
        assertEquals("sqrt(dot(comp.J,comp.J))", defs.get("comp.normJ"));
        // This is the only weak term, with no thickness factor in 3D; compare the 2D test below.
        assertEquals(List.of("dot(comp.J,grad(test(V)))"), weak(model));
        // Index 2 is the third display equation of the cc1 node.
        assertEquals("\\mathbf{E} = - \\nabla V", host.getDisplayEquations(host.getContext().getModelApplMode().feature("cc1")).get(2));
    }

    @Test
    void currentConservationScalesByTheOutOfPlaneThickness() {
        host = TestHost.create("ConductiveMedia", 2, "Stationary");
        // Adding property d makes the 2D weak term carry the factor comp.d.
        host.getContext().addProperty("d");
        host.add("cc1", "CurrentConservation");
        assertEquals(List.of("dot(comp.J,grad(test(V)))*(comp.d)"), weak(host.build()));
    }

    @Test
    void mixturesAverageTheConductivityOfTheirMaterials() {
        add("CurrentConservationInMixtures", "theta_p", "0.3", "sigma1", "10", "sigma2", "1");
        Appl2Model model = host.build();
        // the mixture's sigma comes after the current density's zero fallback in the feature's list, so it holds
        assertEquals(List.of("0", "(1-0.3)*1+(0.3*10)"), all(model, "comp.sigma"));
        assertEquals("comp.sigma*(comp.E)", model.getDefinitions().get("comp.Ji"));
        // Both materials' relative permittivities here are 1, so the mix is 0.7*1+0.3*1 = 1.
        assertEquals("(1-0.3)*1+(0.3*1)", model.getDefinitions().get("comp.epsilonr"));
        // D from the mixed epsilonr, once, and the displacement current once
        assertEquals(List.of("{0,0,0}", "epsilon0*(comp.epsilonr)*(comp.E)"), all(model, "comp.D"));
        // In this Stationary study the third J entry is the zero vector, where the Frequency test
        // had comp.Jd.
        assertEquals(List.of("comp.Je", "comp.Ji", "{0,0,0}"), all(model, "comp.J"));
    }

    @Test
    void mixturesOfferTheirAveragingRules() {
        PhysicsFeature feature = add("CurrentConservationInMixtures", "theta_p", "0.3", "sigma1", "10", "sigma2", "1",
            "EffectiveConductivity", "PowerLaw");
        // Switching the conductivity rule to PowerLaw leaves the permittivity rule at
        // VolumeAveragePermittivity.
        assertEquals("VolumeAveragePermittivity", feature.getString("EffectiveRelativePermittivity"));
        // The power law gives sigma2^(1-theta)·sigma1^theta = 1^0.7·10^0.3, about 2.0.
        assertTrue(all(host.build(), "comp.sigma").contains("1^(1-0.3)*(10^0.3)"));
    }

    @Test
    void archiesLawConductivity() {
        add("ArchiesLaw", "Sl", "1", "nse", "2", "epsilonp", "0.2", "mce", "2", "sigmal", "0.5", "epsilonr", "4");
        Appl2Model model = host.build();
        // Sl^nse·epsilonp^mce·sigmal = 1^2·0.2^2·0.5 = 0.02.
        assertTrue(all(model, "comp.sigma").contains("1^2*(0.2^2)*0.5"));
        assertEquals("epsilon0*(4-({1,0,0,0,1,0,0,0,1}))*(comp.E)", model.getDefinitions().get("comp.P"));
        assertEquals(List.of("{0,0,0}", "epsilon0*(comp.E)+(comp.P)"), all(model, "comp.D"));
        assertEquals(List.of("comp.Je", "comp.Ji", "{0,0,0}"), all(model, "comp.J"));
        assertEquals("-grad(V)", model.getDefinitions().get("comp.E"));
    }

    @Test
    void archiesLawAndShieldingAskForALicence() {
        StandInHost unlicensed = TestHost.create("ConductiveMedia", 3, "Stationary");
        // A plain add throws for both, which add above avoids through BehindLicenseCheck.
        assertThrows(FlException.class, () -> unlicensed.add("arl1", "ArchiesLaw"));
        assertThrows(FlException.class, () -> unlicensed.add("es1", "ElectricShielding"));
    }

    @Test
    void electricShieldingCarriesTheCurrentInItsLayer() {
        PhysicsFeature feature = add("ElectricShielding");
        // Shielding applies only on entities of dimension 2, the boundaries of this 3D model.
        assertArrayEquals(new int[] {2}, host.getDimensions(feature));
        assertEquals("1[cm]", feature.getString("ds"));
        feature.setEdim(2);
        Appl2Model model = host.build();
        Map<String, String> defs = model.getDefinitions();
        // The surface current is the tangential J times the 1[cm] default thickness.
        assertEquals("comp.tJ*(1[cm])", defs.get("comp.Js"));
        assertEquals("norm(comp.tE)", defs.get("comp.normtE"));
        assertEquals("epsilon0*(comp.E)+(comp.tP)", defs.get("comp.tD"));
        // The weak term uses the tangential gradient and the thickness ds.
        assertEquals(List.of("dot(comp.tJ,tgrad(test(V)))*(comp.ds)"), weak(model));
        // Only the ending of the first unT definition is checked.
        assertTrue(all(model, "comp.unT").get(0).endsWith("-(comp.unTe)"));
    }

    @Test
    void electricShieldingInA2DModelTakesTheCrossSection() {
        host = TestHost.create("ConductiveMedia", 2, "Stationary");
        // With a 2D model and setSDimMax(1), the default is a cross-section dA of 1[cm^2] instead
        // of the thickness ds.
        host.getContext().setSDimMax(1);
        PhysicsFeature feature = BehindLicenseCheck.add(host, "es1", "ElectricShielding",
            MaxwellFeatures.ElectricShielding.create(host.getContext()));
        assertEquals("1[cm^2]", feature.getString("dA"));
    }

    @Test
    void porousFeaturesApplyOnlyWhenPorousMediaAreOn() {
        PhysicsFeature feature = add("CurrentConservationInMixtures");
        ay condition = (ay) ((CurrentConservationFeature) host.getDefinition(feature)).getCondition();
        Physics physics = host.getContext().getModelApplMode();
        assertTrue(condition.a(physics, feature));
        // The property is added with value "0" only after the first check has run.
        host.getContext().addProperty("PorousMediaAndMixtures").set("PorousMediaAndMixtures", "0");
        assertEquals(List.of("PorousMediaAndMixtures"), List.of(condition.a((IApplMode) host.getContext())));
        assertFalse(condition.a(physics, feature));
        physics.prop("PorousMediaAndMixtures").set("PorousMediaAndMixtures", "1");
        assertTrue(condition.a(physics, feature));
    }
}
