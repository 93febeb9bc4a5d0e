// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.IDynamicDefaultProvider;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.PrimitiveModelEntity;

import com.zentaria.applapi.events.PropertyChangeEvent;
import com.zentaria.applapi.events.PropertyChangeHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One node of the physics feature tree: its declared inputs, their values and its child features. */
public class PhysicsFeature implements PrimitiveModelEntity, ParameterContainer {

    /** A declared input: default, allowed values, visibility. */
    public static class Input {
        private final String name;
        private String description;
        private String[] defaultValue;
        private IDynamicDefaultProvider dynamicDefault;
        private String[] allowedValues;
        private String[] allowedLabels;
        private final List<Object> validValueProviders = new ArrayList<Object>();
        private Object spec;
        private String unit;
        private String symbol;
        private boolean hidden;

        Input(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String[] getDefault() { return defaultValue; }
        public IDynamicDefaultProvider getDynamicDefault() { return dynamicDefault; }
        public String[] getAllowedValues() { return allowedValues; }
        public String[] getAllowedLabels() { return allowedLabels; }
        public List<Object> getValidValueProviders() { return validValueProviders; }
        public Object getSpec() { return spec; }
        public void setSpec(Object spec) { this.spec = spec; }
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
        public String getSymbol() { return symbol; }
        public void setSymbol(String symbol) { this.symbol = symbol; }
        public boolean isHidden() { return hidden; }
        public void setHidden(boolean hidden) { this.hidden = hidden; }

        /** Allowed values, as the host's spec answers them for a feature: what its valid value providers answer, if it has any. */
        public String[] getValidValues(Object feature) {
            if (validValueProviders.isEmpty()) {
                return allowedValues == null ? new String[0] : allowedValues.clone();
            }
            java.util.Set<String> valid = new java.util.LinkedHashSet<String>();
            for (Object provider : validValueProviders) {
                valid.addAll(Arrays.asList(((com.zentaria.model.applapi.IValidValueProvider) provider).getValidValues((ParameterContainer) feature)));
            }
            return valid.toArray(new String[0]);
        }
    }

    /** A named group of inputs or other groups, with its layout style. */
    public static class Group {
        private final String name;
        private final List<String> members = new ArrayList<String>();
        private String style = "";
        private boolean hidden;

        Group(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public List<String> getMembers() { return members; }
        public String getStyle() { return style; }
        public void setStyle(String style) { this.style = style; }
        public boolean isHidden() { return hidden; }
        public void setHidden(boolean hidden) { this.hidden = hidden; }
    }

    /**
     * Shown only while the control input (of this feature, or of the named interface property)
     * holds one of the values.
     */
    public static class Condition {
        private final String target;
        private final String property;
        private final String control;
        private final String[] values;
        private final boolean flag;

        Condition(String target, String property, String control, String[] values, boolean flag) {
            this.target = target;
            this.property = property;
            this.control = control;
            this.values = values == null ? new String[0] : values.clone();
            this.flag = flag;
        }

        public String getTarget() { return target; }
        public String getProperty() { return property; }
        public String getControl() { return control; }
        public String[] getValues() { return values.clone(); }
        public boolean getFlag() { return flag; }
    }

    private final String tag;
    private final String type;
    private PrimitiveModelEntity container;
    private final PhysicsFeatureList children;
    private final Map<String, Input> inputs = new LinkedHashMap<String, Input>();
    private final Map<String, String[]> values = new LinkedHashMap<String, String[]>();
    private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    private final List<Condition> conditions = new ArrayList<Condition>();
    private final List<Object> eventHooks = new ArrayList<Object>();
    private LocalSelection selection;
    private int edim;
    private String label;
    private boolean active = true;
    private Object applFeature;

    public PhysicsFeature(String tag, String type, PrimitiveModelEntity container) {
        this.tag = tag;
        this.type = type;
        this.container = container;
        this.children = new PhysicsFeatureList(this);
        this.label = tag;
        PhysicsFeature parent = parentFeature();
        this.edim = parent != null ? parent.getEdim() : -1;
        this.selection = new LocalSelection(parent != null ? parent.selection().geom() : "geom1", edim);
    }

