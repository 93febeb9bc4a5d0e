/*
 * Collects complex values for port pairs over a frequency sweep and writes them as a Touchstone
 * network file. collectPortSweep evaluates one global expression per pair and feeds it to
 * addPortData, which stores each pair's list in a map sorted by (row, column). The first pair
 * stored also selects the frequency unit through updateFrequencyUnit. export writes the option
 * line, then each scaled frequency followed by that frequency's values in the chosen format (RI,
 * MA or DB). Whether or not writing succeeds, export clears the stored data, so a second file
 * needs a fresh collection.
 */
package com.zentaria.maxwell.util;

import com.zentaria.model.internal.DatasetFeature;
import com.zentaria.model.internal.NumericalFeature;
import com.zentaria.model.internal.NumericalFeatureList;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.nativeutil.properties.AllowedValues;
import com.zentaria.nativeutil.properties.PropertySet;
import com.zentaria.nativeutil.properties.StringProp;
import com.zentaria.util.classes.Complex;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.logging.MessageLog;
import com.zentaria.util.methods.FileMethods;
import com.zentaria.util.methods.StringMethods;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class TouchstoneExporter {
    /**
     * These format names are compared against the upper-cased format property in toRowValues.
     */
    static final String dbFormat = MaxwellDB.Res.DB.name();
    static final String magAngleFormat = MaxwellDB.Res.MA.name();
    static final String realImagFormat = MaxwellDB.Res.RI.name();
    /**
     * Number of decimal places used when writing frequencies.
     */
    int precision;
    PropertySet settings;
    PhysicsProp physics;
    double[] frequencies;
    /**
     * Keys sort by destination, then source, so iterating the values gives row-major order of the
     * port matrix.
     */
    SortedMap<PortIndexPair, List<Complex>> dataByPort;
    
    /**
     * The frequency unit defaults to GHz until updateFrequencyUnit picks one from the data.
     */
    public TouchstoneExporter(PhysicsProp physics) {
        this.precision = 4;
        this.settings = new PropertySet("TouchstoneExport", "Touchstone_export");
        this.dataByPort = new TreeMap<TouchstoneExporter.PortIndexPair, List<Complex>>();
        
        this.physics = physics;
        
        AllowedValues format =
            new AllowedValues(new String[] { "Hz", "kHz", "MHz", "GHz" }, new String[] {
                "Hz", "kHz", "MHz", "GHz" });
        StringProp frequnit =
            new StringProp("frequnit", "Frequency unit", "GHz", format);
        this.settings.registerProp(frequnit);
    }

    /**
     * Each accepted call replaces the stored frequency axis with its own copy, so the last of them
     * decides the axis. Adding the same pair again replaces its earlier data.
     */
    public void addPortData(int destinationIndex, int sourceIndex, double[] frequencies, double[] real, double[] Imag) {
        if (real.length != frequencies.length || Imag.length != frequencies.length) {
            throw new FlException("Touchstone_input_array_dimensions_mismatch");
        }
        this.frequencies = new double[frequencies.length];
        System.arraycopy(frequencies, 0, this.frequencies, 0, frequencies.length);
        
        List portData = new ArrayList();
        dataByPort.put(new PortIndexPair(destinationIndex, sourceIndex), portData);
        for (int i = 0; i < frequencies.length; i++)
            portData.add(new Complex(real[i], Imag[i]));
        
    }

    /**
     * Does nothing when nothing was collected. It throws if any list length differs from the
     * frequency count, which can happen because the axis comes from the last addPortData call.
     */
    public void export() {
        if (this.frequencies == null || this.dataByPort.size() == 0) {
            return;
        }

        for (List list : this.dataByPort.values()) {
            if (list.size() != this.frequencies.length) {
                throw new FlException("Data_mismatch_in_Touchstone_export");
            }
        }

        String filename = physics.getString(MaxwellDB.Res.TouchstoneFile.name());

        // When the file name has no extension, one is built from the port count; for example, 4
        // stored pairs give ".s2p".
        if (FileMethods.extension(filename).length() == 0)
            filename += ".s" + portCount() + "p";

        File file = new File(filename);
        try {
            TouchstoneWriter writer = new TouchstoneWriter(file);
            try {
                writer.writeLine("#" + this.settings.getString("frequnit") + " " + physics.getString(MaxwellDB.Res.parameter.name()) + " " + physics.getString(MaxwellDB.Res.format.name()) + " R " + physics.getString(MaxwellDB.Var.zref.name()).replaceAll("\\[.*?\\]", "").trim());
                // Frequencies are divided by 10 raised to the unit's exponent, so 2.4e9 Hz in GHz
                // becomes 2.4. The stored array is overwritten.
                this.frequencies = com.zentaria.util.methods.ArrayMethods.scale(
                  this.frequencies, Math.pow(10.0D, -frequencyExponent()));
                for (int i = 0; i < this.frequencies.length; i++) {
                    List values = new ArrayList();
                    // Values at frequency index i are gathered in map order, that is, row-major
                    // over (destination, source).
                    for (List list : this.dataByPort.values()) {
                        values.add((Complex)list.get(i));
                    }
                    writer.writeNumber(this.frequencies[i]);
                    double[] rowValues = toRowValues(values, physics.getString(MaxwellDB.Res.format.name()));
                    // Two-port data go on one line, where writeRow reorders row-major
                    // (1,1),(1,2),(2,1),(2,2) into (1,1),(2,1),(1,2),(2,2). Other sizes go through
                    // writeMatrix, which breaks lines after 8 numbers or after each matrix row.
                    if (portCount() == 2)
                        writer.writeRow(rowValues);
                    else {
                        writer.writeMatrix(rowValues, portCount(), 8);
                    }
                }
                MessageLog.log("Touchstone_file_exported: " + filename);
            }
            finally {
                writer.close();
                this.frequencies = null;
                this.dataByPort.clear();
            }
        }
        catch (IOException e) {
            throw new FlException(e);
        }
    }

    /**
     * Rounds log10 of the largest frequency to the nearest multiple of 3. For a maximum of 2.4e9:
     * log10≈9.38, divided by 3 ≈3.13, rounded to 3, exponent 9, so GHz. For 5e5: 5.70/3≈1.90,
     * rounded to 2, exponent 6, so MHz. Exponents below 3 give Hz, and anything else above 6 gives
     * GHz.
     */
    public void updateFrequencyUnit() {
        String unit = "Hz";
        double oom = com.zentaria.util.methods.ArrayMethods.max(this.frequencies);
        int exponent = 3 * (int)Math.round(Math.log(oom) / (3.0D * Math.log(10.0D)));

        if (exponent < 3)
            unit = "Hz";
        else if (exponent == 3)
            unit = "kHz";
        else if (exponent == 6)
            unit = "MHz";
        else
            unit = "GHz";
        try
        {
            this.settings.set("frequnit", unit);
        } catch (FlException e) {
            this.settings.set("frequnit", unit);
        }
    }

    /**
     * Each complex value becomes two columns: real and imaginary by default. MA and DB give
     * magnitude and angle in degrees, and DB further turns the magnitude into 20·log10. For
     * 0.5+0.5i: MA gives 0.7071 and 45, DB gives about −3.01 and 45. The format is matched
     * case-insensitively, and any other name falls back to real/imaginary.
     */
    private double[] toRowValues(List<Complex> values, String format) { double[] rowValues = new double[2 * values.size()];
        for (int i = 0; i < values.size(); i++) {
            double column1 = values.get(i).re();
            double column2 = values.get(i).im();
            if ((format.toUpperCase(Locale.ENGLISH).equals(magAngleFormat)) || (format.toUpperCase(Locale.ENGLISH).equals(dbFormat))) {
                column1 = values.get(i).abs();
                column2 = 180.0D * values.get(i).arg() / Math.PI;
                if (format.toUpperCase(Locale.ENGLISH).equals(dbFormat))
                    column1 = 20.0D * Math.log(column1) / Math.log(10.0D);
            }
            rowValues[(2 * i)] = column1;
            rowValues[(2 * i + 1)] = column2;
        }
        return rowValues;
    }

    // Power of ten of the selected frequency unit, 9 (GHz) if the unit is not found
    private int frequencyExponent() { String unit;
        String [] units = new String[] { "Hz", "kHz", "MHz", "GHz" };
        
        if ((unit = StringMethods.find(units, 
          this.settings.getString("frequnit"))) != null) {
            return 3 * StringMethods.indexOf(units, unit);
        }
        return 9;
    }

    /**
     * Evaluates prefix+parameter+joined port names on the dataset at solution index ind_freq
     * through a temporary EvalGlobal feature. It stores the first row of real and imaginary
     * results as pair (illumination, propagation). Non-numeric port strings or an FlException skip
     * the pair without storing anything.
     */
    public void collectPortSweep(String prefix, String port_propagation, String port_illumination,
        DatasetFeature ds, int ind_freq) {
        double[] frequencies = ds.getSolTListReal(ind_freq);

        NumericalFeatureList nf = physics.getModel().result().numerical();
        NumericalFeature f = null;
        try
        {
            int propagation_port_index = Integer.parseInt(port_propagation);
            int illuminaion_port_index = Integer.parseInt(port_illumination);
            
            // A unique tag keeps the temporary feature from clashing with existing ones; the
            // finally block removes it again.
            f = (NumericalFeature)nf.create(nf.uniquetag("portsweep"), 
              "EvalGlobal");
            f.set("data", ds.tag());
            f.set("expr", prefix + physics.getString(
              MaxwellDB.Res.parameter.name()) + PortUtil.joinName(
              String.valueOf(illuminaion_port_index), 
              String.valueOf(propagation_port_index)));

            nf.run();
            double[][] data = new double[2][];
            data[0] = f.getReal(ind_freq)[0];
            data[1] = f.getImag(ind_freq)[0];

            // Emptiness is checked before adding, so only the first collected pair chooses the
            // frequency unit.
            boolean empty = this.frequencies == null;

            addPortData(illuminaion_port_index, propagation_port_index, 
              frequencies, data[0], data[1]);
            if (empty)
                updateFrequencyUnit(); 
          } catch (FlException e) { 
            return;
        } catch (NumberFormatException e) {
            return;
        }
        finally
        {
            if (f != null)
                nf.remove(f.tag());
        }
    }

    /**
     * Square root of the number of stored pairs; the 1e-6 keeps a square count whose root rounds
     * just below an integer from losing one. For example, 9 pairs give 3, and a non-square 5
     * truncates to 2.
     */
    public int portCount()
    {
        return (int)(Math.sqrt(this.dataByPort.size()) + 1E-006D);
    }

    /**
     * Wraps a BufferedWriter and tracks the current 1-based column, so writeMatrix can align
     * continuation lines under the first value.
     */
    private class TouchstoneWriter
    {
        private BufferedWriter writer;
        private int lineCount = 0;
        private int col = 1;
        private int indent = 0;

        /**
         * A failure to open the file becomes an FlException that carries the file path.
         */
        TouchstoneWriter(File file) throws FlException {
            try {
                this.writer = new BufferedWriter(new FileWriter(file));
            } catch (IOException e) {
                FlException e2 = new FlException("Cannot_open_file");
                e2.addParameterPair("File", file.toString());
                throw e2;
            }
        }
        void write(String str) throws IOException {
            this.writer.write(str);
            this.col += str.length();
        }

        void newLine()
          throws IOException
        {
            this.writer.newLine();
            this.lineCount += 1;
            this.col = 1;
        }
        void writeLine(String str)
          throws IOException
        {
            writeIndent();
            this.writer.write(str);
            this.writer.newLine();
            this.lineCount += 1;
            this.col = 1;
        }

        void writeIndent() throws IOException {
            write(StringMethods.pad(this.indent, ""));
        }
        /**
         * Frequencies use formatNumber; the data values elsewhere use Double.toString.
         */
        void writeNumber(double number) throws IOException {
            write(formatNumber(number));
        }
        // Writes the second and third value pairs in swapped order
        void writeRow(double[] values) throws IOException {
            for (int ind : new int[] { 0, 1, 4, 5, 2, 3, 6, 7 })
                write(" " + Double.toString(values[ind]));
            newLine();
        }

        /**
         * The indent is set to the width already written on the line (the frequency), so
         * continuation lines start under the first value. A line breaks when a matrix row of
         * 2·matrixSize numbers is done or when lineLength numbers are on it. With 5 ports each row
         * has 10 numbers, written as lines of 8 then 2.
         */
        void writeMatrix(double[] values, int matrixSize, int lineLength) throws IOException {
            this.indent = (this.col - 1);
            int rowCount = 0;
            int col = 0;
            for (int i = 0; i < values.length; i++) {
                write(" " + Double.toString(values[i]));
                rowCount++;
                col++;
                if ((rowCount % (2 * matrixSize) != 0) && (col != lineLength)) continue;
                col = 0;
                rowCount %= 2 * matrixSize;
                newLine();
                // No indent follows the last number, so the next frequency starts at column 1.
                if (i < values.length - 1)
                    writeIndent();
            }
        }

        void close()
          throws IOException
        {
            this.writer.close();
        }

        private String formatNumber(double value)
        {
            // The exact binary value is rounded half-up to precision places, so 2.4 is written as
            // "2.4000".
            return new BigDecimal(value).setScale(
              TouchstoneExporter.this.precision, BigDecimal.ROUND_HALF_UP)
              .toString();
        } } 
    /**
     * Orders pairs by row, then column; for example, (2,1) sorts after (1,5) and before (2,3).
     * equals and hashCode agree with compareTo, so equal pairs share a hash.
     */
    private static class PortIndexPair implements Comparable<PortIndexPair> {
        int portRow;
        int portColumn;

        PortIndexPair(int row, int col) {
            this.portRow = row;
            this.portColumn = col;
        }

        public int compareTo(PortIndexPair other) {
            if ((other.portRow > this.portRow) || ((other.portRow == this.portRow) && (other.portColumn > this.portColumn)))
                return -1;
            if ((other.portRow < this.portRow) || ((other.portRow == this.portRow) && (other.portColumn < this.portColumn))) {
                return 1;
            }
            return 0;
        }

        @Override
        public boolean equals(Object other)
        {
            if ((other instanceof PortIndexPair)) {
                if (((PortIndexPair)other).compareTo(this) == 0)
                    return true;
                return false;
            }

            return false;
        }

        @Override
        public int hashCode() {
            return (this.portRow << 16) + this.portColumn;
        }
    }
}
