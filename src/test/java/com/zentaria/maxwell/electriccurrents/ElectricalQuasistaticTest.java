/*
 * Builds a 3D electric-currents host with an electrical quasistatic model and checks the
 * definitions, weak terms and display equations that its conductivity and dielectric-loss
 * sub-features produce. The helpers build and dielectricLoss each replace host and feature with
 * fresh ones, so every test starts from an empty host. The dielectric-loss tests read the model
 * back through the host field after the helper returns.
 */
package com.zentaria.maxwell.electriccurrents;

import static com.zentaria.maxwell.TestHost.weak;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Electrical quasistatics with its conductivity and dielectric-loss sub-features. */
class ElectricalQuasistaticTest {

    /**
     * Reassigned by both helpers, so tests calling dielectricLoss read the built model through
     * this field rather than from a return value.
     */
    private StandInHost host;
    private PhysicsFeature feature;

    private Appl2Model build(String study) {
        host = TestHost.create("ElectricCurrents", 3, study);
        feature = host.add("eqs1", "ElectricalQuasistaticModel");
        feature.set("epsilonr", "4");
        // the conduction current comes with the conductivity sub-feature, added under the model as the user adds it
        feature.feature().create("ec1", "ElectricalConductivity").set("sigma", "5");
        return host.build();
    }


    @Test
    void chargeConservationWithConductionCurrent() {
        Appl2Model model = build("Frequency");
        Map<String, String> defs = model.getDefinitions();
        assertEquals("-grad(V)", defs.get("comp.E"));
        assertEquals("4", defs.get("comp.epsilonr"));
        // In the plain model D inlines the value 4, whereas with the loss sub-feature it refers to
        // comp.epsilonr instead.
        assertEquals("epsilon0*4*(comp.E)", defs.get("comp.D"));
        assertEquals("5", defs.get("comp.sigma"));
        assertEquals("comp.sigma*(comp.E)", defs.get("comp.Ji"));
        // The 0.5 factor on the real dot product gives the time-averaged resistive heat of this
        // Frequency study.
        assertEquals("realdot(comp.J,comp.E)*0.5", defs.get("comp.Qrh"));
        assertTrue(weak(model).contains("-dot(comp.D,grad(test(V)))"));
        // contains is used because weak(model) holds at least this term and the D term, and the
        // conduction term carries the weight and a factor 1.
        assertTrue(weak(model).contains("dot(comp.Ji,-grad(test(V)))*(comp.weight)*1"));
    }

    /** The dielectric-loss sub-feature, added under the model as the user adds it. */
    private PhysicsFeature dielectricLoss(String study) {
        host = TestHost.create("ElectricCurrents", 3, study);
        feature = host.add("eqs1", "ElectricalQuasistaticModel");
        feature.set("epsilonr", "4");
        PhysicsFeature loss = feature.feature().create("dl1", "DielectricLoss");
        // The loss factor defaults to "0", which is checked before it is overwritten with 0.02.
        assertEquals("0", loss.getString("eta_epsilon"));
        loss.set("eta_epsilon", "0.02");
        host.build();
        return loss;
    }

    @Test
    void dielectricLossShowsItsLossFactorInTheFrequencyDomain() {
        PhysicsFeature loss = dielectricLoss("Frequency");
        Map<String, String> defs = host.getModel().getDefinitions();
        // With the loss, epsilonr is multiplied by (1-i*0.02), making the permittivity complex
        // with loss factor 0.02.
        assertEquals("epsilon0*(comp.epsilonr)*(1-(i*0.02))*(comp.E)", defs.get("comp.D"));
        assertEquals("realdot(comp.iOmega*(comp.D),comp.E)*0.5", defs.get("comp.Qdl"));
        List<String> display = host.getDisplayEquations(loss);
        // Only the last display equation is checked, the one giving the complex relative
        // permittivity.
        assertEquals("\\epsilon_{\\textrm{r}}(i,j) = \\epsilon_{\\textrm{r}}'(i,j)(1 - j\\eta_{\\epsilon})", display.get(display.size() - 1));
    }

    @Test
    void stationaryStudiesShowNoLossEquation() {
        PhysicsFeature loss = dielectricLoss("Stationary");
        // In a Stationary study the loss node shows a single "No equation" entry, and D keeps its
        // plain epsilon0*4 form, so 0.02 has no effect.
        assertEquals(List.of("No equation"), host.getDisplayEquations(loss));
        assertEquals("epsilon0*4*(comp.E)", host.getModel().getDefinitions().get("comp.D"));
    }
}
