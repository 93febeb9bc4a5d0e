/*
 * Checks the Touchstone files TouchstoneExporter writes from S-parameter data. Each test builds
 * settings with a file path in a temporary folder, a 50 ohm reference and a format. It then feeds
 * data through addPortData, calls updateFrequencyUnit and finally export. The port count gives the
 * .s<N>p suffix, the header names the frequency unit chosen from the data, and values are written
 * as pairs in the chosen format.
 */
package com.zentaria.maxwell.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zentaria.applapi.StandInContext;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.util.exceptions.FlException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TouchstoneExporterTest {

    /**
     * JUnit makes a fresh temporary folder for each test, so files from one test never meet
     * another's.
     */
    @TempDir
    Path dir;

    /** The PortSweepSettings property of an interface, with the sweep's defaults and the given format. */
    private PhysicsProp settings(String file, String format) {
        PhysicsProp prop = new StandInContext("ElectromagneticWaves", "emw", 3, false)
            .addProperty(MaxwellDB.Res.PortSweepSettings.name());
        // For "out", export adds the suffix, giving out.s2p for two ports; "five.s5p" is used as
        // given.
        prop.set(MaxwellDB.Res.TouchstoneFile.name(), dir.resolve(file).toString());
        prop.set(MaxwellDB.Var.zref.name(), "50[ohm]");
        prop.set(MaxwellDB.Res.parameter.name(), "S");
        prop.set(MaxwellDB.Res.format.name(), format);
        return prop;
    }

    /** Adds S<row><col> = (row + col/10) + i*(row*col) for every port pair at the given frequencies. */
    private static void addPorts(TouchstoneExporter exporter, int ports, double... frequencies) {
        // For example, row 2 and col 1 give real 2.1 and imaginary 2.0. Every frequency gets the
        // same value, so data lines differ only in their frequency.
        for (int row = 1; row <= ports; row++) {
            for (int col = 1; col <= ports; col++) {
                double[] re = new double[frequencies.length];
                double[] im = new double[frequencies.length];
                for (int i = 0; i < frequencies.length; i++) {
                    // col / 10.0 keeps the division in double; col / 10 would be integer division
                    // and give 0.
                    re[i] = row + col / 10.0;
                    im[i] = row * col;
                }
                exporter.addPortData(row, col, frequencies, re, im);
            }
        }
    }

    private List<String> lines(String file) throws IOException {
        return Files.readAllLines(dir.resolve(file));
    }

    @Test
    void twoPortsGiveAnS2pFileInTheOrderS11S21S12S22() throws IOException {
        TouchstoneExporter exporter = new TouchstoneExporter(settings("out", "RI"));
        addPorts(exporter, 2, 1.0e9, 2.4e9);
        // updateFrequencyUnit runs before export. Frequencies 1e9 and 2.4e9 give GHz, printed as
        // 1.0000 and 2.4000.
        exporter.updateFrequencyUnit();
        exporter.export();
        // With two ports all pairs share one line in column order, S11 S21 S12 S22, so 2.1 2.0
        // comes before 1.2 2.0.
        assertEquals(List.of(
            "#GHz S RI R 50",
            "1.0000 1.1 1.0 2.1 2.0 1.2 2.0 2.2 4.0",
            "2.4000 1.1 1.0 2.1 2.0 1.2 2.0 2.2 4.0"), lines("out.s2p"));
    }

    @Test
    void threePortsGiveOneMatrixRowALine() throws IOException {
        TouchstoneExporter exporter = new TouchstoneExporter(settings("out", "RI"));
        // From three ports on, each matrix row gets its own line in row order, and continuation
        // lines start with seven spaces in place of the frequency.
        addPorts(exporter, 3, 5.0e6);
        exporter.updateFrequencyUnit();
        exporter.export();
        assertEquals(List.of(
            "#MHz S RI R 50",
            "5.0000 1.1 1.0 1.2 2.0 1.3 3.0",
            "       2.1 2.0 2.2 4.0 2.3 6.0",
            "       3.1 3.0 3.2 6.0 3.3 9.0"), lines("out.s3p"));
    }

    @Test
    void aMatrixRowLongerThanFourPairsContinuesOnTheNextLine() throws IOException {
        TouchstoneExporter exporter = new TouchstoneExporter(settings("five.s5p", "RI"));
        // With five ports a row has five pairs: four fit on a line and the fifth goes to a
        // continuation line. Each row takes two lines, so the file has 1 + 5 * 2 lines.
        addPorts(exporter, 5, 1.0e3);
        exporter.updateFrequencyUnit();
        exporter.export();
        List<String> lines = lines("five.s5p");
        assertEquals("#kHz S RI R 50", lines.get(0));
        assertEquals("1.0000 1.1 1.0 1.2 2.0 1.3 3.0 1.4 4.0", lines.get(1));
        assertEquals("       1.5 5.0", lines.get(2));
        assertEquals("       2.1 2.0 2.2 4.0 2.3 6.0 2.4 8.0", lines.get(3));
        assertEquals(1 + 5 * 2, lines.size());
    }

    @Test
    void magnitudeAngleAndDecibelValues() throws IOException {
        TouchstoneExporter ma = new TouchstoneExporter(settings("ma", "MA"));
        TouchstoneExporter db = new TouchstoneExporter(settings("db", "DB"));
        for (TouchstoneExporter exporter : new TouchstoneExporter[] {ma, db}) {
            for (int row = 1; row <= 2; row++) {
                for (int col = 1; col <= 2; col++) {
                    // The real part is 0 and the imaginary part 0.1*row*col, so S11 is 0.1i and
                    // S22 is 0.4i.
                    exporter.addPortData(row, col, new double[] {10.0}, new double[] {0.0}, new double[] {0.1 * row * col});
                }
            }
            exporter.updateFrequencyUnit();
            exporter.export();
        }
        // S11 = 0.1i: magnitude 0.1 (-20 dB) at 90 degrees
        String[] maValues = lines("ma.s2p").get(1).split(" ");
        String[] dbValues = lines("db.s2p").get(1).split(" ");
        assertEquals("#Hz S MA R 50", lines("ma.s2p").get(0));
        assertEquals("10.0000", maValues[0]);
        assertEquals(0.1, Double.parseDouble(maValues[1]), 1e-12);
        assertEquals(90.0, Double.parseDouble(maValues[2]), 1e-12);
        assertEquals(0.4, Double.parseDouble(maValues[7]), 1e-12);
        assertEquals("#Hz S DB R 50", lines("db.s2p").get(0));
        // DB writes 20*log10 of the magnitude: 20*log10(0.1) = -20. The angle stays 90 degrees as
        // in MA.
        assertEquals(-20.0, Double.parseDouble(dbValues[1]), 1e-12);
        assertEquals(90.0, Double.parseDouble(dbValues[2]), 1e-12);
    }

    @Test
    void arraysOfDifferentLengthsAreRefusedAndNothingCollectedWritesNoFile() {
        TouchstoneExporter exporter = new TouchstoneExporter(settings("none", "RI"));
        // Two frequencies with only one real value are refused with FlException.
        assertThrows(FlException.class,
            () -> exporter.addPortData(1, 1, new double[] {1.0, 2.0}, new double[] {0.5}, new double[] {0.5, 0.5}));
        // An exporter with no data exports without throwing and writes neither an s1p nor an s0p
        // file.
        new TouchstoneExporter(settings("none", "RI")).export();
        assertFalse(Files.exists(dir.resolve("none.s1p")));
        assertFalse(Files.exists(dir.resolve("none.s0p")));
    }
}
