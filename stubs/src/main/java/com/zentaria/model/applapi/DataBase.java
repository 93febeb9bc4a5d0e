// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

import com.zentaria.applapi.variables.VariableSize;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.methods.BaseDimensions;

import java.util.HashMap;
import java.util.Map;

/** Holds the entries that the resource and variable enums register: description key, symbol, size, quantity. */
public class DataBase {
    private static final Map<Enum<?>, Entry> entries = new HashMap<Enum<?>, Entry>();

    public static class Entry {
        String descr;
        String second;
        VariableSize size = VariableSize.SCALAR;
        IPhysicalQuantity id;
        BaseDimensions dimensions;
        ParamSpec spec;

        public void add(Enum<?> key, Object... args) {
            for (Object arg : args) {
                if (arg instanceof String && descr == null) {
                    descr = (String) arg;
                } else if (arg instanceof String) {
                    second = (String) arg;
                } else if (arg instanceof VariableSize) {
                    size = (VariableSize) arg;
                } else if (arg instanceof IPhysicalQuantity) {
                    id = (IPhysicalQuantity) arg;
                } else if (arg instanceof BaseDimensions) {
                    dimensions = (BaseDimensions) arg;
                } else if (arg instanceof ParamSpec) {
                    spec = (ParamSpec) arg;
                }
            }
        }
    }

    public static Entry getDataBase(Enum<?> key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry();
            entries.put(key, entry);
        }
        return entry;
    }

    public static String getDescr(Enum<?> key) { return getDataBase(key).descr.replace('_', ' '); }
    public static String getShortName(Enum<?> key) { return getDataBase(key).second != null ? getDataBase(key).second : key.name(); }
    public static String getSymbol(Enum<?> key) { return getDataBase(key).second != null ? getDataBase(key).second : key.name(); }
    /** The name of the setting that says where a material input's value comes from, e.g. sigma_mat. */
    public static String getMatName(Enum<?> key) { return matName(key.name()); }
    public static String matName(String input) { return input + "_mat"; }
    /** The input a material setting belongs to (sigma for sigma_mat), or null for another name. */
    public static String matInput(String name) { return name.endsWith("_mat") ? name.substring(0, name.length() - 4) : null; }

    public static IPhysicalQuantity getID(Enum<?> key) { return getDataBase(key).id; }
    public static ParamSpec getSpec(Enum<?> key) {
        Entry entry = getDataBase(key);
        if (entry.spec != null) {
            return entry.spec;
        }
        String descr = getDescr(key);
        String symbol = getSymbol(key);
        com.zentaria.model.param.ScalarSpec spec = entry.size == VariableSize.SCALAR ? new com.zentaria.model.param.ScalarSpec(descr, symbol)
            : entry.size == VariableSize.VECTOR ? new com.zentaria.model.param.VectorSpec(3, descr, symbol) : new com.zentaria.model.param.MatrixSpec(3, 3, descr, symbol);
        return spec.setUnit(getUnit(key));
    }

    public static int[] getSize(Enum<?> key) {
        VariableSize size = getDataBase(key).size;
        return size == VariableSize.SCALAR ? new int[] {1} : size == VariableSize.VECTOR ? new int[] {3} : new int[] {3, 3};
    }

    public static int[] getDimension(Enum<?> key) { return getSize(key); }

    public static String getUnit(Enum<?> key) {
        Entry entry = getDataBase(key);
        return entry.id != null ? entry.id.unit() : entry.dimensions != null ? entry.dimensions.unit() : "1";
    }

    protected void prepare() { }
    public void release() { }
    protected void setUp() { }
    protected void tearDown() { }
}