    /** The feature that holds this one: the owner of the list it sits in. */
    private PhysicsFeature parentFeature() {
        PrimitiveModelEntity node = container instanceof PhysicsFeatureList ? container.getContainer() : container;
        return node instanceof PhysicsFeature ? (PhysicsFeature) node : null;
    }

    // --- tree

    public String tag() { return tag; }
    public String getTag() { return tag; }
    public String name() { return label; }
    public void name(String label) { this.label = label; }
    public String getApplfeatureID() { return type; }
    public PrimitiveModelEntity getContainer() { return container; }
    public void setContainer(PrimitiveModelEntity container) { this.container = container; }
    public PhysicsFeatureList feature() { return children; }
    public PhysicsFeatureList getFeature() { return children; }

    /** The physics interface this feature belongs to (itself for an interface). */
    public Physics getApplmode() {
        PhysicsFeature node = this;
        while (node != null && !(node instanceof Physics)) {
            node = node.parentFeature();
        }
        return (Physics) node;
    }

    /** The plug-in object that defines this feature type, as the registration created it. */
    public Object getApplfeature() { return applFeature; }
    public void setApplfeature(Object applFeature) { this.applFeature = applFeature; }

    /** The scope the feature's variables and operators live in: its interface's, e.g. "comp.". */
    public String scopeDot() {
        Physics physics = getApplmode();
        return physics != null ? physics.scopeDot() : "";
    }

    public int getEdim() { return edim; }
    public void setEdim(int edim) {
        this.edim = edim;
        this.selection = new LocalSelection(selection.geom(), edim, selection.entities(selection.dimension()));
    }

    public LocalSelection selection() { return selection; }
    public LocalSelection getSelection() { return selection; }
    public void setSelection(LocalSelection selection) { this.selection = selection; }

    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    public List<Object> getEventHooks() { return eventHooks; }

    /** The model of the interface this feature belongs to, as its context answers it. */
    public com.zentaria.model.internal.Model getModel() {
        Physics physics = getApplmode();
        Object app = physics == null ? null : physics.getApp();
        return app instanceof com.zentaria.applapi.e ? ((com.zentaria.applapi.e) app).getModel() : null;
    }
    /** The feature's annotation: its text (a()) is the feature's label. */
    public com.zentaria.applapi.Result getEntityAnnotation() {
        return new com.zentaria.applapi.Result() {
            public String toString() { return label; }
        };
    }

    // --- declarations (used by the settings receivers)

    public Input declare(String name) {
        Input input = inputs.get(name);
        if (input == null) {
            input = new Input(name);
            inputs.put(name, input);
        }
        return input;
    }

    public Input getInput(String name) { return inputs.get(name); }
    public String[] getInputNames() { return inputs.keySet().toArray(new String[0]); }

    public void setDefault(String name, String[] value) {
        declare(name).defaultValue = value == null ? null : value.clone();
    }

    public void setDynamicDefault(String name, IDynamicDefaultProvider provider) {
        declare(name).dynamicDefault = provider;
    }

    /** Row 0 holds the values, row 1 (when given) their labels. */
    public void setAllowedValues(String name, String[][] valuesAndLabels) {
        Input input = declare(name);
        input.allowedValues = valuesAndLabels.length > 0 ? valuesAndLabels[0].clone() : new String[0];
        input.allowedLabels = valuesAndLabels.length > 1 ? valuesAndLabels[1].clone() : input.allowedValues.clone();
    }

    public void addAllowedValues(String name, String[][] valuesAndLabels) {
        Input input = declare(name);
        String[] oldValues = input.allowedValues == null ? new String[0] : input.allowedValues;
        String[] oldLabels = input.allowedLabels == null ? oldValues : input.allowedLabels;
        String[] addValues = valuesAndLabels.length > 0 ? valuesAndLabels[0] : new String[0];
        String[] addLabels = valuesAndLabels.length > 1 ? valuesAndLabels[1] : addValues;
        input.allowedValues = concat(oldValues, addValues);
        input.allowedLabels = concat(oldLabels, addLabels);
    }

