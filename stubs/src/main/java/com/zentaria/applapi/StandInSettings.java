// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.IDynamicDefaultProvider;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ScalarSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The one settings receiver the stand-in host hands to the plug-in's settings callbacks, whatever
 * receiver type a callback declares. Everything declared goes into the feature being set up.
 */
public class StandInSettings implements v, SettingsBuilder, FeatureSettingsBuilder, FeatureBuilder, PropertySpecs,
        PropertySpec, PropertyDefiner, PropertyBuilder, SettingsForm, FeatureProperties, SettingsDefinitions,
        ApplSettings, FeatureInputs, FeatureSettings, FeatureEventContext, VariableList, ApplSetup, PropertySetup, VariableHandle, DeclarationList,
        InterfaceSetup {

    // The feature the host is setting up on this thread; FeatureSettings' own methods, called on a
    // plug-in object rather than on a receiver, declare into it.
    private static final ThreadLocal<PhysicsFeature> CURRENT = new ThreadLocal<PhysicsFeature>();

    public static void setCurrent(PhysicsFeature feature) { CURRENT.set(feature); }
    public static PhysicsFeature getCurrent() { return CURRENT.get(); }

    static StandInSettings target(FeatureSettings settings) {
        if (settings instanceof StandInSettings) {
            return (StandInSettings) settings;
        }
        if (CURRENT.get() == null) {
            throw new IllegalStateException("No feature is being set up");
        }
        return new StandInSettings(CURRENT.get());
    }

    private final PhysicsFeature feature;

    public StandInSettings(PhysicsFeature feature) {
        this.feature = feature;
    }

    public PhysicsFeature getFeature() { return feature; }

    // --- the common operations

    private SettingsInput input(String name, String description) {
        SettingsInput input = new SettingsInput(feature, name);
        if (description != null) {
            feature.declare(name).setDescription(description);
        }
        return input;
    }

    private SettingsInput specInput(String name, Object spec) {
        SettingsInput input = new SettingsInput(feature, name);
        PhysicsFeature.Input declared = feature.declare(name);
        declared.setSpec(spec);
        if (spec instanceof ScalarSpec) {
            declared.setDescription(((ScalarSpec) spec).getDescription());
            if (declared.getDefault() == null) {
                // a scalar, as a database variable, is zero until a default is given
                dflt(name, "0");
            }
        }
        return input;
    }

    /** A database variable; until a default is given its value is zero in every component. */
    private SettingsInput variable(VariableDataBase var) {
        SettingsInput input = new SettingsInput(feature, var.name());
        PhysicsFeature.Input declared = feature.declare(var.name());
        declared.setSpec(var);
        if (declared.getDefault() == null) {
            int n = 1;
            if (var instanceof Enum) {
                for (int size : DataBase.getSize((Enum<?>) var)) {
                    n *= size;
                }
            }
            String[] zeros = new String[n];
            Arrays.fill(zeros, "0");
            feature.setDefault(var.name(), zeros);
        }
        return input;
    }

    private void dflt(String name, String value) { feature.setDefault(name, new String[] {value}); }

    private void dflt(String name, String[] value) { feature.setDefault(name, value); }

    private void dflt(String name, String[][] value) {
        List<String> all = new ArrayList<String>();
        for (String[] row : value) {
            all.addAll(Arrays.asList(row));
        }
        feature.setDefault(name, all.toArray(new String[0]));
    }

    private void condition(String target, String control, String[] values, boolean flag) {
        feature.addCondition(target, null, control, values, flag);
    }

    private void propertyCondition(String property, String target, String control, String[] values, boolean flag) {
        feature.addCondition(target, property, control, values, flag);
    }

    private void allowed(String name, String[][] valuesAndLabels) { feature.setAllowedValues(name, valuesAndLabels); }

    private void allowed(String name, ResourceDataBase[] resources) {
        String[][] valuesAndLabels = new String[2][resources.length];
        for (int i = 0; i < resources.length; i++) {
            valuesAndLabels[0][i] = resources[i].name();
            valuesAndLabels[1][i] = resources[i].descr();
        }
        feature.setAllowedValues(name, valuesAndLabels);
    }

    private SettingsGroup newGroup(String name, String[] members) { return new SettingsGroup(feature, name, members); }

    // --- v (obfuscated receiver: a = declare/condition/group, b = allowed values/default vector, c = default)

    public void a(VariableDataBase var) { variable(var); }
    public SettingsInput a(String name, String description) { return input(name, description); }
    public SettingsInput a(String name, com.zentaria.model.param.ParamSpec spec) { return specInput(name, spec); }
    public SettingsGroup a(String name, String[] members) { return newGroup(name, members); }
    public void a(String name, String[][] defaultValue) { dflt(name, defaultValue); }

    public void a(String name, IValidValueProvider[] providers) {
        for (IValidValueProvider provider : providers) {
            feature.addValidValueProvider(name, provider);
        }
    }

    public void a(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    /** The dependency object tells nothing readable, so only the target is declared. */
    public void a(com.zentaria.applapi.e context, String target, com.zentaria.applapi.util.d<?> dependency, boolean flag) { feature.declare(target); }
    public void a(String name, ResourceDataBase[] choices) { addOptions(name, choices); }
    public void b(String name, String[] defaultValue) { dflt(name, defaultValue); }
    public void b(String name, String[][] valuesAndLabels) { allowed(name, valuesAndLabels); }
    /** The handle of a setting; a host variable (VariableDB.ApiVar) not yet declared is declared as the host declares it, with its default. */
    public SettingsInput c(String name) {
        if (!feature.hasParam(name)) {
            for (com.zentaria.applapi.variables.VariableDB.ApiVar var : com.zentaria.applapi.variables.VariableDB.ApiVar.values()) {
                if (var.name().equals(name)) {
                    return variable(var);
                }
            }
        }
        return input(name, null);
    }
    public void c(String name, String defaultValue) { dflt(name, defaultValue); }

    // --- declarations

    public SettingsInput addVariable(VariableDataBase var) { return variable(var); }
    public void addVariable(Object a0, Object a1) { }
    /** FeatureEventContext, VariableList and ApplSetup: a database variable becomes an input of the feature. */
    public void addVariable(Object var) {
        if (var instanceof VariableDataBase) {
            variable((VariableDataBase) var);
        }
    }
    public void add(Object var) { addVariable(var); }

    // --- PropertySetup
    public void setDefault(Object name, Object value) {
        if (value instanceof String[]) {
            dflt(String.valueOf(name), (String[]) value);
        } else {
            dflt(String.valueOf(name), String.valueOf(value));
        }
    }
    public void describe(Object name, Object description) { input(String.valueOf(name), String.valueOf(description)); }
    public void setChoices(Object name, Object valuesAndLabels) { allowed(String.valueOf(name), (String[][]) valuesAndLabels); }
    public void setResourceChoices(Object name, Object resources) { allowed(String.valueOf(name), (ResourceDataBase[]) resources); }
    public com.zentaria.model.param.MatrixSpec showVar(Object var) {
        if (var instanceof VariableDataBase) {
            variable((VariableDataBase) var);
            return get(var);
        }
        return null;
    }
    public void addDependency(Object target, Object control, Object values, Object flag) {
        condition(String.valueOf(target), String.valueOf(control), (String[]) values, ((Boolean) flag).booleanValue());
    }

    // --- ApplSetup: the rest answers for the feature's interface
    private StandInContext app() { return (StandInContext) feature.getApplmode().getApp(); }
    public com.zentaria.applapi.Result addVariableGroup(String description, String[] names) { return app().addVariableGroup(description, names); }
    public com.zentaria.model.internal.physics.Physics getModelApplMode() { return app().getModelApplMode(); }
    public com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name) { return app().getModelApplProp(name); }
    public int getNSDims() { return app().getNSDims(); }
    public ApplProperty getProp(String name) { return app().getProp(name); }
    public com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame) { return app().getSDim(geometryOrFrame); }
    public boolean hasProp(String name) { return app().hasProp(name); }
    public SettingsInput addDbVariable(VariableDataBase var) { return variable(var); }
    public SettingsInput addParam(VariableDataBase var) { return variable(var); }
    public SettingsInput addParam(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput addParameter(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput addParameter(VariableDataBase var) { return variable(var); }
    public SettingsInput describeVariable(VariableDataBase var) { return variable(var); }
    public SettingsInput describe(VariableDataBase var) { return variable(var); }
    public SettingsInput setting(String name) { return input(name, null); }
    public SettingsInput variable(String name) { return input(name, null); }
    public SettingsInput input(VariableDataBase var) { return variable(var); }
    public SettingsInput addInput(VariableDataBase var) { return variable(var); }
    public SettingsInput addInputSpec(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput define(VariableDataBase var) { return variable(var); }
    public SettingsInput define(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput declare(String name, String description) { return input(name, description); }
    public SettingsInput declareVar(VariableDataBase var) { return variable(var); }
    public SettingsInput declareVariable(VariableDataBase var) { return variable(var); }
    public SettingsInput declareVector(String name, Object spec) { return specInput(name, spec); }

    public SettingsInput declareQuantity(String name, com.zentaria.model.internal.physics.IPhysicalQuantity quantity) {
        SettingsInput input = input(name, quantity.descr());
        input.setUnit(quantity.unit());
        return input;
    }

    public SettingsInput addProperty(String name, String description) { return input(name, description); }
    public SettingsInput addSetting(String name, String description) { return input(name, description); }
    public SettingsInput addSpec(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput addScalarParameter(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput addSpecVariable(String name, Object spec) { return specInput(name, spec); }
    public SettingsInput addVectorVariable(String name, Object spec) { return specInput(name, spec); }
    /** A check box: off ("0") until a default or value is given. */
    public SettingsInput addBooleanProperty(String name, Object spec) {
        SettingsInput input = specInput(name, spec);
        if (feature.getInput(name).getDefault() == null) {
            feature.setDefault(name, new String[] {"0"});
        }
        return input;
    }
    public SettingsInput addStringProperty(String name, String description) { return input(name, description); }
    public SettingsInput addVariableProperty(VariableDataBase var) { return variable(var); }
    public SettingsInput addTemplate(VariableDataBase var) { return variable(var); }

    /** The filter decides on which entity dimensions the property exists; the stand-in keeps it everywhere. */
    public SettingsInput addProperty(ApplSetup setup, String name, Object filter, boolean flag) { return input(name, null); }

    public SettingsInput getParameter(String name) { return input(name, null); }
    public SettingsInput getInput(String name) { return input(name, null); }
    public SettingsInput get(VariableDataBase var) { return variable(var); }
    /** VariableHandle: the spec of a declared variable; an undeclared one is an error. */
    public com.zentaria.model.param.MatrixSpec get(Object var) {
        String name = var instanceof VariableDataBase ? ((VariableDataBase) var).name() : String.valueOf(var);
        if (!feature.hasParam(name)) {
            throw new com.zentaria.util.exceptions.FlException("Undeclared_variable#" + name);
        }
        PhysicsFeature.Input declared = feature.declare(name);
        if (!(declared.getSpec() instanceof com.zentaria.model.param.MatrixSpec)) {
            int n = feature.getStringArray(name).length;
            declared.setSpec(new com.zentaria.model.param.MatrixSpec(n, 1, declared.getDescription(), name));
        }
        return (com.zentaria.model.param.MatrixSpec) declared.getSpec();
    }
    public SettingsInput add(String name, Object spec) { return specInput(name, spec); }
    public boolean hasVariable(String name) { return feature.hasParam(name); }

    public SettingsInput setDescription(String name, String description) { return input(name, description); }
    public void setSpec(String name, Object spec) { specInput(name, spec); }

    // --- defaults

    public void setDefault(String name, String value) { dflt(name, value); }
    public void setDefaultVector(String name, String[] value) { dflt(name, value); }
    public void setDefaultArray(String name, String[] value) { dflt(name, value); }
    public void setDynamicDefault(String name, IDynamicDefaultProvider provider) { feature.setDynamicDefault(name, provider); }

    // --- allowed values

    public void setAllowedValues(String name, String[][] valuesAndLabels) { allowed(name, valuesAndLabels); }
    public void setAllowedValues(String name, ResourceDataBase[] resources) { allowed(name, resources); }
    public void addAllowedValues(String name, String[][] valuesAndLabels) { feature.addAllowedValues(name, valuesAndLabels); }
    public void addOptions(String name, String[][] valuesAndLabels) { feature.addAllowedValues(name, valuesAndLabels); }

    public void addOptions(String name, ResourceDataBase[] resources) {
        String[][] valuesAndLabels = new String[2][resources.length];
        for (int i = 0; i < resources.length; i++) {
            valuesAndLabels[0][i] = resources[i].name();
            valuesAndLabels[1][i] = resources[i].descr();
        }
        feature.addAllowedValues(name, valuesAndLabels);
    }

    public void setAllowed(String name, ResourceDataBase[] resources) { allowed(name, resources); }
    public void setChoices(String name, String[][] valuesAndLabels) { allowed(name, valuesAndLabels); }
    public void setStringValues(String name, String[][] valuesAndLabels) { allowed(name, valuesAndLabels); }
    public void setValidResources(String name, ResourceDataBase[] resources) { allowed(name, resources); }
    public void setResourceValues(String name, ResourceDataBase[] resources) { allowed(name, resources); }
    public void setResourceChoices(String name, ResourceDataBase[] resources) { allowed(name, resources); }

    public void setValidValueProviders(String name, IValidValueProvider[] providers) {
        for (IValidValueProvider provider : providers) {
            feature.addValidValueProvider(name, provider);
        }
    }

    // --- visibility

    public void addDependency(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    public void showWhen(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    public void setVisibleWhen(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    public void addVisibility(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    public void addCondition(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }
    public void addGroupCondition(String target, String control, String[] values, boolean flag) { condition(target, control, values, flag); }

    public void addModeDependency(Object context, String target, String control, String[] values, boolean flag) {
        condition(target, control, values, flag);
    }

    public void addDependency(Object context, String property, String target, String control, String[] values, boolean flag) {
        propertyCondition(property, target, control, values, flag);
    }

    public void addPropVisibility(Object context, String property, String target, String control, String[] values, boolean flag) {
        propertyCondition(property, target, control, values, flag);
    }

    public void addPropertyCondition(Object context, String property, String target, String control, String[] values, boolean flag) {
        propertyCondition(property, target, control, values, flag);
    }

    public void clearVisibility(String target) { feature.clearConditions(target); }

    // --- groups

    public SettingsGroup addGroup(String name, String[] members) { return newGroup(name, members); }
    public SettingsGroup layout(String name, String[] members) { return newGroup(name, members); }
    public SettingsGroup group(String name, String[] members) { return newGroup(name, members); }
    public SettingsGroup setGroupMembers(String name, String[] members) { return newGroup(name, members); }
    /** VariableHandle: a group of variables under a display name. */
    public Result group(Object name, Object members) {
        newGroup(String.valueOf(name), (String[]) members);
        return new Result();
    }

    // InterfaceSetup: the settings of an interface property

    public void setAllowedValues(Object name, Object values) {
        if (values instanceof ResourceDataBase[]) {
            allowed(String.valueOf(name), (ResourceDataBase[]) values);
        } else if (values instanceof String[][]) {
            allowed(String.valueOf(name), (String[][]) values);
        }
    }

    public void setDescription(Object name, Object description) { input(String.valueOf(name), String.valueOf(description)); }

    public void setRequiredLicenses(Object name, Object value, Object licenses) {
        feature.setRequiredLicenses(String.valueOf(name), String.valueOf(value), (com.zentaria.util.license.LicenseType[]) licenses);
    }

    /** The property's input for a variable, declared with the variable's size. */
    public com.zentaria.model.param.MatrixSpec dependentVariable(Object variable) {
        VariableDataBase var = (VariableDataBase) variable;
        variable(var);
        int[] size = com.zentaria.model.applapi.DataBase.getSize((Enum<?>) var);
        return new com.zentaria.model.param.MatrixSpec(size[0], size.length > 1 ? size[1] : 1, var.descr(), null);
    }
}
