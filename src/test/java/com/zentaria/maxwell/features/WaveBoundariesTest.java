/*
 * Adds one wave boundary feature at a time to a 3D ElectromagneticWaves host solving for E, then
 * checks the expressions the build records: definitions, weak terms, constraints, equations and
 * display LaTeX. The add helper replaces the shared host on each call, so a second add within a
 * test starts over with a new model, and entries() reads the current host's model. Features are
 * added through BehindLicenseCheck.add, while four licensed types sent through host.add alone are
 * refused. Frequency, Stationary and scattered-field set-ups lead to different forms, such as a
 * surface current versus a plain constraint on E.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.makers.ScatteredFieldSetup;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Scattering, impedance and transition boundaries, PEC, E = E0, PMC and Floquet periodicity. */
class WaveBoundariesTest {

    /**
     * Replaced on each add call and in tests that build their own host; entries() and every
     * assertion read whichever host is current.
     */
    private StandInHost host;

    /** A feature on boundary 2 of a 3D wave interface solving for E, added behind the licence check. */
    private PhysicsFeature add(String type, String study, String... properties) {
        host = TestHost.create("ElectromagneticWaves", 3, study);
        // The field E with components Ex, Ey and Ez is added so that expressions such as test(E)
        // and constraints on E have a field to refer to.
        host.getContext().getModelApplMode().addField("E", "Ex", "Ey", "Ez");
        // type must name a MaxwellFeatures constant exactly, since valueOf looks it up by name;
        // the tag is always f1, which gives names such as src2dst_f1.
        PhysicsFeature feature = BehindLicenseCheck.add(host, "f1", type, MaxwellFeatures.valueOf(type).create(host.getContext()));
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {2}));
        for (int i = 0; i < properties.length; i += 2) {
            // Each value is split on commas, so "0,0,1" becomes the three components {0,0,1} and a
            // value without commas becomes a one-element array.
            feature.set(properties[i], properties[i + 1].split(","));
        }
        return feature;
    }

    /** The recorded items of a kind, as "name = expression [detail]". */
    private List<String> entries(String kind) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (entry.getKind().equals(kind)) {
                // The name and " = " are prefixed only when a name is present, and the detail is
                // appended in brackets only when present, so an unnamed equation shows as its bare
                // expression.
                found.add((entry.getName() != null ? entry.getName() + " = " : "") + entry.getExpression()
                    + (entry.getDetail() != null ? " [" + entry.getDetail() + "]" : ""));
            }
        }
        return found;
    }

    @Test
    void licensedFeaturesAreRefusedByTheHost() {
        host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // Each of these types goes through host.add without the licence wrapper and must be
        // refused with its own name in the message.
        for (String type : new String[] {"Impedance", "TransitionBoundaryCondition", "FarFieldDomain", "FarFieldDefault"}) {
            FlException refusal = assertThrows(FlException.class, () -> host.add("f1", type));
            assertEquals("No_license_for_feature#" + type, refusal.getMessage());
        }
    }

    @Test
    void scatteringBoundaryAddsThePlaneWaveWithItsIncidentField() {
        PhysicsFeature f = add("Scattering", "Frequency", "E0i", "0,0,1");
        // WaveType defaults to PlaneWave when it is not set.
        assertEquals("PlaneWave", f.getString("WaveType"));
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("{0,0,1}", defs.get("comp.E0i"));
        // murScalar reduces mur to a scalar along the normal a as a^T mur a, falling back to 1
        // when that evaluation fails.
        assertEquals("try_catch(transpose(comp.a)*(mur)*(comp.a),1)", host.getModel().getDefinition("comp.murScalar").getExpression());
        String weak = host.getModel().getWeakTerms().get(0).getExpression();
        // The wave number is i times sqrt(eps0 mu0 murScalar) times the square root of the complex
        // relative permittivity epsrScalar + sigmaScalar/(i eps0).
        String k = "comp.i*(sqrt(epsilon0*(mu0))*(sqrt(comp.murScalar))*(sqrt(comp.epsrScalar+(comp.sigmaScalar/(comp.i*(epsilon0))))))";
        // The incident plane wave is E0i times a phase taken along the unit direction kdir/|kdir|.
        String incident = "comp.E0i*(exp(-j*(comp.A)*(dot(comp.kdir,{x,y,z}))/(norm(comp.kdir))))";
        // The boundary expression is dotted with test(E), and the whole term is scaled by
        // -1/murScalar.
        assertEquals("dot((" + k + "+0)*(E+0)+(" + k + "*(cross(comp.a,cross(-(" + incident + "),comp.a-(comp.kdir))))"
            + "+(cross(-(" + incident + "),comp.a*0)))+(cross(comp.a,mean(curl({0,0,0})))),test(E))*(-1)/(comp.murScalar)", weak);

        // an incident H field gives E0 = -sqrt(mu/eps) kdir x H0, that is -mu/(k/omega) kdir x H0
        add("Scattering", "Frequency", "IncidentField", "HField", "H0i", "0,1,0");
        host.build();
        // Only this substring is checked, since the rest of the weak term keeps the plane-wave
        // form asserted above.
        assertTrue(host.getModel().getWeakTerms().get(0).getExpression().contains("-(cross(comp.kdir,comp.H0i)*(mu0*(comp.murScalar))/("
            + "sqrt(epsilon0*(mu0))*(sqrt(comp.murScalar))*(sqrt(comp.epsrScalar+(comp.sigmaScalar/(comp.i*(epsilon0))))))"));
    }

    @Test
    void cylindricalAndSphericalWavesAddTheirInverseDistance() {
        // raxis (0,0,1) is the cylinder axis, and the added coefficient of E is 1/(2 times the
        // distance from that axis).
        add("Scattering", "Frequency", "WaveType", "CylindricalWave", "raxis", "0,0,1");
        host.build();
        // the distance is measured from the axis: the part of r - r0 along raxis is taken off
        assertTrue(host.getModel().getWeakTerms().get(0).getExpression()
            .contains("+(1/(norm({x,y,z}-(comp.r0)-(dot({x,y,z}-(comp.r0),comp.raxis)*(comp.raxis)))*2)))*(E+0)"));
        // A spherical wave adds 1/|r - r0| using the full distance from r0, with no axis
        // projection and no factor 2.
        add("Scattering", "Frequency", "WaveType", "SphericalWave");
        host.build();
        assertTrue(host.getModel().getWeakTerms().get(0).getExpression().contains("+(1/(norm({x,y,z}-(comp.r0)))))*(E+0)"));
    }

    @Test
    void impedanceBoundaryDefinesTheSurfaceCurrentFromTheBoundaryMaterial() {
        PhysicsFeature f = add("Impedance", "Frequency");
        Map<String, String> defs = host.build().getDefinitions();
        // With no boundary material set, murbnd and epsilonrbnd default to 1.
        assertEquals("1", defs.get("comp.murbnd"));
        assertEquals("1", defs.get("comp.epsilonrbnd"));
        // the source field Es is an input, so the correction E - (Es - n(n.Es)) is made
        assertTrue(f.isActive("Es"));
        // E is the interface's field
        assertEquals("(E-(comp.Es-(comp.a*(dot(comp.a,comp.Es)))))*(sqrt(epsilon0/(mu0))*(sqrt((1+(0/(comp.i*(epsilon0))))/1)))",
            defs.get("comp.Js"));
        // Js is multiplied by -(mu0 i) and tested with test(E), giving the single recorded
        // equation; with epsr 1, sigma 0 and mur 1, the factor on Js above reduces to
        // sqrt(eps0/mu0).
        assertEquals(List.of("dot(comp.Js*(-(mu0*(comp.i))),test(E))"), entries("equation"));
        // The display equation is the LaTeX form of the impedance condition, with the source field
        // Es on the right-hand side.
        assertEquals(List.of("\\sqrt{\\frac{\\mu_0\\mu_{\\textrm{r}}}{\\epsilon_0\\epsilon_{\\textrm{r}} - j\\frac{\\sigma}{\\omega}}}\\mathbf{n} \\times \\mathbf{H}"
            + " + (\\mathbf{E} - (\\mathbf{n} \\cdot \\mathbf{E})\\mathbf{n}) = ((\\mathbf{n} \\cdot \\mathbf{E}_{\\textrm{s}})\\mathbf{n} - \\mathbf{E}_{\\textrm{s}})"),
            host.getDisplayEquations(f));
    }

    @Test
    void impedanceBoundaryOutsideFrequencyStudiesConstrainsTheField() {
        // Outside a Frequency study no surface current is defined, and E itself is constrained
        // exactly once.
        add("Impedance", "Stationary");
        host.build();
        assertNull(host.getModel().getDefinitions().get("comp.Js"));
        assertEquals(1, host.getModel().getConstraints().size());
        assertEquals("E", host.getModel().getConstraints().get(0).getExpression());
    }

    @Test
    void transitionBoundaryDefinesTheLayerImpedancesAndBothSurfaceCurrents() {
        // sigmabnd 0 removes conduction from kt, and the layer thickness d defaults to 0.01.
        add("TransitionBoundaryCondition", "Frequency", "sigmabnd", "0");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("0.01", defs.get("comp.d"));
        assertEquals("sqrt((1*(epsilon0)+(0/(comp.iomega)))*(mu0*1))*(comp.iomega/(i))", defs.get("comp.kt"));
        // Zs uses tan(kt d) and Zt uses sin(kt d); the two surface currents solve a 2 by 2 system
        // with determinant Zs^2 - Zt^2, with Js2 carrying the opposite sign.
        assertEquals("-(comp.iomega*(1*(mu0))/(comp.kt)/(tan(comp.kt*(comp.d))))", defs.get("comp.Zs"));
        assertEquals("-(comp.iomega*(1*(mu0))/(comp.kt)/(sin(comp.kt*(comp.d))))", defs.get("comp.Zt"));
        assertEquals("up(comp.E*1)", defs.get("comp.Eup"));
        assertEquals("(comp.Zs*(comp.tEup)-(comp.Zt*(comp.tEdown)))/(comp.Zs^2-(comp.Zt^2))", defs.get("comp.Js1"));
        assertEquals("-((comp.Zt*(comp.tEup)-(comp.Zs*(comp.tEdown)))/(comp.Zs^2-(comp.Zt^2)))", defs.get("comp.Js2"));
        // Qsh is half the sum of the real dot products of each surface current with the field on
        // its side, and only one weak term is recorded.
        assertEquals("(realdot(comp.Js1,comp.Eup)+(realdot(comp.Js2,comp.Edown)))*0.5", defs.get("comp.Qsh"));
        assertEquals(1, host.getModel().getWeakTerms().size());
    }

    @Test
    void perfectElectricConductorConstrainsEToZeroAndGivesTheSurfaceCurrent() {
        PhysicsFeature f = add("PerfectElectricConductor", "Frequency");
        Map<String, String> defs = host.build().getDefinitions();
        // E0 is the zero vector flagged as a fallback, and the constraint drives E to it.
        assertEquals("{0,0,0}", defs.get("comp.E0"));
        assertTrue(host.getModel().getDefinition("comp.E0").hasFlag("fallback"));
        assertEquals("comp.E0-(E)", host.getModel().getConstraints().get(0).getExpression());
        // The surface current is b crossed with the jump of H across the boundary, and normJs is
        // its magnitude.
        assertEquals("cross(b,up(comp.H)-(down(comp.H)))", defs.get("comp.Js"));
        assertEquals("norm(comp.Js)", defs.get("comp.normJs"));
        assertEquals(List.of("{\\mathbf{\\mathbf{E}}\\= 0}"), host.getDisplayEquations(f));
    }

    @Test
    void perfectElectricConductorInAScatteredFieldModelTakesMinusTheBackgroundField() {
        host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        // The ScatteredFieldSetup property starts at fullField with Eb inactive; switching to
        // scatteredField makes Eb an input.
        PhysicsProp solveFor = host.addProperty(PhysicsDB.Res.aI.name(), new ScatteredFieldSetup());
        assertEquals("fullField", solveFor.getString("SolveFor"));
        assertFalse(solveFor.isActive("Eb"));
        solveFor.set("SolveFor", "scatteredField");
        solveFor.set("Eb", new String[] {"0", "0", "exp(-j*k0*x)"});
        // Tagged pec1 and added to boundary 2 directly, since the add helper would replace this
        // host.
        PhysicsFeature f = BehindLicenseCheck.add(host, "pec1", "PerfectElectricConductor",
            MaxwellFeatures.PerfectElectricConductor.create(host.getContext()));
        f.setSelection(new LocalSelection("geom1", 2, new int[] {2}));
        host.build();
        List<String> assigned = new ArrayList<String>();
        // Entries flagged CONSTRAINED are collected with their flags, so the conductor shows as E
        // fixed to -Eb, where the scattered field cancels the background field.
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (entry.hasFlag("CONSTRAINED")) {
                assigned.add(entry.getName() + " = " + entry.getExpression() + " " + entry.getFlags());
            }
        }
        assertEquals(List.of("E = -comp.Eb [CONSTRAINED, FIXED]"), assigned);
        // the scattered-field property defines the background fields
        host.build(solveFor);
        Map<String, String> defs = host.getModel().getDefinitions();
        assertEquals("{0,0,exp(-j*k0*x)}", defs.get("comp.Eb"));
        assertEquals("comp.murinv*(-curl({0,0,exp(-j*k0*x)}))/(mu0*(comp.i))", defs.get("comp.Hb"));
        assertEquals("-curl({0,0,exp(-j*k0*x)})/(comp.i)", defs.get("comp.Bb"));
    }

    @Test
    void electricFieldBoundarySetsEToE0() {
        // E0 given as (0,1,0) becomes the vector definition, and the constraint is E0 - E.
        PhysicsFeature f = add("ElectricField", "Frequency", "E0", "0,1,0");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("{0,1,0}", defs.get("comp.E0"));
        assertEquals("comp.E0-(E)", host.getModel().getConstraints().get(0).getExpression());
        assertEquals(List.of("\\mathbf{\\mathbf{E}}=\\mathbf{\\mathbf{E}_0}"), host.getDisplayEquations(f));
    }

    @Test
    void perfectMagneticConductorConstrainsTheFieldOnInteriorBoundariesOnly() {
        PhysicsFeature f = add("PerfectMagneticConductor", "Frequency");
        // Boundaries 2 and 5 are selected, but only boundary 5 is marked interior.
        f.setSelection(new LocalSelection("geom1", 2, new int[] {2, 5}));
        host.getContext().setInteriorBoundaries(5);
        host.build();
        // One constraint results, on E at boundary 5 of dimension 2, with info mentioning a slit;
        // exterior boundary 2 gets none.
        assertEquals(1, host.getModel().getConstraints().size());
        Appl2Model.Entry constraint = host.getModel().getConstraints().get(0);
        assertEquals("E", constraint.getExpression());
        assertEquals("dim 2 [5]", constraint.getLevel());
        assertTrue(constraint.getInfo().toString().contains("slit"));
        assertEquals(List.of("\\mathbf{\\mathbf{H}}\\=\\mathbf{0}"), host.getDisplayEquations(f));

        // A new host has no interior boundaries, so the default selection on boundary 2 records no
        // constraint.
        add("PerfectMagneticConductor", "Frequency");
        host.build();
        assertTrue(host.getModel().getConstraints().isEmpty());
    }

    @Test
    void floquetPeriodicityConstrainsDestinationToSourceTimesThePhase() {
        // Setting x to Floquet activates kFloquet, given here as (pi/a, 0, 0).
        PhysicsFeature f = add("Floquet", "Frequency", "x", "Floquet", "kFloquet", "pi/a,0,0");
        assertTrue(f.isActive("kFloquet"));
        host.build();
        // The phase is exp(-j kF · (J_f1 - K_f1)) with kF substituted inline.
        String phase = "exp(dot({pi/a,0,0},comp.J_f1-(comp.K_f1))*(-j))";
        Appl2Model.Entry constraint = host.getModel().getConstraints().get(0);
        // The constraint ties the field to the mapped source field times the phase, and its detail
        // pairs test(comp.E) times the phase against the mapped test function.
        assertEquals("comp.E-(src2dst_f1(comp.E)*(" + phase + "))", constraint.getExpression());
        assertEquals("test(comp.E)*(" + phase + ")-(test(src2dst_f1(comp.E)))", constraint.getDetail());
        // The built definition is a FloquetPeriodicity, whose getFloquetPhaseTerm gives the LaTeX
        // phase factor for display.
        FloquetPeriodicity floquet = (FloquetPeriodicity) host.getDefinition(f);
        assertEquals("\\, e^{-j \\mathbf{k}_{\\textrm{F}} \\cdot ( \\mathbf{r}_{\\textrm{dst}} - \\mathbf{r}_{\\textrm{src}} ) }",
            floquet.getFloquetPhaseTerm(null, f, host.getContext()));
    }

    @Test
    void otherPeriodicityTypesUseTheBaseConstraints() {
        PhysicsFeature f = add("Floquet", "Frequency");
        // The default periodicity type is Continuity, which leaves kFloquet inactive, omits the
        // phase from the constraint and returns null for the phase term.
        assertEquals("Continuity", f.getString("x"));
        assertFalse(f.isActive("kFloquet"));
        host.build();
        assertEquals("comp.E-(src2dst_f1(comp.E))", host.getModel().getConstraints().get(0).getExpression());
        assertNull(((FloquetPeriodicity) host.getDefinition(f)).getFloquetPhaseTerm(null, f, host.getContext()));
    }
}
