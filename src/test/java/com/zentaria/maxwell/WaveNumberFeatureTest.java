/*
 * Checks the FrequencyVariables property in a 3D ElectromagneticWaves interface. For each study it
 * adds the property, builds only it, and compares the definitions, which are keyed under the
 * component name comp that TestHost gives the context.
 */
package com.zentaria.maxwell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zentaria.applapi.StandInHost;
import com.zentaria.model.internal.physics.PhysicsProp;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The frequency variables of mode analysis and eigenfrequency studies. */
class WaveNumberFeatureTest {

    private StandInHost host;
    private PhysicsProp prop;

    /**
     * Each call makes a new host, so a second property call in the same test starts again from the
     * defaults.
     */
    private void property(String study) {
        host = TestHost.create("ElectromagneticWaves", 3, study);
        prop = (PhysicsProp) host.add("FrequencyVariables", "FrequencyVariables");
    }

    @Test
    void modeAnalysisTakesTheFrequencyEnteredOnTheProperty() {
        property("Mode");
        prop.set("x", "1[GHz]");
        host.build(prop);
        Map<String, String> defs = host.getModel().getDefinitions();
        assertEquals("1[GHz]", defs.get("comp.g"));
        // Entering 1[GHz] gives comp.g as that text and comp.h as 2*pi times it in parentheses;
        // comp.i then multiplies comp.h by i.
        assertEquals("2*pi*(1[GHz])", defs.get("comp.h"));
        assertEquals("comp.h*(i)", defs.get("comp.i"));
        // a boundary mode analysis without a frequency entered takes the property's default
        property("BoundaryMode");
        host.build(prop);
        assertEquals("0", host.getModel().getDefinitions().get("comp.g"));
    }

    @Test
    void eigenfrequencyDerivesTheFrequencyFromTheEigenvalue() {
        property("Eigenfrequency");
        host.build(prop);
        Map<String, String> defs = host.getModel().getDefinitions();
        // Here comp.h comes from the eigenvalue and comp.g divides it by 2*pi, the reverse of the
        // mode analysis chain above.
        assertEquals("imag(-root.lambda)", defs.get("comp.h"));
        assertEquals("comp.h/(2*pi)", defs.get("comp.g"));
    }

    @Test
    void settingsOfferThePortNameAndTheModeAnalysisFrequency() {
        property("Frequency");
        // Checked without any build, so these defaults are in place as soon as the property is
        // added.
        assertEquals("1", prop.getString("aR"));
        assertEquals(true, prop.hasParam("x"));
        // the mode analysis frequency starts from the default of the frequency setting
        assertEquals("0", prop.getString("x"));
    }
}
