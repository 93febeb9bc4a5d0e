// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** Handle on one declared input of a feature, as the settings receivers return it. */
public class SettingsInput implements com.zentaria.model.param.ParamSpec, v.e {
    private final PhysicsFeature feature;
    private final String name;
    private boolean showFull;

    public SettingsInput(PhysicsFeature feature, String name) {
        this.feature = feature;
        this.name = name;
        feature.declare(name);
    }

    public String getName() { return name; }
    public PhysicsFeature getFeature() { return feature; }

    public InputAnnotation annotate() { return new InputAnnotation(feature, name); }
    public SettingsInput d() { return this; }

    public SettingsInput setShowFull(boolean showFull) {
        this.showFull = showFull;
        return this;
    }

    public boolean isShowFull() { return showFull; }

    public SettingsInput setSymbol(String symbol) {
        feature.declare(name).setSymbol(symbol);
        return this;
    }

    public SettingsInput setUnit(String unit) {
        feature.declare(name).setUnit(unit);
        return this;
    }

    public SettingsInput setPhysicalIdentifier(Object quantity) {
        feature.declare(name).setSpec(quantity);
        return this;
    }

    /** The declared default as a column: one row per entry. */
    public String[][] getDefault() {
        String[] value = feature.hasParam(name) ? feature.getInput(name).getDefault() : null;
        if (value == null) {
            return new String[0][];
        }
        String[][] column = new String[value.length][];
        for (int i = 0; i < value.length; i++) {
            column[i] = new String[] {value[i]};
        }
        return column;
    }

    /** Rows and columns of the input: from its database variable, else one column of its default. */
    public int[] getDims(int index) {
        Object spec = feature.declare(name).getSpec();
        if (spec instanceof Enum && spec instanceof com.zentaria.model.applapi.VariableDataBase) {
            return com.zentaria.model.applapi.DataBase.getSize((Enum<?>) spec);
        }
        String[] value = feature.declare(name).getDefault();
        return new int[] {value == null ? 1 : value.length};
    }

    public String getUnit(Object context) {
        String unit = feature.declare(name).getUnit();
        return unit == null ? "1" : unit;
    }

    public String toString() { return name; }
}