    public void addValidValueProvider(String name, Object provider) {
        declare(name).validValueProviders.add(provider);
    }

    public Group addGroup(String name, String[] members) {
        Group group = groups.get(name);
        if (group == null) {
            group = new Group(name);
            groups.put(name, group);
        }
        group.members.clear();
        if (members != null) {
            group.members.addAll(Arrays.asList(members));
        }
        return group;
    }

    public Group getGroup(String name) { return groups.get(name); }
    public String[] getGroupNames() { return groups.keySet().toArray(new String[0]); }

    public void addCondition(String target, String property, String control, String[] values, boolean flag) {
        conditions.add(new Condition(target, property, control, values, flag));
    }

    public void clearConditions(String target) {
        for (int i = conditions.size() - 1; i >= 0; i--) {
            if (conditions.get(i).target.equals(target)) {
                conditions.remove(i);
            }
        }
    }

    public List<Condition> getConditions() { return conditions; }

    // --- values

    public boolean hasParam(String name) { return inputs.containsKey(name); }

    public String[] getStringArray(String name) {
        String[] value = values.get(name);
        if (value != null) {
            return value.clone();
        }
        Input input = inputs.get(name);
        if (input == null) {
            return null;
        }
        if (input.dynamicDefault != null) {
            String[][] dynamic = input.dynamicDefault.getDynamicDefault(this);
            if (dynamic != null) {
                return flatten(dynamic);
            }
        }
        return input.defaultValue == null ? null : input.defaultValue.clone();
    }

    /** A single value as is; several as a vector literal {a,b,c}. */
    public String getString(String name) {
        String[] value = getStringArray(name);
        if (value == null) {
            return null;
        }
        if (value.length == 1) {
            return value[0];
        }
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < value.length; i++) {
            text.append(i > 0 ? "," : "").append(value[i]);
        }
        return text.append("}").toString();
    }

    public ParamValue getParamValue(String name) { return new ParamValue(this, name); }

    public Input getSpec(String name) { return inputs.get(name); }

    public PhysicsFeature set(String name, String value) { return set(name, new String[] {value}); }

    private final Map<String, com.zentaria.util.license.LicenseType[]> licensedValues = new LinkedHashMap<String, com.zentaria.util.license.LicenseType[]>();

    /** A value of a setting that only a licence holder may choose. */
    public void setRequiredLicenses(String name, String value, com.zentaria.util.license.LicenseType[] licenses) {
        licensedValues.put(name + "=" + value, licenses);
    }

    /**
     * Sets the value and reports the change to the handlers that watch this property. A value that
     * asks for a licence is refused: the stand-in holds none.
     */
    public PhysicsFeature set(String name, String[] value) {
        if (value.length == 1 && licensedValues.containsKey(name + "=" + value[0])) {
            com.zentaria.util.exceptions.FlException e = new com.zentaria.util.exceptions.FlException("No_license_for_value#" + value[0]);
            e.addParameterPair("License", java.util.Arrays.toString(licensedValues.get(name + "=" + value[0])));
            throw e;
        }
        String[] old = hasParam(name) || isSet(name) ? getStringArray(name) : new String[0];
        values.put(name, value.clone());
        for (Object hook : new ArrayList<Object>(eventHooks)) {
            if (hook instanceof PropertyChangeHandler && name.equals(((PropertyChangeHandler) hook).getProperty())) {
                ((PropertyChangeHandler) hook).propertyChanged(new PropertyChangeEvent(this, name, old, value.clone()));
            }
        }
        return this;
    }

    public PhysicsFeature set(String name, String[][] value) { return set(name, flatten(value)); }

    public PhysicsFeature set(String name, int value) { return set(name, String.valueOf(value)); }
    public PhysicsFeature set(String name, double value) { return set(name, String.valueOf(value)); }
    public PhysicsFeature set(String name, boolean value) { return set(name, value ? "1" : "0"); }

