package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Jobs W6-W11: impedance and transition boundaries, PEC, E = E0, PMC and Floquet periodicity. */
class WaveBoundariesTest {

    private StandInHost host;

    /** A feature on boundary 2 of a 3D wave interface solving for E, added behind the licence check. */
    private PhysicsFeature add(String type, String study, String... properties) {
        host = TestHost.create("ElectromagneticWaves", 3, study);
        host.getContext().getModelApplMode().addField("electricfield", "Ex", "Ey", "Ez");
        PhysicsFeature feature = host.addBehindLicenseCheck("f1", type, MaxwellFeatures.valueOf(type).create(host.getContext()));
        feature.setSelection(new LocalSelection("geom1", 2, new int[] {2}));
        for (int i = 0; i < properties.length; i += 2) {
            feature.set(properties[i], properties[i + 1]);
        }
        return feature;
    }

    @Test
    void dump() {
        for (String type : new String[] {"Impedance", "TransitionBoundaryCondition"}) {
            PhysicsFeature f = add(type, "Frequency");
            Appl2Model m = host.build();
            System.out.println("=== " + type + " " + java.util.Arrays.toString(f.getInputNames()));
            for (String n : f.getInputNames()) System.out.println("  " + n + " = " + java.util.Arrays.toString(f.getStringArray(n)) + " active=" + f.isActive(n));
            for (Appl2Model.Entry e : m.getEntries()) System.out.println(e);
            System.out.println(host.getDisplayEquations(f));
        }
    }
}
