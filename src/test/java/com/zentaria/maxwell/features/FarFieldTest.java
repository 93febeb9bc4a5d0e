/*
 * Checks the far-field domain and its far-field calculation in frequency-domain electromagnetic
 * waves. The calculation helper adds the domain behind the licence check on domain 1. It takes the
 * sub-feature ffc1 that the domain creates itself, places it on boundary 4 and applies the given
 * properties. The build then yields the wave-number definition averaged over the domain, the
 * far-field variables and the element operators, which elements() collects as text.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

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

/** The far-field domain (Fark) and its far-field calculation (Efar, normEfar, normdBEfar). */
class FarFieldTest {

    /**
     * Both are replaced by every calculation call.
     */
    private StandInHost host;
    private PhysicsFeature domain;

    /** A far-field domain on domain 1, behind the licence check, with its calculation on boundary 4. */
    private PhysicsFeature calculation(int dim, String... properties) {
        host = TestHost.create("ElectromagneticWaves", dim, "Frequency");
        domain = BehindLicenseCheck.add(host, "ffd1", "FarFieldDomain", MaxwellFeatures.FarFieldDomain.create(host.getContext()));
        // The domain uses the full space dimension and its calculation one dimension lower, so the
        // same helper serves 2D and 3D.
        domain.setSelection(new LocalSelection("geom1", dim, new int[] {1}));
        // the domain creates its far-field calculation as its default sub-feature
        PhysicsFeature calc = domain.feature().get("ffc1");
        calc.setSelection(new LocalSelection("geom1", dim - 1, new int[] {4}));
        for (int i = 0; i < properties.length; i += 2) {
            calc.set(properties[i], properties[i + 1]);
        }
        return calc;
    }

    /**
     * Keeps only operators of kind "element", formatted as "name = expression" in the model's
     * order.
     */
    private List<String> elements() {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getOperators()) {
            if (entry.getKind().equals("element")) {
                found.add(entry.getName() + " = " + entry.getExpression());
            }
        }
        return found;
    }

    @Test
    void farFieldDomainAveragesTheWaveNumberOverItsSelection() {
        calculation(3);
        Map<String, String> defs = host.build().getDefinitions();
        // The wave number is averaged over the domain through the operator ffd1_ave. That operator
        // is the model's first operator and is of kind domain.
        assertEquals("comp.ffd1_ave(i*(comp.omega)*(sqrt(mu0*(epsilon0)))*(sqrt(3*(comp.mur*(comp.epsilonr-(comp.sigma/(i*(comp.omega)*(epsilon0))*(j)))))))",
            defs.get("comp.Fark_ffd1"));
        assertEquals("domain", host.getModel().getOperators().get(0).getKind());
        assertEquals("ffd1_ave", host.getModel().getOperators().get(0).getName());
    }

    @Test
    void farFieldCalculationDefinesEfarItsNormAndDecibels() {
        calculation(3);
        Map<String, String> defs = host.build().getDefinitions();
        // Each far-field component is evaluated along the unit direction (x,y,z)/r.
        String dir = "x/sqrt(x^2+y^2+z^2),y/sqrt(x^2+y^2+z^2),z/sqrt(x^2+y^2+z^2)";
        String efar = "{Efarx(" + dir + "),Efary(" + dir + "),Efarz(" + dir + ")}";
        assertEquals(efar, defs.get("comp.Efar"));
        assertEquals("norm(" + efar + ")", defs.get("comp.normEfar"));
        // The dB value is 20*log10 of the norm.
        assertEquals("log10(norm(" + efar + "))*20", defs.get("comp.normdBEfar"));
        assertEquals("cross(-a,{comp.E})", defs.get("comp.nXE"));
        // symmetry in E on every axis by default; the element reads the domain's wave number
        assertEquals(List.of("maxwell3Dinf = symmetry [-1, -1, -1], farfield [Efarx, Efary, Efarz], k comp.Fark_ffd1",
            "maxwell3Dinf.srcnxe = [[comp.nXE]]", "maxwell3Dinf.srcnxcurle = [[comp.nXCurlE]]"), elements());
    }

    @Test
    void symmetryInHAndTheVariableNameAreTheUsers() {
        // SymmetryInHy flips the y entry of the symmetry list to 1. r renames the far-field
        // variable, so Efar becomes Ef with components Efx, Efy, Efz.
        calculation(3, "aP1", "SymmetryInHy", "r", "Ef");
        Map<String, String> defs = host.build().getDefinitions();
        assertEquals(true, defs.get("comp.Ef").startsWith("{Efx("));
        assertEquals("maxwell3Dinf = symmetry [-1, 1, -1], farfield [Efx, Efy, Efz], k comp.Fark_ffd1", elements().get(0));
    }

    @Test
    void twoDimensionalModelsGetTEAndTMElements() {
        calculation(2);
        host.build();
        List<String> types = new ArrayList<String>();
        for (String element : elements()) {
            // Only the element name before the first space is kept, and the list is sorted so the
            // check does not depend on operator order.
            types.add(element.substring(0, element.indexOf(' ')));
        }
        types.sort(null);
        assertEquals(List.of("maxwellTEinf", "maxwellTEinf.srcnxcurle", "maxwellTEinf.srcnxe",
            "maxwellTMinf", "maxwellTMinf.srcnxcurle", "maxwellTMinf.srcnxe"), types);
    }

    @Test
    void theDomainCreatesItsDefaultCalculationThroughTheRegistration() {
        calculation(3);
        WrapperFeature wrapper = (WrapperFeature) host.getDefinition(domain);
        // Calling postCreateInit directly, outside the licence check, is refused for
        // FarFieldDefault. The default calculation is therefore created through its own
        // registration.
        FlException refusal = assertThrows(FlException.class, () -> wrapper.postCreateInit(domain));
        assertEquals("No_license_for_feature#FarFieldDefault", refusal.getMessage());
    }
}
