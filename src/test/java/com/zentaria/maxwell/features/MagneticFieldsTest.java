/*
 * Tests the features of the magnetic-fields family of interfaces. Each test builds a host model
 * with one feature and compares the recorded variables, definitions, weak terms, constraints,
 * entry levels and display equations with expected strings. Most tests go through add(), which
 * creates a fresh host and stores both host and feature in fields; build() then calls
 * host.build(). The query helpers entries(), level(), levels() and display() read whichever host
 * and feature were set last, so a test that builds twice checks only its second model. Licensed
 * features are first tried with host.add to show the refusal and are then added through
 * BehindLicenseCheck.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.SubFeature;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StandInGeometry;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The magnetic vector potential, its boundary conditions, sources, shielding, gaps and forces. */
class MagneticFieldsTest {

    /**
     * Name of the dependent variable as it appears inside the expected expressions.
     */
    private static final String A = "A";

    /**
     * Both fields are replaced by add() and by tests that create their own host; the helpers read
     * them without any null check.
     */
    private StandInHost host;
    private PhysicsFeature feature;

    /** Adds a feature of a type to a magnetic-fields interface (behind the licence check) on entities of a dimension, sets its properties. */
    private PhysicsFeature add(String type, int sdim, String study, int edim, String... properties) {
        host = TestHost.create("MagneticFields", sdim, study);
        // MaxwellFeatures.valueOf throws IllegalArgumentException for an unknown name, so type
        // must match an enum constant exactly.
        feature = BehindLicenseCheck.add(host, "f1", type, MaxwellFeatures.valueOf(type).create(host.getContext()));
        feature.setEdim(edim);
        // Entity 1 at dimension edim, which is a domain, boundary, edge or point depending on
        // edim.
        feature.setSelection(new LocalSelection("geom1", edim, new int[] {1}));
        for (int i = 0; i < properties.length; i += 2) {
            // Each value is split on commas so that a vector reads as its components: "0,0,1e-3"
            // becomes three strings, while a scalar stays a one-element array.
            feature.set(properties[i], properties[i + 1].split(","));
        }
        return feature;
    }

    private Appl2Model build(String type, int sdim, String study, int edim, String... properties) {
        add(type, sdim, study, edim, properties);
        return host.build();
    }

