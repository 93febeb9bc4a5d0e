// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class MatrixSpec extends ScalarSpec {
    private final int rows;
    private final int columns;
    private boolean showFull;

    public MatrixSpec(int rows, int columns, String description, String symbol) {
        super(description, symbol);
        this.rows = rows;
        this.columns = columns;
    }

    public MatrixSpec setShowFull(boolean showFull) {
        this.showFull = showFull;
        return this;
    }

    public boolean isShowFull() { return showFull; }
    public String[] getDefault() { return new String[rows * columns]; }
}