    /** True when the value was set rather than taken from the default. */
    public boolean isSet(String name) { return values.containsKey(name); }

    /**
     * An input or group is active when it was declared, is not hidden, and its conditions hold on
     * one of its paths through the groups that list it (if any). Along a path the conditions on one
     * control are alternatives (an input shown for one choice, listed in a group shown for another,
     * is shown for both); those on different controls must all hold. A material input and its
     * setting name_mat (DataBase.matName) are shown together.
     */
    public boolean isActive(String name) {
        return isActive(name, new ArrayList<String>(), new LinkedHashMap<String, List<Condition>>());
    }

    private boolean isActive(String name, List<String> seen, Map<String, List<Condition>> path) {
        if (seen.contains(name)) {
            return true;
        }
        seen.add(name);
        String input = DataBase.matInput(name);
        List<String> names = Arrays.asList(name, input != null ? input : DataBase.matName(name));
        boolean declared = false;
        for (String n : names) {
            if (inputs.containsKey(n) && inputs.get(n).hidden || groups.containsKey(n) && groups.get(n).hidden) {
                return false;
            }
            declared |= inputs.containsKey(n) || groups.containsKey(n);
        }
        if (!declared) {
            return false;
        }
        Map<String, List<Condition>> onPath = new LinkedHashMap<String, List<Condition>>();
        for (Map.Entry<String, List<Condition>> entry : path.entrySet()) {
            onPath.put(entry.getKey(), new ArrayList<Condition>(entry.getValue()));
        }
        for (Condition condition : conditions) {
            if (names.contains(condition.target)) {
                String control = condition.property + "/" + condition.control;
                if (!onPath.containsKey(control)) {
                    onPath.put(control, new ArrayList<Condition>());
                }
                onPath.get(control).add(condition);
            }
        }
        // listed in groups: shown where one of them is shown (an input may be listed in several)
        boolean listed = false;
        for (Group group : groups.values()) {
            if (group.members.contains(names.get(0)) || group.members.contains(names.get(1))) {
                listed = true;
                if (isActive(group.name, new ArrayList<String>(seen), onPath)) {
                    return true;
                }
            }
        }
        if (listed) {
            return false;
        }
        for (List<Condition> alternatives : onPath.values()) {
            boolean holds = false;
            for (Condition condition : alternatives) {
                holds |= holds(condition);
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    private boolean holds(Condition condition) {
        PhysicsFeature source = this;
        if (condition.property != null) {
            Physics physics = getApplmode();
            source = physics == null ? null : physics.prop(condition.property);
        }
        String value = source == null ? null : source.getString(condition.control);
        if (value == null && condition.control.equals(com.zentaria.applapi.variables.VariableDB.ApiRes.j.name())
                && getApplmode() != null && getApplmode().getApp() instanceof com.zentaria.applapi.StandInContext) {
            // the host's setting of the study a frequency is for: the interface's study
            value = ((com.zentaria.applapi.StandInContext) getApplmode().getApp()).getStudy();
        }
        return value != null && Arrays.asList(condition.values).contains(value);
    }

    private static String[] flatten(String[][] matrix) {
        List<String> all = new ArrayList<String>();
        for (String[] row : matrix) {
            all.addAll(Arrays.asList(row));
        }
        return all.toArray(new String[0]);
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** A copy of this node with its own values; declarations are shared, children are not copied. */
    public PhysicsFeature copy() {
        PhysicsFeature copy = newNode();
        copy.inputs.putAll(inputs);
        copy.values.putAll(values);
        copy.groups.putAll(groups);
        copy.conditions.addAll(conditions);
        copy.edim = edim;
        copy.selection = new LocalSelection(selection.geom(), selection.dimension(), selection.entities());
        copy.label = label;
        copy.active = active;
        copy.applFeature = applFeature;
        return copy;
    }

    protected PhysicsFeature newNode() {
        return new PhysicsFeature(tag, type, container);
    }

    public String toString() {
        return tag;
    }
}