    /** Every recorded entry of a kind ("variable", "weak", "constraint", ...), as its expression, or "name = expression" for variables. */
    private List<String> entries(String kind) {
        List<String> found = new ArrayList<String>();
        // Entries are visited in the order the model recorded them, so comparing the lists also
        // checks order.
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (entry.getKind().equals(kind)) {
                found.add(kind.equals("variable") ? entry.getName() + " = " + entry.getExpression() : entry.getExpression());
            }
        }
        return found;
    }

    /**
     * Returns the level of the first entry with this name, or null if there is none; calling
     * startsWith on that null would fail with NullPointerException.
     */
    private String level(String name) {
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (name.equals(entry.getName())) {
                return entry.getLevel();
            }
        }
        return null;
    }

    private List<String> display() {
        return host.getDisplayEquations(feature);
    }

    @Test
    void amperesLawDefinesBEAndJAndItsWeakForm() {
        // Frequency study with relative permeability 1000, so that mur shows up in the variables
        // and in the deltaS definition.
        build("ElectromagneticModel", 3, "Frequency", 3, "mur", "1000");
        List<String> variables = entries("variable");
        assertTrue(variables.contains("comp.mur = 1000"));
        assertTrue(host.getModel().getDefinitions().get("comp.deltaS").contains("trace(comp.mur)"));
        // the displacement current is j*omega times D
        assertEquals("comp.i*({0,0,0}+(comp.D))", host.getModel().getDefinitions().get("comp.Jd"));
        // In the frequency study the time derivative of A appears as iomega times A.
        assertTrue(variables.contains("comp.E = -(comp.iomega*(" + A + "))-(grad(V))"));
        assertEquals("curl(" + A + ")", host.getModel().getDefinitions().get("comp.B"));
        assertTrue(entries("variable").contains("comp.J = comp.Je"));
        assertEquals("comp.murinv/(mu0)*(comp.B)", host.getModel().getDefinitions().get("comp.H"));
        assertTrue(variables.contains("comp.FLtzav = real(cross(comp.J,conj(comp.B)))*0.5"));
        // the energy density and Poynting vector makers of the feature list
        assertEquals("comp.intf1(comp.Wmav)", host.getModel().getDefinitions().get("comp.intWm"));
        assertEquals("real(cross(comp.E,conj(comp.H))*0.5)", host.getModel().getDefinitions().get("comp.Poav"));
        assertTrue(entries("weak").contains("dot(-comp.H,curl(test(" + A + ")))+(dot(comp.J,test(" + A + ")))"));
        // The interface definition supplies exactly one gauge-fixing sub-feature, which is a
        // GaugeFixing.
        SubFeature[] gauges = ((PotentialInterface) host.getDefinition(feature)).getGaugeFixings(host.getContext());
        assertEquals(1, gauges.length);
        assertTrue(gauges[0] instanceof GaugeFixing);
    }

    @Test
    void theRemanentRelationOffersTheRecoilPermeabilityWithBr() {
        build("ElectromagneticModel", 3, "Stationary", 3, "ConstitutiveRelationH", "RemanentFluxDensity");
        // With RemanentFluxDensity both mur and Br are active; switching the same feature to
        // Magnetization deactivates mur without a rebuild.
        assertTrue(feature.isActive(MaxwellDB.Var.mur.name()) && feature.isActive(MaxwellDB.Var.Br.name()));
        feature.set("ConstitutiveRelationH", "Magnetization");
        assertFalse(feature.isActive(MaxwellDB.Var.mur.name()));
    }

    @Test
    void theElectricFieldFollowsTheStudyAndTheTangentialFieldLivesOnBoundaries() {
        build("ElectromagneticModel", 3, "Stationary", 3);
        // In a stationary study E keeps the time derivative d(A,t) rather than iomega, and FLtzav
        // is not defined.
        assertTrue(entries("variable").contains("comp.E = -d(" + A + ",t)-(grad(V))"));
        assertTrue(entries("variable").contains("comp.dBdt = d(comp.B,t)"));
        assertFalse(entries("variable").contains("comp.FLtzav = real(cross(comp.J,conj(comp.B)))*0.5"));
        // level() returns the first tE entry, and that entry lives on boundaries of dimension 2.
        assertTrue(level("comp.tE").startsWith("dim 2"));
        assertTrue(levels("comp.normtE").get(0).startsWith("dim 2"));
        // the magnetic field variables define normtE where their tE is
        assertEquals(levels("comp.tE").get(1), levels("comp.normtE").get(1));
        // the default insulation among the interface's makers leaves the display to Ampere's law
        assertEquals(List.of("\\nabla \\times (\\mu_0^{-1}\\mu_{\\textrm{r}}^{-1}\\mathbf{B}) = \\mathbf{J}_{\\textrm{e}}",
            "\\mathbf{B} = \\nabla \\times \\mathbf{" + A + "}"), display());
    }

    /**
     * Unlike level(), this collects every entry with the name, in recorded order, so callers can
     * index the second occurrence.
     */
    private List<String> levels(String name) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if (name.equals(entry.getName())) {
                found.add(entry.getLevel());
            }
        }
        return found;
    }

    @Test
    void magneticInsulationConstrainsTheTangentialPotential() {
        build("MagneticInsulation", 3, "Stationary", 2);
        // Exactly one constraint is recorded, and the surface current Js is the jump of H across
        // the boundary, crossed as shown.
        assertEquals(List.of("cross(b," + A + ")"), entries("constraint"));
        assertEquals("cross(b,up(comp.H)-(down(comp.H)))", host.getModel().getDefinitions().get("comp.Js"));
        assertEquals(List.of("\\mathbf{n}\\times \\mathbf{\\mathbf{" + A + "}} = 0"), display());
    }

    @Test
    void magneticPotentialConstrainsTheTangentialPotentialToA0() {
        // A0 is given as comma-separated components and is recorded as a braced vector.
        build("MagneticPotential", 3, "Stationary", 2, "A0", "0,0,1e-3");
        assertEquals("{0,0,1e-3}", host.getModel().getDefinitions().get("comp.A0"));
        assertEquals(List.of("cross(b," + A + "-(comp.A0))"), entries("constraint"));
        assertEquals(List.of("\\mathbf{\\mathbf{" + A + "}} = \\mathbf{\\mathbf{A}_0}"), display());
    }

    @Test
    void externalPotentialIsLicensedAndOfferedOnlyForTheReducedField() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        // Adding by name, outside the licence wrapper, is refused.
        assertThrows(FlException.class, () -> host.add("f1", "ExternalMagneticVectorPotential"));
        build("ExternalMagneticVectorPotential", 3, "Stationary", 2);
        assertEquals(List.of("comp.A0-(" + A + ")"), entries("constraint"));
        assertEquals(List.of("\\mathbf{\\mathbf{" + A + "}_{\\textrm{red}}} = 0"), display());

        // The condition is checked three times on the same feature: it holds with no solve-for
        // property, fails once aI is added with its default fullField, and holds again on a new
        // host whose aI property already solves for ReducedField.
        ReducedFieldCondition condition = new ReducedFieldCondition();
        assertTrue(condition.isApplicable(host.getContext().getModelApplMode(), feature));
        PhysicsProp solveFor = host.addProperty(PhysicsDB.Res.aI.name(), MaxwellFeatures.aI.create(host.getContext()));
        assertEquals(MaxwellDB.Res.fullField.name(), solveFor.getString(MaxwellDB.Res.SolveFor.name()));
        assertFalse(condition.isApplicable(host.getContext().getModelApplMode(), feature));
        // behind the licence check of the reduced field: a property that already solves for it
        host = TestHost.create("MagneticFields", 3, "Stationary");
        host.getContext().addProperty(PhysicsDB.Res.aI.name()).set(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.ReducedField.name());
        assertTrue(condition.isApplicable(host.getContext().getModelApplMode(), feature));
    }

    @Test
    void solvingForTheReducedFieldAsksForItsLicenceAndDefinesTheBackgroundField() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        PhysicsProp solveFor = host.addProperty(PhysicsDB.Res.aI.name(), MaxwellFeatures.aI.create(host.getContext()));
        // Setting SolveFor to ReducedField on a property made by MaxwellFeatures.aI throws, and
        // the exception names the licence in its parameters.
        FlException refused = assertThrows(FlException.class,
            () -> solveFor.set(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.ReducedField.name()));
        assertEquals("No_license_for_value#ReducedField", refused.getMessage());
        assertEquals("[ReducedField]", refused.getParameters().get("License"));
    }

    @Test
    void gaugeFixingAddsPsiWithItsInitialValue() {
        // A psi0 of 2 shows up as the constraint psi-2.
        build("GaugeFixingA", 3, "Stationary", 3, "psi0", "2");
        assertEquals(List.of("dot(" + A + ",grad(test(comp.psi)))+(dot(grad(comp.psi),test(" + A + ")))"), entries("weak"));
        assertEquals(List.of("comp.psi-2"), entries("constraint"));
        assertEquals(List.of("\\nabla \\cdot \\mathbf{" + A + "} = 0"), display());
        // Rebuilding with an eigenfrequency study replaces host and feature, and no weak term is
        // recorded there.
        build("GaugeFixingA", 3, "Eigenfrequency", 3);
        assertEquals(List.of(), entries("weak"));
        // in 2D the interface's vector potential is out of plane: the gauge makes no shape
        add("GaugeFixingA", 2, "Stationary", 2);
        // The 2D case is only added, not built; the shape makers are requested from the definition
        // directly.
        assertEquals(0, ((GaugeFixing) host.getDefinition(feature)).getShapeMakers(feature, host.getContext()).length);
    }

    /** A 2D magnetic-fields interface on the unit square, solving for all three components of A. */
    private void unitSquareWithThreeComponents() {
        host = TestHost.create("MagneticFields", 2, "Stationary");
        // Vertices 1-4 run counter-clockwise; the edges are vertex pairs (edge 1 is 1-2, edge 2 is
        // 4-1, edge 3 is 2-3, edge 4 is 3-4), and face 1 is bounded by all four.
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, false)
            .vertices(new double[] {0, 0}, new double[] {1, 0}, new double[] {1, 1}, new double[] {0, 1})
            .edges(new int[] {1, 2}, new int[] {4, 1}, new int[] {2, 3}, new int[] {3, 4})
            .faces(new int[] {1, 2, 3, 4}));
        // The threecomponent setting makes the 2D interface solve for the out-of-plane component
        // as well.
        host.getContext().getModelApplProp("components").set("components", "threecomponent");
    }

    @Test
    void gaugeFixingConstrainsTheTangentialGradientWhereItMeetsMagneticInsulation() {
        unitSquareWithThreeComponents();
        // Insulation goes on edges 1 and 2 of the square and gauge fixing on the face, so the two
        // meet on those edges.
        PhysicsFeature insulation = host.add("mi1", "MagneticInsulation");
        insulation.setEdim(1);
        insulation.setSelection(new LocalSelection("geom1", 1, new int[] {1, 2}));
        feature = host.add("gauge1", "GaugeFixingA");
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {1}));
        host.build();
        // Constraints in recorded order: the insulation, then the tangential gradient of psi on
        // the shared edges, then the pinning of psi.
        assertEquals(List.of("cross(b," + A + ")", "tgrad(comp.psi)", "comp.psi-1"), entries("constraint"));
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            if ("tgrad(comp.psi)".equals(entry.getExpression())) {
                // The tgrad constraint sits on the insulated edges 1 and 2 and is named after psi.
                assertTrue(entry.getLevel().endsWith("[1, 2]"));
                assertEquals("comp.psi", entry.getName());
            }
            // Edge 1 joins vertices 1 and 2 and edge 2 joins 4 and 1, so their end points are 1, 2
            // and 4.
            if ("comp.psi-1".equals(entry.getExpression())) {
                // psi is pinned on the points of the constrained boundaries
                assertEquals("dim 0 [1, 2, 4]", entry.getLevel());
            }
        }
    }

    @Test
    void theDefaultInsulationAndTheTangentialFieldLieOnTheDomainBoundaries() {
        unitSquareWithThreeComponents();
        // Added by name, and host.add accepts this feature type without the licence wrapper.
        feature = host.add("f1", "ElectromagneticModel");
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {1}));
        host.build();
        assertEquals(List.of("cross(b," + A + ")"), entries("constraint"));
        // tE is recorded three times, each time on all four edges of the square.
        assertEquals(List.of("dim 1 [1, 2, 3, 4]", "dim 1 [1, 2, 3, 4]", "dim 1 [1, 2, 3, 4]"), levels("comp.tE"));
        // Every constraint, including the default insulation, lies on all four edges.
        for (Appl2Model.Entry entry : host.getModel().getConstraints()) {
            assertEquals("dim 1 [1, 2, 3, 4]", entry.getLevel());
        }
    }

    @Test
    void velocityTermAddsInducedCurrentAndItsHeat() {
        // v given as "vx,0,0" reappears as the braced vector inside the induced current and the
        // heat term.
        build("Velocity", 3, "Stationary", 3, "v", "vx,0,0");
        assertEquals("comp.sigma*(cross({vx,0,0},comp.B))", host.getModel().getDefinitions().get("comp.Ji"));
        assertEquals("dot(comp.J,cross({vx,0,0},comp.B))", host.getModel().getDefinitions().get("comp.Qrh"));
        // Without a v property the velocity is the zero vector, and the frequency study takes
        // realdot times 0.5.
        build("Velocity", 3, "Frequency", 3);
        assertEquals("realdot(comp.J,cross({0,0,0},comp.B))*0.5", host.getModel().getDefinitions().get("comp.Qrh"));
    }

    @Test
    void electricFieldTransformationTakesTheFrameVelocity() {
        build("ElectricFieldTransformation", 3, "Stationary", 3);
        // The frame velocity enters as the time derivative of the coordinates.
        assertEquals("comp.sigma*(cross(d({x,y,z},t),comp.B))", host.getModel().getDefinitions().get("comp.Ji"));
    }

    @Test
    void externalCurrentDensityIsLicensedAndEntersJe() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        // Refused by name before it is added behind the licence check with Je = (1,2,3).
        assertThrows(FlException.class, () -> host.add("f1", "ExternalCurrentDensity"));
        build("ExternalCurrentDensity", 3, "Stationary", 3, "Je", "1,2,3");
        assertEquals("{1,2,3}", host.getModel().getDefinitions().get("comp.Je"));
    }

    @Test
    void externalCurrentDensityIsDisplayedByTheInterface() {
        // Each call creates a new host for an interface and study; the display differs by
        // interface and, for ElectricInductionCurrents, by whether the study is frequency or
        // stationary.
        assertEquals(List.of("(j\\omega\\sigma - \\omega^2 \\epsilon_0\\epsilon_{\\textrm{r}})\\mathbf{" + A + "} + \\nabla \\times \\mathbf{H} = \\mathbf{J}_{\\textrm{e}}"),
            displayOfExternalCurrent("InductionCurrents", "Frequency"));
        assertEquals(List.of("\\mathbf{J} = \\sigma\\mathbf{E} + j\\omega\\mathbf{D} + \\mathbf{J}_{\\textrm{e}}"),
            displayOfExternalCurrent("ElectricInductionCurrents", "Frequency"));
        assertEquals(List.of("\\mathbf{J} = \\sigma\\mathbf{E} + \\mathbf{J}_{\\textrm{e}}"),
            displayOfExternalCurrent("ElectricInductionCurrents", "Stationary"));
    }

    private List<String> displayOfExternalCurrent(String interfaceId, String study) {
        host = TestHost.create(interfaceId, 3, study);
        // Added without a selection or edim; only the display equations are read after the build.
        feature = BehindLicenseCheck.add(host, "f1", "ExternalCurrentDensity", MaxwellFeatures.ExternalCurrentDensity.create(host.getContext()));
        host.build();
        return display();
    }

    @Test
    void edgeCurrentRunsAlongTheEdgeTangent() {
        build("EdgeCurrent", 3, "Stationary", 1, "Ie", "5");
        // The tangent is the derivative of the coordinates along xi1 divided by its norm; an Ie of
        // 5 scales it.
        assertEquals("5*(d({x,y,z},xi1)/(norm(d({x,y,z},xi1))))", host.getModel().getDefinitions().get("comp.Ie"));
        assertEquals(List.of("dot(d({x,y,z},xi1)/(norm(d({x,y,z},xi1)))*(5*1),test(" + A + "))"), entries("weak"));
        // the registration builds it for A in the interfaces the plug-in names too
        for (String interfaceId : new String[] {"InductionCurrents", "ElectricInductionCurrents"}) {
            // A new host for each interface; these features get edim 1 but no selection.
            host = TestHost.create(interfaceId, 3, "Stationary");
            feature = BehindLicenseCheck.add(host, "f1", "EdgeCurrent", MaxwellFeatures.EdgeCurrent.create(host.getContext()));
            feature.setEdim(1);
            feature.set("Ie", "5");
            host.build();
            assertEquals(List.of("dot(d({x,y,z},xi1)/(norm(d({x,y,z},xi1)))*(5*1),test(" + A + "))"), entries("weak"));
        }
    }

    @Test
    void outOfPlaneLineCurrentIsLicensedAndTestsThePotential() {
        host = TestHost.create("MagneticFields", 2, "Stationary");
        assertThrows(FlException.class, () -> host.add("f1", "LineCurrentOutOfPlane"));
        // Edim 0 puts the current on a point in 2D; an Iop of 2 is recorded as a one-element
        // vector.
        build("LineCurrentOutOfPlane", 2, "Stationary", 0, "Iop", "2");
        assertEquals("{2}", host.getModel().getDefinitions().get("comp.Iop"));
        assertEquals(List.of("comp.Iop*1*(test(" + A + "))"), entries("weak"));
    }

    @Test
    void surfaceCurrentIsTheTangentialPartOfJs0() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        assertThrows(FlException.class, () -> host.add("f1", "SurfaceCurrent"));
        build("SurfaceCurrent", 3, "Stationary", 2, "Js0", "1,0,0");
        // Only the tangential part of Js0 is kept, as n crossed with Js0 crossed with n.
        assertEquals("cross(comp.normal,cross({1,0,0},comp.normal))", host.getModel().getDefinitions().get("comp.Js"));
        assertEquals(List.of("\\mathbf{n} \\times {(\\mathbf{H}_1 - \\mathbf{H}_2)} = \\mathbf{\\mathbf{J}_{\\textrm{s}0}}"), display());
    }

    @Test
    void magneticCurrentTestsTheElectricFieldAlongTheEdge() {
        build("MagneticCurrent", 3, "Frequency", 1, "Im", "3");
        // On an edge in 3D the test function is E dotted with t1; on a point in 2D it is E itself.
        assertEquals(List.of("test(dot(E,t1))*3"), entries("weak"));
        build("MagneticCurrent", 2, "Frequency", 0, "Im", "3");
        assertEquals(List.of("test(E)*3"), entries("weak"));
    }

    @Test
    void magneticPointDipoleDependsOnTheStudy() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        assertThrows(FlException.class, () -> host.add("f1", "MagneticPointDipole"));
        build("MagneticPointDipole", 3, "Stationary", 0, "enm", "0,0,2", "normm", "5");
        // The moment is the unit direction of enm times normm, so (0,0,2) with normm 5 gives
        // magnitude 5 along z.
        String moment = "{0,0,2}/(norm({0,0,2}))*5";
        assertEquals(List.of("dot(" + moment + ",test(" + A + "))"), entries("equation"));
        build("MagneticPointDipole", 3, "Frequency", 0, "enm", "0,0,2", "normm", "5");
        assertEquals(List.of("dot(d(" + moment + ",t),test(" + A + "))"), entries("equation"));
        build("MagneticPointDipole", 3, "Transient", 0, "enm", "0,0,2", "normm", "5");
        // In a transient study the recorded equation is the literal 0.
        assertEquals(List.of("0"), entries("equation"));
    }

    @Test
    void magneticShieldingIsLicensedAndDefinesBothSheetCurrents() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        assertThrows(FlException.class, () -> host.add("f1", "MagneticShielding"));
        build("MagneticShielding", 3, "Stationary", 2, "ds", "1e-3");
        // t1 and t2 are the tangential parts of A on the down and up sides; Js1 and Js2 are their
        // differences with opposite signs, divided by mu0 times ds.
        String t1 = "down(" + A + ")-(dot(down(" + A + "),b)*(b))";
        String t2 = "up(" + A + ")-(dot(up(" + A + "),c)*(c))";
        assertEquals("(" + t1 + "-(" + t2 + "))/(mu0*1*(comp.ds))", host.getModel().getDefinitions().get("comp.Js1"));
        assertEquals("(" + t2 + "-(" + t1 + "))/(mu0*1*(comp.ds))", host.getModel().getDefinitions().get("comp.Js2"));
        assertEquals(2, display().size());
    }

    @Test
    void thinLowPermeabilityGapTestsTheTangentialGradient() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        assertThrows(FlException.class, () -> host.add("f0", "ThinLowPermeabilityGap"));
        build("ThinLowPermeabilityGap", 3, "Stationary", 2);
        // ds reads as 1 when the test sets no value.
        assertEquals("1", feature.getString("ds"));
        assertTrue(entries("weak").contains("(dot(-comp.tH,grad(test(" + A + ")))+(dot(comp.Js,test(" + A + "))))*(comp.ds)"));
        assertEquals("comp.murinv/(mu0)*(comp.tB)", host.getModel().getDefinitions().get("comp.tH"));
        assertEquals(List.of("\\mathbf{n} \\times {(\\mathbf{H}_1 - \\mathbf{H}_2)} = \\nabla_t \\cdot (\\frac{d_{\\textrm{s}}}{\\mu_0\\mu_{\\textrm{r}}}\\nabla_t \\cdot (\\mathbf{" + A + "}))"), display());
        // time-harmonic: the rate of H reads the rate of tB defined on the gap
        build("ThinLowPermeabilityGap", 3, "Frequency", 2);
        // The rate of tB is iOmega times tB, and dtHdt is built from it.
        assertEquals("comp.iOmega*(comp.tB)", host.getModel().getDefinitions().get("comp.dtBdt"));
        assertEquals("comp.murinv/(mu0)*(comp.dtBdt)", host.getModel().getDefinitions().get("comp.dtHdt"));
    }

    @Test
    void forceCalculationIntegratesTheStressOverTheDomainBoundaries() {
        host = TestHost.create("MagneticFields", 2, "Stationary");
        assertThrows(FlException.class, () -> host.add("f0", "ForceCalculation"));
        // two unit squares side by side, the force on the first (face 1: edges 1-4; edge 3 is shared)
        host.getContext().getModelApplMode().setGeom(new StandInGeometry(2, false)
            .vertices(new double[] {0, 0}, new double[] {1, 0}, new double[] {1, 1}, new double[] {0, 1}, new double[] {2, 0}, new double[] {2, 1})
            .edges(new int[] {1, 2}, new int[] {4, 1}, new int[] {2, 3}, new int[] {3, 4}, new int[] {2, 5}, new int[] {5, 6}, new int[] {6, 3})
            .faces(new int[] {1, 2, 3, 4}, new int[] {3, 5, 6, 7}));
        // The selection is face 1, the left square; edge 3 is shared with the right square.
        feature = BehindLicenseCheck.add(host, "f1", "ForceCalculation", MaxwellFeatures.ForceCalculation.create(host.getContext()));
        feature.setEdim(2);
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {1}));
        feature.set("ForceName", "rotor");
        // With the axis (0,0,2), the torque origin appears as the zero vector in T_rotor.
        feature.set("TorqueAxis", new String[] {"0", "0", "2"});
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals("comp.intf1(comp.nT_rotor*1)", defs.get("comp.Force_rotor"));
        assertEquals("comp.intf1(cross({x,y,z}-({0,0,0}),comp.nT_rotor)*1)", defs.get("comp.T_rotor"));
        // the axis is normalised: a torque (1,2,3) about (0,0,2) gives 3
        assertEquals("dot(comp.T_rotor,{0,0,2}/(norm({0,0,2})))", defs.get("comp.Tax_rotor"));
        // every boundary of face 1 has face 1 on its up side, so the stress is taken on the down side
        assertEquals(List.of("comp.nT_rotor = comp.unT", "comp.nT_rotor = comp.dnT"), entries("variable").subList(0, 2));
        // The second nT_rotor entry is the dnT one, and it lies on edges 1 to 4.
        assertTrue(levels("comp.nT_rotor").get(1).endsWith("[1, 2, 3, 4]"));
    }

    @Test
    void forceCalculationDefinesNothingWithoutASelection() {
        add("ForceCalculation", 2, "Stationary", 2);
        // An empty entity list replaces the selection before the build, and then no variable is
        // recorded.
        feature.setSelection(new LocalSelection("geom1", 2, new int[0]));
        host.build();
        assertEquals(List.of(), entries("variable"));
    }

    @Test
    void wrappedGroupTakesItsDimensionsFromTheFirstFeatureAndNeedsOne() {
        host = TestHost.create("MagneticFields", 3, "Stationary");
        // MagneticCurrent is passed first, so the group reports its spatial dimensions, here {1}
        // in 3D.
        MagneticCurrent first = new MagneticCurrent(host.getContext());
        WrappedFeatureGroup group = new WrappedFeatureGroup(MaxwellDB.Res.MagneticInsulation, host.getContext(),
            first, new ForceCalculation(host.getContext()));
        assertArrayEquals(new int[] {1}, group.getSpatialDims(host.getContext(), 3));
        // The wrapped list keeps the order given; the first element is the same instance passed
        // in.
        assertArrayEquals(new FeatureDefinition[] {first, group.getWrappedFeatures(host.getContext())[1]}, group.getWrappedFeatures(host.getContext()));
        // Construction with no wrapped feature throws at once.
        RuntimeException e = assertThrows(RuntimeException.class,
            () -> new WrappedFeatureGroup(MaxwellDB.Res.MagneticInsulation, host.getContext()));
        assertEquals("Need_at_least_one_wrapped_feature", e.getMessage());
    }
}
