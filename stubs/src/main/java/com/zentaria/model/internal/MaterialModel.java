// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialModel {
    private final String tag;
    private final String label;
    private String identifier;
    private final List<String> entityFlags = new ArrayList<String>();
    private final Map<String, ParamSpec> outputs = new LinkedHashMap<String, ParamSpec>();
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private final List<String> inputs = new ArrayList<String>();
    private final InformationList info = new InformationList();

    public static class InformationList {
        private final Map<String, Information> items = new LinkedHashMap<String, Information>();

        public Information create(String tag) {
            Information item = new Information(tag);
            items.put(tag, item);
            return item;
        }

        public Information get(String tag) { return items.get(tag); }
    }

    public MaterialModel(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public String getTag() { return tag; }
    public String getLabel() { return label; }
    public String getIdentifier() { return identifier; }
    public void identifier(String identifier) { this.identifier = identifier; }
    public List<String> getEntityFlags() { return entityFlags; }
    public void setOutput(String name, ParamSpec spec) { outputs.put(name, spec); }
    public Map<String, ParamSpec> getOutputs() { return outputs; }
    public List<String> getInputs() { return inputs; }
    public void addInput(String input) { inputs.add(input); }
    public String getString(String name) { return values.get(name); }

    public MaterialModel set(String name, String value) {
        values.put(name, value);
        return this;
    }

    public InformationList info() {
        return info;
    }
}
