/*
 * Checks the domain, line and point sources of the conductive-media potential equation. Each case
 * builds a fresh model with one source and compares the source definition and its weak term. The
 * shared host and feature are replaced by every build call, so each assertion refers to the latest
 * source. Charges enter the weak form negated and currents as given. Point sources carry the extra
 * factor THREED/spatial. Every source is scaled by the out-of-plane thickness when one exists, and
 * is wrapped in linper in a linearized study.
 */
package com.zentaria.maxwell.features;

import static com.zentaria.maxwell.TestHost.weak;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The domain, line and point sources of the electric potential equation. */
class ElectricSourcesTest {

    /**
     * Replaced on each build call along with feature.
     */
    private StandInHost host;
    private PhysicsFeature feature;

    /**
     * The properties alternate name and value and are set before building, so the returned model
     * already reflects them.
     */
    private Appl2Model build(String type, int dim, String study, String... properties) {
        host = TestHost.create("ConductiveMedia", dim, study);
        feature = add("src1", type);
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return host.build();
    }

    /** The sources that ask for a licence (at the interface level) are added behind the licence check. */
    private PhysicsFeature add(String tag, String type) {
        // Only SpaceChargeDensity is added plainly. Every other type goes through
        // BehindLicenseCheck and must name a MaxwellFeatures constant.
        return type.equals("SpaceChargeDensity") ? host.add(tag, type)
            : BehindLicenseCheck.add(host, tag, type, MaxwellFeatures.valueOf(type).create(host.getContext()));
    }


    @Test
    void domainCurrentSourceAddsQjTimesTheTestFunction() {
        Appl2Model model = build("CurrentSource", 2, "Stationary", "Qj", "2");
        assertEquals("2", model.getDefinitions().get("comp.Qj"));
        assertEquals(List.of("2*(test(V))"), weak(model));
        assertEquals(List.of("\\mathbf{\\mathbf{J}} = Q_j"), host.getDisplayEquations(feature));
    }

    @Test
    void spaceChargeEntersNegated() {
        Appl2Model model = build("SpaceChargeDensity", 3, "Stationary", "rhoq", "1e-6");
        assertEquals("1e-6", model.getDefinitions().get("comp.rhoq"));
        assertEquals(List.of("-1e-6*(test(V))"), weak(model));
        // A second space charge added without a value reports the default rhoq of 0.
        assertEquals("0", add("src2", "SpaceChargeDensity").getString("rhoq"));
    }

    @Test
    void lineChargeEntersNegatedAndLineCurrentAsIs() {
        Appl2Model model = build("LineCharge", 3, "Stationary", "Ql", "1e-9");
        assertEquals("1e-9", model.getDefinitions().get("comp.Ql"));
        assertEquals(List.of("-1e-9*(test(V))"), weak(model));
        assertEquals(List.of("1e-3*(test(V))"), weak(build("LineCurrentSource", 3, "Stationary", "Qjl", "1e-3")));
    }

    @Test
    void pointChargeEntersNegatedAndPointCurrentAsIs() {
        Appl2Model model = build("PointCurrentSource", 3, "Stationary", "Qjp", "1e-3");
        assertEquals("1e-3", model.getDefinitions().get("comp.Qjp"));
        // The point source's weak term carries the extra factor THREED/spatial that the domain and
        // line sources do not.
        assertEquals(List.of("1e-3*(test(V))*(THREED/spatial)"), weak(model));
        assertEquals(List.of("-1e-9*(test(V))*(THREED/spatial)"), weak(build("PointCharge", 3, "Stationary", "Qp", "1e-9")));
    }

    @Test
    void sourcesAreScaledByTheOutOfPlaneThickness() {
        host = TestHost.create("ConductiveMedia", 2, "Stationary");
        // The thickness property is added before the sources, and both terms gain comp.d. For the
        // charge the product is formed first and then negated.
        host.getContext().addProperty("d");
        add("src1", "CurrentSource").set("Qj", "2");
        add("src2", "SpaceChargeDensity").set("rhoq", "3");
        assertEquals(List.of("2*(comp.d)*(test(V))", "-(3*(comp.d))*(test(V))"), weak(host.build()));
    }

    @Test
    void linearPerturbationTakesOnlyThePerturbationOfTheSource() {
        // In a linearized frequency study only linper of the source value appears, and the charge
        // keeps its minus sign outside linper.
        assertEquals(List.of("linper(2)*(test(V))"), weak(build("CurrentSource", 2, "Frequencylinearized", "Qj", "2")));
        assertEquals(List.of("-linper(1)*(test(V))"), weak(build("LineCharge", 3, "Frequencylinearized", "Ql", "1")));
    }

    @Test
    void currentAndChargeSourcesAskForALicenceForTheirInterface() {
        StandInHost unlicensed = TestHost.create("ConductiveMedia", 3, "Stationary");
        FlException refused = assertThrows(FlException.class, () -> unlicensed.add("cs1", "CurrentSource"));
        // The refusal's parameters name both the interface and the feature licence.
        assertEquals("{License=[ELECTROMAGNETICS, CURRENT_SOURCE]}", refused.getParameters().toString());
        assertThrows(FlException.class, () -> unlicensed.add("lc1", "LineCharge"));
        assertThrows(FlException.class, () -> unlicensed.add("pc1", "PointCharge"));
    }
}
