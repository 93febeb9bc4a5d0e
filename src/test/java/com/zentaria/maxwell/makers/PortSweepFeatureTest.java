/*
 * Exercises PortSweepFeature through a parametric study over the global parameter PortName, on a
 * host with two wave ports named 1 and 2. Each run() stores one solved parameter value in the
 * dataset and the study, then hands the resulting property events to onParametricStoreAdded, which
 * is how the sweep gathers S-parameters. Once the sweep is enabled and the runs give values for
 * both ports, a Touchstone file is written under the TouchstoneFile name plus .s2p. Other tests
 * check the setting defaults, that a non-batch entry is passed over, that nothing is written with
 * the sweep off, and how the sweep value is rounded.
 */
package com.zentaria.maxwell.makers;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.events.PropertyEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The port sweep settings and the Touchstone export after a sweep over the port parameter. */
class PortSweepFeatureTest {

    /**
     * JUnit supplies a new temporary directory for each test, so an .s2p file from one test cannot
     * appear in another.
     */
    @TempDir
    Path dir;

    private StandInContext context;
    private PortSweepFeature sweep;
    private PhysicsProp settings;
    private Model model;
    private Model.Dataset dataset;
    private Model.Study study;

    @BeforeEach
    void interfaceWithTwoWavePorts() {
        StandInHost host = TestHost.create("ElectromagneticWaves", 3, "Frequency");
        context = host.getContext();
        // a parametric study over the global parameter PortName, solved for two frequencies a run
        model = context.getModel();
        // Dataset dset2 refers to solution sol2, which the study starts with empty parameter names
        // and values.
        dataset = new Model.Dataset("dset2", "sol2");
        model.result().dataset().add(dataset);
        study = new Model.Study(model, new Model.Solution("sol2", new String[0], new double[0]));
        model.batch().feature().add(study);
        // The sweep is registered as the PortSweepSettings property and also kept here, so run()
        // can call its handler directly.
        sweep = new PortSweepFeature(context, true);
        settings = host.addProperty(MaxwellDB.Res.PortSweepSettings.name(), sweep);
        Physics emw = context.getModelApplMode();
        for (String name : new String[] {"1", "2"}) {
            // Each port is a feature of type aT whose aR property holds its name, 1 or 2.
            PhysicsFeature port = new PhysicsFeature("port" + name, PhysicsDB.Res.aT.name(), emw.feature());
            emw.feature().add(port);
            port.set(PhysicsDB.Res.aR.name(), name);
        }
    }

    /**
     * One run of the sweep with port `excited` driven, at 1 and 2 GHz: S<m><excited> =
     * (m + excited/10) + i*m*excited*f[GHz] for the measured ports m given, NaN in the other column.
     */
    private void run(int excited, String... defined) {
        // PortName is set to the excited port's number for this run.
        model.param().set("PortName", String.valueOf(excited));
        Map<String, double[][]> values = new HashMap<String, double[][]>();
        for (String measured : defined) {
            int m = Integer.parseInt(measured);
            // For measured port 2 with port 1 excited, re = 2.1 at both frequencies and the
            // imaginary parts are 2 and 4; rows hold the real and imaginary parts, and columns
            // hold 1 and 2 GHz.
            double re = m + excited / 10.0;
            values.put("comp.S" + measured + excited, new double[][] {{re, re}, {m * excited, 2 * m * excited}});
            // The entry for the other excited port is filled with NaN, so only S<m><excited>
            // carries numbers from this run.
            values.put("comp.S" + measured + (3 - excited), new double[][] {{Double.NaN, Double.NaN}, {Double.NaN, Double.NaN}});
        }
        // Values are stored under index excited, with frequencies of 1e9 and 2e9 Hz.
        dataset.store(excited, new double[] {1.0e9, 2.0e9}, values);
        // Each run gets its own solution tag, sol3 or sol4, holding its PortName value.
        List<PropertyEvent> events = study.store(new Model.Solution("sol" + (2 + excited), new String[] {"PortName"}, new double[] {excited}));
        // the host hands each event to the property that registered for it
        for (PropertyEvent event : events) {
            sweep.onParametricStoreAdded(event, settings, context);
        }
    }

