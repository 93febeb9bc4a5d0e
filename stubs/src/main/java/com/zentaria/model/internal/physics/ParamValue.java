// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

/** The value of one feature input, read through the feature's values and defaults. */
public class ParamValue {
    private final PhysicsFeature feature;
    private final String name;

    public ParamValue(PhysicsFeature feature, String name) {
        this.feature = feature;
        this.name = name;
    }

    public String get() { return feature.getString(name); }
    public String[] getArray() { return feature.getStringArray(name); }
    public int getInt() { return Integer.parseInt(get().trim()); }
    public double getDouble() { return Double.parseDouble(get().trim()); }

    /** The values as a matrix of the given dimensions, filled row by row. */
    public String[][] getMatrix(int[] dims) {
        String[] all = getArray();
        int rows = dims.length > 0 ? dims[0] : 1;
        int cols = dims.length > 1 ? dims[1] : 1;
        if (all == null || all.length != rows * cols) {
            throw new IllegalArgumentException(name + " has " + (all == null ? 0 : all.length) + " values, not " + rows + "x" + cols);
        }
        String[][] matrix = new String[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                matrix[i][j] = all[i * cols + j];
            }
        }
        return matrix;
    }

    public String toString() { return get(); }
}
