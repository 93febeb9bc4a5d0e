/*
 * Tests wave ports and lumped ports of the electromagnetic-waves interface. Each test sets up a
 * host, often with a hand-built geometry, adds ports through BehindLicenseCheck and builds. It
 * then compares definitions, operators, weak terms, offered values or error messages with expected
 * strings. waveInterface() and lumpedPort() create a new host and replace the field, while added()
 * and port() act on whichever host is current, so a setup must run before any port is added.
 * Failing port set-ups surface as MultiphysicsException from host.build(), not when the port is
 * added.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StandInGeometry;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.util.exceptions.FlException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Wave ports and lumped ports. */
class PortsTest {

    /**
     * Read by added() and by every assertion; each setup method replaces it.
     */
    private StandInHost host;

    /** A 3D wave interface whose geometry is one 0.02 x 0.01 rectangle in the xy-plane (face 1). */
    private void waveInterface() {
        host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // Edges join vertices 1-2, 2-3, 3-4 and 4-1, so face 1 has a side of 0.02 along x and 0.01
        // along y.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(3, false)
            .vertices(new double[] {0, 0, 0}, new double[] {0.02, 0, 0}, new double[] {0.02, 0.01, 0}, new double[] {0, 0.01, 0})
            .edges(new int[] {1, 2}, new int[] {2, 3}, new int[] {3, 4}, new int[] {4, 1})
            .faces(new int[] {1, 2, 3, 4}));
    }

    /** A port of a type on face 1, added behind the licence check as the registration creates it. */
    private PhysicsFeature port(String tag, String... properties) {
        // Boundary port (edim 2) of type aT on face 1.
        return added(tag, MaxwellFeatures.aT, 2, new int[] {1}, properties);
    }

    /** A feature of a type on the given entities, added behind the licence check as the registration creates it. */
    private PhysicsFeature added(String tag, MaxwellFeatures type, int edim, int[] entities, String... properties) {
        PhysicsFeature feature = BehindLicenseCheck.add(host, tag, type.name(), type.create(host.getContext()));
        feature.setSelection(new LocalSelection("geom1", edim, entities));
        feature.setEdim(edim);
        for (int i = 0; i < properties.length; i += 2) {
            // Values are split on commas, so E0 "0,1,0" becomes three components.
            feature.set(properties[i], properties[i + 1].split(","));
        }
        return feature;
    }

    @Test
    void thePortNeedsThePortLicence() {
        host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // Without the wrapper the host refuses the port type by name.
        FlException refusal = assertThrows(FlException.class, () -> host.add("port1", "aT"));
        assertEquals("No_license_for_feature#aT", refusal.getMessage());
    }

    @Test
    void userDefinedPortScalesItsModeToTheInputPowerAndGivesBeta() {
        waveInterface();
        // With beta 10, alphaport_1 becomes 10*(j), and the mode is scaled by the square root of
        // Pin over Pmode.
        port("port1", "aU", "UserDefined", "E0", "0,1,0", "beta", "10", "Pin", "2");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("10*(j)", defs.get("comp.alphaport_1"));
        assertEquals("comp.iomega/(i)*(sqrt(mu0*(epsilon0)))", defs.get("comp.k0"));
        assertEquals("comp.k0*(sqrt(trace(comp.mur*(comp.epsilonr-(comp.sigma/(comp.iomega/(i)*(epsilon0))*(j))))/3))", defs.get("comp.A"));
        assertEquals("{0,1,0}", defs.get("comp.E0_1"));
        assertEquals("cross(comp.normal,cross(comp.E0_1,comp.normal))", defs.get("comp.tE0mode_1"));
        assertEquals("comp.intport1(1)", defs.get("comp.c_1"));
        // beta_1 is the port integral of alphaport times -j divided by c_1, the port integral of
        // 1.
        assertEquals("comp.intport1(comp.alphaport_1*(-j)*1)/(comp.c_1)", defs.get("comp.beta_1"));
        assertEquals("comp.intport1(if(imag(comp.alphaport_1)==0,1,dot(comp.a,real(cross(comp.tE0mode_1,conj(comp.tH0mode_1)))*0.5))*1)",
            defs.get("comp.Pmode_1"));
        // The E mode and the H mode get the same factor: the square root of |Pin/Pmode| with zero
        // phase.
        assertEquals("comp.tE0mode_1*(sqrt(abs(try_catch(comp.Pin,1)/(comp.Pmode_1)))*(exp(0*(j))))", defs.get("comp.tEmode_1"));
        assertEquals("norm(comp.tEmode_1)", defs.get("comp.normtEmode_1"));
        assertEquals("comp.tH0mode_1*(sqrt(abs(try_catch(comp.Pin,1)/(comp.Pmode_1)))*(exp(0*(j))))", defs.get("comp.tHmode_1"));
    }

    @Test
    void rectangularPortTakesItsCutoffFromTheLongerSide() {
        waveInterface();
        port("port1", "aU", "Rectangular");
        // The side selectors pick the sides by length: since 0.01-0.02 < 0, the first denominator
        // is 0.01*0 + 0.02*1 = 0.02 for index 1, and the second is 0.01 for index 0.
        Map<String, String> defs = host.build().getDefinitions();
        // TE10 by default in 3D: index 1 along the longer side (0.02), 0 along the shorter one
        assertEquals("sqrt(-(comp.A^2-((pi*1/(0.01*(0.01-0.02>=0)+(0.02*(0.01-0.02<0))))^2)-((pi*0/(0.02*(0.01-0.02>=0)+(0.01*(0.01-0.02<0))))^2)))",
            defs.get("comp.alphaport_1"));
        // The mode sine runs from the corner (0.02,0.01,0) along -y over the 0.01 side.
        assertTrue(defs.get("comp.tE0mode_1").contains("sin((dot({x,y,z}-({0.02,0.01,0}),{0,-1,0})*(pi)/0.01"));
    }

    @Test
    void aRectangularPortOnANonRectangularFaceIsAnError() {
        waveInterface();
        // The face is replaced by a triangle, which the rectangular port rejects when the model is
        // built.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(3, false)
            .vertices(new double[] {0, 0, 0}, new double[] {0.02, 0, 0}, new double[] {0, 0.01, 0})
            .edges(new int[] {1, 2}, new int[] {2, 3}, new int[] {3, 1})
            .faces(new int[] {1, 2, 3}));
        port("port1", "aU", "Rectangular");
        MultiphysicsException error = assertThrows(MultiphysicsException.class, () -> host.build());
        assertEquals("Error_in_rectangular_port_set_up_The_selection_is_not_rectangular.", error.getMessage());
    }

    @Test
    void circularPortUsesTheBesselRootOfItsMode() {
        waveInterface();
        port("port1", "aU", "Circular", "PortModeNumber", "1");
        Map<String, String> defs = host.build().getDefinitions();
        // The cutoff is the root divided by 0.02, and the besselj order 1 follows PortModeNumber
        // 1.
        assertEquals("sqrt(-(comp.A^2-((3.83170597/0.02)^2)))", defs.get("comp.alphaport_1"));
        assertEquals("besselj(1,3.83170597/0.02*(dot(cross(comp.a,cross({x,y,z},comp.a)),cross(comp.a,{0,1,0}))))*({0,1,0})",
            defs.get("comp.tE0mode_1"));
    }

    @Test
    void aCoaxialPortNeedsTwoClosedLoops() {
        waveInterface();
        // The rectangle's boundary is a single loop, so the coaxial set-up fails at build.
        port("port1", "aU", "Coaxial");
        MultiphysicsException error = assertThrows(MultiphysicsException.class, () -> host.build());
        assertEquals("Error_in_coaxial_port_setup", error.getMessage());
    }

    @Test
    void anExcitedPortFeedsItsModeIntoTheSParameterConstraint() {
        waveInterface();
        port("port1", "aU", "UserDefined", "PortExcitation", "on");
        host.build();
        // With excitation on, the factor is 1+S1x; in the second case, without it, the factor is
        // 0+S1x.
        assertEquals("nojac(comp.tEmode_1*(1-(comp.genextport1)))*(1+(comp.S1x))", host.getModel().getDefinitions().get("comp.PortConstr"));
        // waveInterface() creates a new host, so the second port is again number 1 and this check
        // does not depend on the first.
        waveInterface();
        port("port1", "aU", "UserDefined");
        host.build();
        assertEquals("nojac(comp.tEmode_1*(1-(comp.genextport1)))*(0+(comp.S1x))", host.getModel().getDefinitions().get("comp.PortConstr"));
    }

    @Test
    void newPortsTakeTheSmallestUnusedNumber() {
        waveInterface();
        // aR holds the port number. Numbers 1 and 2 are given out, then the third port is set to
        // 4, so the fourth port gets 3, the smallest unused number.
        assertEquals("1", port("port1").getString("aR"));
        assertEquals("2", port("port2").getString("aR"));
        port("port3").set("aR", "4");
        assertEquals("3", port("port4").getString("aR"));
    }

    @Test
    void in2DThePortOffersTheModeTypesOfTheSolvedComponents() {
        host = TestHost.create("ElectromagneticWaves", 2, "Frequency");
        // With in-plane components only TEM and TM are offered.
        host.getContext().addProperty("components").set("components", "inplane");
        PhysicsFeature port = port("port1");
        assertEquals(List.of("TEM", "TM"), List.of(port.getInput("PortModeType").getValidValues(port)));
        // without the components property all three components are solved
        host = TestHost.create("ElectromagneticWaves", 2, "Frequency");
        port = port("port1");
        assertEquals(List.of("TE", "TM", "TEM"), List.of(port.getInput("PortModeType").getValidValues(port)));
    }

    @Test
    void thePortDisplaysTheSParameterInFrequencyStudies() {
        waveInterface();
        PhysicsFeature port = port("port1", "aU", "UserDefined");
        host.build();
        assertEquals(List.of("S = \\frac{\\int_{\\partial\\Omega}\\mathbf{E} \\cdot \\mathbf{E}_1}{\\int_{\\partial\\Omega}\\mathbf{E}_1 \\cdot \\mathbf{E}_1}"),
            host.getDisplayEquations(port));
    }

    /** A 2D wave interface (in-plane components) with a 0.01 x 0.002 rectangle; PEC on edges 1 and 3, a lumped port on edge 2. */
    private PhysicsFeature lumpedPort(String... properties) {
        host = TestHost.create("ElectromagneticWaves", 2, "Frequency");
        host.getContext().addProperty("components").set("components", "inplane");
        host.getContext().getModelApplMode().addField("E", "Ex", "Ey", "Ez");
        // Edges 1 and 3 are the 0.01 sides at y=0 and y=0.002; edge 2 is the short side at x=0.01,
        // from vertex 2 to vertex 3.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, false)
            .vertices(new double[] {0, 0}, new double[] {0.01, 0}, new double[] {0.01, 0.002}, new double[] {0, 0.002})
            .edges(new int[] {1, 2}, new int[] {2, 3}, new int[] {3, 4}, new int[] {4, 1})
            .faces(new int[] {1, 2, 3, 4}));
        // The PEC edges 1 and 3 are the two conductors that the uniform port on edge 2 runs
        // between.
        added("pec1", MaxwellFeatures.PerfectElectricConductor, 1, new int[] {1, 3});
        return added("lport1", MaxwellFeatures.LumpedPort, 1, new int[] {2}, properties);
    }

    @Test
    void uniformLumpedPortDefinesVoltageCurrentImpedanceAndPower() {
        PhysicsFeature port = lumpedPort("PortExcitation", "on");
        assertEquals("Uniform", port.getString("aU"));
        Map<String, String> defs = host.build().getDefinitions();
        // the port runs between the two conductors, from vertex 2 to vertex 3
        assertEquals("{0,0.002,0}/(norm({0,0.002,0}))", defs.get("comp.ahPort"));
        assertEquals("norm({0,0.002,0})", defs.get("comp.hPort"));
        // tEmode is the unit direction divided by the height, times 1 for the excitation, with
        // zero phase.
        assertEquals("1*({0,0.002,0}/(norm({0,0.002,0}))/(norm({0,0.002,0})))*(exp(0*(j)))", defs.get("comp.tEmode"));
        // The reference impedance is 50 ohm times 1 over the port height.
        assertEquals("50[ohm]*1/(norm({0,0.002,0}))", defs.get("comp.etaRef"));
        // E is the interface's field
        assertEquals("(E-(comp.tEmode*2))/(comp.etaRef)", defs.get("comp.Jsport"));
        // Current integrates Jsport against -ahPort divided by the height; voltage integrates E
        // along ahPort divided by the width.
        assertEquals("comp.intlport1(dot(comp.Jsport,-comp.ahPort)/(comp.hPort)*1)", defs.get("comp.Iport_1"));
        assertEquals("comp.intlport1(dot(E,comp.ahPort)/(comp.wPort)*1)", defs.get("comp.Vport_1"));
        // The port integration operator is the first operator the model records.
        assertEquals("integration intlport1 [frame spatial, dim 1, false] on global", host.getModel().getOperators().get(0).toString());
        assertEquals("comp.Vport_1/(comp.Iport_1)", defs.get("comp.Zport_1"));
        assertEquals("comp.Vport_1*(conj(comp.Iport_1))*0.5", defs.get("comp.Pport_1"));
        // The port's weak term is the first weak term recorded.
        assertEquals("dot(1*(-(comp.i*(mu0)))*(comp.Jsport),test(E))", host.getModel().getWeakTerms().get(0).getExpression());
        assertEquals(List.of("Z =\\frac{V_1}{I_1}"), host.getDisplayEquations(port));
    }

    @Test
    void aLumpedPortDefaultsToATypeItsInterfaceOffers() {
        host = TestHost.create("ElectromagneticWaves", 2, "Frequency");
        // No components property and no geometry: only UserDefined is offered, and the default
        // type follows from that.
        PhysicsFeature port = added("lport1", MaxwellFeatures.LumpedPort, 1, new int[] {1});
        // a 2D interface without the components property offers UserDefined alone
        assertEquals(List.of("UserDefined"), List.of(port.getInput("aU").getValidValues(port)));
        assertEquals("UserDefined", port.getString("aU"));
    }

    @Test
    void aLumpedPortThatIsNotExcitedHasNoIncidentMode() {
        lumpedPort();
        // A port that is not excited gets the zero vector as its mode.
        assertEquals("{0,0,0}", host.build().getDefinitions().get("comp.tEmode"));
    }

    @Test
    void userDefinedCurrentDrivenLumpedPortSpreadsItsCurrentOverTheWidth() {
        // Current-driven: Iport is the given I0, and Jsport spreads it over a wPort of 0.01
        // against ahPort.
        lumpedPort("aU", "UserDefined", "TerminalType", "Current", "I0", "2[A]", "hPort", "0.002", "wPort", "0.01", "ahPort", "0,1,0");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("2[A]", defs.get("comp.Iport_1"));
        assertEquals("comp.Iport_1*(-comp.ahPort)/(comp.wPort)", defs.get("comp.Jsport"));
        assertEquals("{0,1,0}", defs.get("comp.ahPort"));
        assertEquals("{0,0,0}", defs.get("comp.tEmode"));
        assertEquals("comp.Vport_1/(comp.Iport_1)", defs.get("comp.Zport_1"));
    }

    @Test
    void coaxialLumpedPortInAxialSymmetryTakesItsRadiiFromTheGeometry() {
        host = TestHost.create("ElectromagneticWaves", 2, "Frequency", true);
        host.getModel().setSDimType(SDimType.AXI2D);
        // A single edge runs radially from r = 0.001 to r = 0.003 in an axisymmetric 2D model.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, true)
            .vertices(new double[] {0.001, 0}, new double[] {0.003, 0})
            .edges(new int[] {1, 2}));
        PhysicsFeature port = BehindLicenseCheck.add(host, "lport1", "LumpedPort", MaxwellFeatures.LumpedPort.create(host.getContext()));
        port.setSelection(new LocalSelection("geom1", 1, new int[] {1}));
        port.setEdim(1);
        port.set("PortExcitation", "on");
        // In axial symmetry the default type is already Coaxial before the build.
        assertEquals("Coaxial", port.getString("aU"));
        Map<String, String> defs = host.build().getDefinitions();
        // inner radius 0.001, outer 0.003: the height is their difference, ln(3) enters etaRef and the mode
        assertEquals("0.002", defs.get("comp.hPort"));
        assertEquals("50[ohm]*(2*pi)/1.0986122886681098", defs.get("comp.etaRef"));
        assertEquals("cross(comp.a,{0,1,0})", defs.get("comp.ahPort"));
        String radius = "dot(cross(comp.a,cross({r,phi,z},comp.a)),cross(comp.a,{0,1,0}))";
        // wPort is the radius expression times 2*pi.
        assertEquals(radius + "*(2*pi)", defs.get("comp.wPort"));
        assertEquals("1*(cross(comp.a,{0,1,0})/(" + radius + "*1.0986122886681098))*(exp(0*(j)))", defs.get("comp.tEmode"));
    }

    @Test
    void aUniformLumpedPortOnAFaceWithMoreThanFourCornersIsAnError() {
        // a 0.03 x 0.01 face whose lower side is split at x = 0.01 and 0.02; conductor faces 2-4 meet
        // it along edges 1, 3 and 5, so its boundary alternates between conductor and free edges six times
        host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // Faces 2, 3 and 4 are one-edge faces on edges 1, 3 and 5, and they carry the PEC.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(3, false)
            .vertices(new double[] {0, 0, 0}, new double[] {0.01, 0, 0}, new double[] {0.02, 0, 0}, new double[] {0.03, 0, 0},
                new double[] {0.03, 0.01, 0}, new double[] {0, 0.01, 0})
            .edges(new int[] {1, 2}, new int[] {2, 3}, new int[] {3, 4}, new int[] {4, 5}, new int[] {5, 6}, new int[] {6, 1})
            .faces(new int[] {1, 2, 3, 4, 5, 6}, new int[] {1}, new int[] {3}, new int[] {5}));
        added("pec1", MaxwellFeatures.PerfectElectricConductor, 2, new int[] {2, 3, 4});
        added("lport1", MaxwellFeatures.LumpedPort, 2, new int[] {1});
        MultiphysicsException error = assertThrows(MultiphysicsException.class, () -> host.build());
        assertEquals("Error_in_uniform_lumped_port_set_up.", error.getMessage());
    }

    @Test
    void aUniformLumpedPortNeedsTwoBoundingConductors() {
        PhysicsFeature port = lumpedPort();
        // With the PEC removed, edge 2 has no bounding conductors; the build fails, yet aU stays
        // Uniform.
        host.getContext().getModelApplMode().feature().remove("pec1");
        MultiphysicsException error = assertThrows(MultiphysicsException.class, () -> host.build());
        assertEquals("Error_in_uniform_lumped_port_set_up.", error.getMessage());
        assertEquals("Uniform", port.getString("aU"));
    }
}