    @Test
    void settingsAndTheirDefaults() {
        // By default the sweep is off, reads the port parameter aR, has no file name, uses a 50
        // ohm reference, MA format and S parameters.
        assertEquals("0", settings.getString(MaxwellDB.Res.useSweep.name()));
        assertEquals(PhysicsDB.Res.aR.name(), settings.getString(MaxwellDB.Res.PortParamName.name()));
        assertEquals("", settings.getString(MaxwellDB.Res.TouchstoneFile.name()));
        assertEquals("50[ohm]", settings.getString(MaxwellDB.Var.zref.name()));
        assertEquals("MA", settings.getString(MaxwellDB.Res.format.name()));
        assertEquals("S", settings.getString(MaxwellDB.Res.parameter.name()));
    }

    @Test
    void aSweepOverBothPortsWritesTheTouchstoneFile() throws IOException {
        // RI asks for real and imaginary pairs, as the header line shows.
        settings.set(MaxwellDB.Res.useSweep.name(), "1");
        settings.set(MaxwellDB.Res.PortParamName.name(), "PortName");
        settings.set(MaxwellDB.Res.TouchstoneFile.name(), dir.resolve("out").toString());
        settings.set(MaxwellDB.Res.format.name(), "RI");
        run(1, "1", "2");
        // Nothing is written after only port 1's run, since port 2's column is still missing.
        assertFalse(Files.exists(dir.resolve("out.s2p")));
        run(2, "1", "2");
        // Each line gives the frequency in GHz, then S11, S21, S12 and S22 as real/imaginary
        // pairs; at 1 GHz, S12 is 1.2 + 2.0i from measured port 1 with port 2 excited.
        assertEquals(List.of(
            "#GHz S RI R 50",
            "1.0000 1.1 1.0 2.1 2.0 1.2 2.0 2.2 4.0",
            "2.0000 1.1 2.0 2.1 4.0 1.2 4.0 2.2 8.0"), Files.readAllLines(dir.resolve("out.s2p")));
    }

    @Test
    void aBatchEntryThatIsNotABatchFeatureIsPassedOver() {
        // An anonymous PropFeature is not a batch feature, so the handler passes over it without
        // throwing.
        final PropFeature job = new PropFeature() { };
        assertDoesNotThrow(() -> sweep.onBatchFeatureAdded(new ModelEntityListEvent() {
            public Object getObject() { return job; }
            public String getTag() { return "BatchFeatureAddedEvent"; }
        }, settings, context));
    }

    @Test
    void withoutTheSweepNothingIsCollected() {
        // useSweep stays at 0, so getSweepParamValue gives null and the runs write no file even
        // though a file name is set.
        settings.set(MaxwellDB.Res.TouchstoneFile.name(), dir.resolve("out").toString());
        assertNull(PortSweepFeature.getSweepParamValue(context.getModelApplMode()));
        run(1, "1", "2");
        run(2, "1", "2");
        assertFalse(Files.exists(dir.resolve("out.s2p")));
    }

    @Test
    void theSweepParameterIsRoundedAndAPortWithoutValuesStopsTheExport() {
        settings.set(MaxwellDB.Res.useSweep.name(), "1");
        settings.set(MaxwellDB.Res.PortParamName.name(), "PortName");
        settings.set(MaxwellDB.Res.TouchstoneFile.name(), dir.resolve("out").toString());
        // PortName 1.6 is rounded to the nearest whole number, 2.
        model.param().set("PortName", "1.6");
        assertEquals("2", PortSweepFeature.getSweepParamValue(context.getModelApplMode()));
        run(1, "1", "2");
        // Exciting port 2 records only measured port 1 and leaves S22 without values, so the
        // export stops and no file appears.
        run(2, "1");
        assertFalse(Files.exists(dir.resolve("out.s2p")));
    }
}
