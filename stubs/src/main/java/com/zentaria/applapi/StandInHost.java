// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.physics.c.d;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part for one physics interface: features of the plug-in's registered types are
 * created through its registration, refused when they ask for a licence (the stand-in holds none),
 * given their settings, and built.
 */
public class StandInHost {

    /** The plug-in's registration: creates the feature object of a type with the host's context. */
    public interface Registration {
        Object create(String type, PhysicsApplication context);
    }

    private final StandInContext context;
    private final Appl2Model model;
    private final Map<PhysicsFeature, Object> definitions = new HashMap<PhysicsFeature, Object>();
    private final Map<PhysicsFeature, List<String>> displayEquations = new HashMap<PhysicsFeature, List<String>>();
    private final StudyFeature study = new StudyFeature() { };
    private final Registration registration;
    /** The object add() already had the registration create, for the interface's feature list to take. */
    private Object created;

    public StandInHost(StandInContext context, final Registration registration) {
        this.context = context;
        this.registration = registration;
        this.model = new Appl2Model(context.getModelApplMode());
        context.getModelApplMode().setFactory(new PhysicsFeatureList.Factory() {
            public PhysicsFeature create(String tag, String type, PrimitiveModelEntity parent) {
                Object definition = created != null ? created : registration.create(type, StandInHost.this.context);
                created = null;
                return add(definition, tag, type, parent);
            }
        });
    }

    public StandInContext getContext() { return context; }

    public Appl2Model getModel() { return model; }

    /** The study the interface is solved in, by analysis name, e.g. "Frequency", "Frequencylinearized" or "Mode". */
    public void setStudy(String study) {
        context.setStudy(StudyAnalysis.of(study).id());
        model.setStudy(StudyAnalysis.of(study));
    }

    /**
     * Adds a feature of a registered type to the interface; a registered interface property (a
     * property maker) becomes the interface's property of that name instead.
     */
    public PhysicsFeature add(String tag, String type) {
        Object definition = registration.create(type, context);
        if (definition instanceof com.zentaria.physics.common.makers.PropertyMaker
                || definition instanceof com.zentaria.physics.makers.features.PhysicsFeatureMaker) {
            return addProperty(type, definition);
        }
        created = definition;
        try {
            return context.getModelApplMode().feature().create(tag, type);
        } finally {
            created = null;
        }
    }

    private PhysicsFeature add(final Object definition, String tag, String type, PrimitiveModelEntity parent) {
        LicenseType[] required = licenseRequirements(definition);
        if (required.length == 0) {
            required = modeLicenseRequirements(definition);
        }
        if (required.length > 0) {
            FlException e = new FlException("No_license_for_feature#" + type);
            e.addParameterPair("License", java.util.Arrays.toString(required));
            throw e;
        }
        return addBehindLicenseCheck(definition, tag, type, parent);
    }

    /**
     * For tests alone (through their BehindLicenseCheck, in this package), which start behind the
     * licence check: adds a feature object that the plug-in's registration created to the interface,
     * as the host does once the licence check has passed. No run outside the tests can reach it.
     */
    PhysicsFeature addBehindLicenseCheck(String tag, String type, Object definition) {
        PhysicsFeatureList features = context.getModelApplMode().feature();
        PhysicsFeature feature = addBehindLicenseCheck(definition, tag, type, features);
        features.add(feature);
        return feature;
    }

    /** For tests, as above: adds a sub-feature to the feature list of a parent feature. */
    PhysicsFeature addBehindLicenseCheck(PhysicsFeature parent, String tag, String type, Object definition) {
        PhysicsFeature feature = addBehindLicenseCheck(definition, tag, type, parent.feature());
        parent.feature().add(feature);
        return feature;
    }

    private PhysicsFeature addBehindLicenseCheck(final Object definition, String tag, String type, PrimitiveModelEntity parent) {
        final PhysicsFeature feature = new PhysicsFeature(tag, type, parent);
        feature.setApplfeature(definition instanceof FeatureDefinition ? definition : new ApplFeature() {
            public void update(Object app) {
                declareSettings(definition, feature);
            }
        });
        definitions.put(feature, definition);
        declareSettings(definition, feature);
        registerEventHooks(definition, feature);
        if (definition instanceof CircuitDevice) {
            ((CircuitDevice) definition).declareEvents(context, feature);
        } else if (definition instanceof d) {
            ((d) definition).declareEvents(context, feature);
        }
        return feature;
    }

    /**
     * Hands the model's event manager to the callbacks that register event hooks for a feature,
     * then runs the post-init hooks they registered, once.
     */
    private void registerEventHooks(Object definition, PhysicsFeature feature) {
        List<Object> before = new ArrayList<Object>(feature.getEventHooks());
        for (Method method : hooks(definition.getClass())) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 3 && types[0] == com.zentaria.model.internal.events.ModelEventManager.class
                    && types[1].isInstance(context) && types[2].isInstance(feature)) {
                invoke(method, definition, new Object[] {context.getModel().events(), context, feature});
            }
        }
        for (Object hook : new ArrayList<Object>(feature.getEventHooks())) {
            if (!before.contains(hook) && hook instanceof com.zentaria.model.internal.events.PostInitEventHook) {
                ((com.zentaria.model.internal.events.PostInitEventHook) hook).doHook();
            }
        }
    }

    /**
     * Adds the feature a plug-in's design item creates when the user links it (with the link
     * constructor choice given), licence-checked as every feature the user adds; its type is the item's name.
     */
    public PhysicsFeature addDesignItem(String tag, com.zentaria.applapi.util.design.DesignItems.FeatureItem item,
            com.zentaria.applapi.util.design.LnkConstrPropContainer container) {
        PhysicsFeatureList features = context.getModelApplMode().feature();
        PhysicsFeature feature = add(item.createFeatureObject(null, container, context), tag, ((Enum<?>) item).name(), features);
        features.add(feature);
        return feature;
    }

    /** Adds an interface property that a plug-in object defines (e.g. the port sweep settings) and declares its settings. */
    public com.zentaria.model.internal.physics.PhysicsProp addProperty(String name, Object definition) {
        com.zentaria.model.internal.physics.PhysicsProp prop = context.addProperty(name);
        definitions.put(prop, definition);
        declareSettings(definition, prop);
        registerEventHooks(definition, prop);
        return prop;
    }

    /**
     * The entity dimensions the host offers a feature on, as its dimension callbacks (those that
     * take a context and the dimension index and return the dimensions) answer them, in ascending order.
     */
    public int[] getDimensions(PhysicsFeature feature) {
        java.util.TreeSet<Integer> dims = new java.util.TreeSet<Integer>();
        Object definition = definitions.get(feature);
        for (Method method : hooks(definition.getClass())) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getReturnType() == int[].class && types.length == 2 && types[0] != Object.class
                    && types[0].isInstance(context) && types[1] == int.class) {
                for (int dim : (int[]) invoke(method, definition, new Object[] {context, Integer.valueOf(0)})) {
                    dims.add(Integer.valueOf(dim));
                }
            }
        }
        int[] result = new int[dims.size()];
        int i = 0;
        for (Integer dim : dims) {
            result[i++] = dim.intValue();
        }
        return result;
    }

    /** The object the registration created for a feature. */
    public Object getDefinition(PhysicsFeature feature) { return definitions.get(feature); }

    private void declareSettings(Object definition, PhysicsFeature feature) {
        if (definition instanceof CircuitDevice) {
            ((CircuitDevice) definition).declareSettings(context, feature);
        } else if (definition instanceof d) {
            ((d) definition).declareSettings(context, feature);
        } else if (definition instanceof com.zentaria.applapi.b.i) {
            StandInSettings.setCurrent(feature);
            ((com.zentaria.applapi.b.i) definition).declareSettings(new StandInSettings(feature), context);
        } else {
            StandInSettings.setCurrent(feature);
            runHooks(definition, feature, new StandInSettings(feature), new IdentityHashMap<Object, Object>());
        }
    }

    /** Builds the interface properties the plug-in defines, then every feature, children after their parent; returns the model. */
    public Appl2Model build() {
        for (PhysicsFeature property : context.getModelApplMode().prop()) {
            if (definitions.containsKey(property)) {
                build(property);
            }
        }
        build(context.getModelApplMode().feature());
        return model;
    }

    private void build(PhysicsFeatureList features) {
        for (PhysicsFeature feature : features) {
            build(feature);
            build(feature.feature());
        }
    }

    /** Builds one feature; a circuit device's component is recorded in the model's component table. */
    public Component build(PhysicsFeature feature) {
        model.setFeature(feature);
        Object definition = definitions.get(feature);
        if (definition instanceof CircuitDevice) {
            return ((CircuitDevice) definition).build(model, context, feature);
        } else if (definition instanceof d) {
            return ((d) definition).build(model, context, feature);
        }
        StandInSettings.setCurrent(feature);
        runHooks(definition, feature, null, new IdentityHashMap<Object, Object>());
        return null;
    }

    /** The display equations each feature's callbacks returned, one equation a line. */
    public List<String> getDisplayEquations(PhysicsFeature feature) {
        List<String> equations = displayEquations.get(feature);
        return equations != null ? equations : new ArrayList<String>();
    }

    /**
     * Calls every host callback the object overrides (the settings callbacks when settings is given,
     * else the model callbacks, and for the feature's own object those that return its display
     * equations), handing in the host's
     * objects for its parameters; the objects that a callback returns in an array, or the plug-in
     * object it returns, get the same treatment.
     */
    private void runHooks(Object target, PhysicsFeature feature, StandInSettings settings, IdentityHashMap<Object, Object> seen) {
        if (target == null || seen.containsKey(target) || sameMakerSeen(target, seen)) {
            return;
        }
        boolean own = seen.isEmpty();
        seen.put(target, target);
        List<Method> methods = hooks(target.getClass());
        if (settings != null) {
            // The settings come first: callbacks that read the feature's settings run after those
            // that do not take the feature.
            List<Method> readers = new ArrayList<Method>();
            for (Method method : methods) {
                if (Arrays.asList(method.getParameterTypes()).contains(PhysicsFeature.class)) {
                    readers.add(method);
                }
            }
            methods.removeAll(readers);
            methods.addAll(readers);
        }
        for (Method method : methods) {
            Object[] args = arguments(method.getParameterTypes(), feature, settings);
            if (args == null) {
                continue;
            }
            Class<?> result = method.getReturnType();
            boolean settingsHook = Arrays.asList(args).contains(settings) && settings != null;
            boolean modelHook = Arrays.asList(args).contains(model) && settings == null;
            boolean displayHook = settings == null && own && (bh.class.isAssignableFrom(result) || g.class.isAssignableFrom(result));
            if (!settingsHook && !modelHook && !displayHook && !providesObjects(result)) {
                continue;
            }
            if (settings == null && result == SettingsProvider[].class) {
                // the settings providers a feature lists give its settings, not its variables
                continue;
            }
            Object returned = invoke(method, target, args);
            if (displayHook) {
                if (returned != null) {
                    List<String> equations = new ArrayList<String>();
                    for (String line : String.valueOf(returned).split("\n")) {
                        equations.add(line);
                    }
                    displayEquations.put(feature, equations);
                }
            } else if (returned instanceof Object[]) {
                for (Object element : (Object[]) returned) {
                    if (settings != null) {
                        declareInput(element, feature);
                    }
                    runHooks(element, feature, settings, seen);
                }
            } else if (returned != null && !settingsHook && !modelHook) {
                runHooks(returned, feature, settings, seen);
            }
        }
    }

    /**
     * Whether an object of the same class with the same state was already handled for the feature:
     * a maker that a feature hands in under two roles (e.g. as a weak contribution and as a variable
     * definer) is one maker, built once.
     */
    private static boolean sameMakerSeen(Object target, IdentityHashMap<Object, Object> seen) {
        for (Object other : seen.keySet()) {
            if (other.getClass() == target.getClass() && sameState(other, target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameState(Object a, Object b) {
        for (Class<?> c = a.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!java.util.Objects.deepEquals(field.get(a), field.get(b))) {
                        return false;
                    }
                } catch (RuntimeException e) {
                    return false;
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A model input a settings callback hands back (a variable or a quantity) is declared in the feature. */
    private static void declareInput(Object input, PhysicsFeature feature) {
        if (input instanceof com.zentaria.applapi.util.VariableInput) {
            ((com.zentaria.applapi.util.VariableInput) input).declare(feature);
        } else if (input instanceof com.zentaria.applapi.util.QuantityInput) {
            ((com.zentaria.applapi.util.QuantityInput) input).declare(feature);
        }
    }

    /** Arrays of host types (not enums) and plug-in objects are what the plug-in hands the host to call in turn. */
    private static boolean providesObjects(Class<?> result) {
        Class<?> type = result.isArray() ? result.getComponentType() : result;
        return !type.isEnum() && !type.isPrimitive() && type.getName().startsWith("com.zentaria.")
            && (result.isArray() || type.getName().startsWith(PLUGIN));
    }

    private Object[] arguments(Class<?>[] types, PhysicsFeature feature, StandInSettings settings) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == Object.class) {
                return null;
            } else if (settings != null && i == 0 && types.length > 1 && type.isInstance(settings) && type.isInstance(context)) {
                // a setup receiver (ApplSetup) that comes before the context: the settings are set up through it
                args[i] = settings;
            } else if (type.isInstance(context)) {
                args[i] = context;
            } else if (type.isInstance(model)) {
                args[i] = model;
            } else if (type.isInstance(feature)) {
                args[i] = feature;
            } else if (settings != null && type.isInstance(settings)) {
                args[i] = settings;
            } else if (type == StudyFeature.class) {
                args[i] = study;
            } else {
                return null;
            }
        }
        return args;
    }

    private static final String PLUGIN = "com.zentaria.maxwell.";

    /** The methods of a class that override a method declared in one of its host supertypes. */
    private static List<Method> hooks(Class<?> type) {
        Map<String, Method> found = new TreeMap<String, Method>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String key = method.getName() + Arrays.toString(method.getParameterTypes());
                if (found.containsKey(key) || Modifier.isStatic(method.getModifiers()) || Modifier.isPrivate(method.getModifiers())
                        || method.isSynthetic() || !overridesHostMethod(c, method)) {
                    continue;
                }
                found.put(key, method);
            }
        }
        return new ArrayList<Method>(found.values());
    }

    /**
     * Marks a callback of a stand-in base type that the base calls itself in its own build
     * sequence, with the host's arguments; the host does not call it again on its own.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
    public @interface CalledByBase {
    }

    private static boolean overridesHostMethod(Class<?> declaring, Method method) {
        List<Class<?>> supertypes = new ArrayList<Class<?>>(Arrays.asList(declaring.getInterfaces()));
        if (declaring.getSuperclass() != null) {
            supertypes.add(declaring.getSuperclass());
        }
        for (int i = 0; i < supertypes.size(); i++) {
            Class<?> supertype = supertypes.get(i);
            if (supertype.getName().startsWith("com.zentaria.") && !supertype.getName().startsWith(PLUGIN)) {
                try {
                    return !supertype.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(CalledByBase.class);
                } catch (NoSuchMethodException e) {
                    // look further up
                }
            }
            supertypes.addAll(Arrays.asList(supertype.getInterfaces()));
            if (supertype.getSuperclass() != null) {
                supertypes.add(supertype.getSuperclass());
            }
        }
        return false;
    }

    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new FlException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new FlException(e);
        }
    }

    /** What the feature's mode-level licence callbacks (those that take the interface) ask for. */
    private LicenseType[] modeLicenseRequirements(Object definition) {
        List<LicenseType> required = new ArrayList<LicenseType>();
        for (Method method : hooks(definition.getClass())) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getReturnType() == LicenseType[].class && types.length == 1 && types[0] != Object.class && types[0].isInstance(context)) {
                LicenseType[] asked = (LicenseType[]) invoke(method, definition, new Object[] {context});
                if (asked != null) {
                    required.addAll(Arrays.asList(asked));
                }
            }
        }
        return required.toArray(new LicenseType[0]);
    }

    private static LicenseType[] licenseRequirements(Object definition) {
        try {
            Method method = definition.getClass().getMethod("licenseRequirements");
            method.setAccessible(true);
            LicenseType[] required = (LicenseType[]) method.invoke(definition);
            return required != null ? required : new LicenseType[0];
        } catch (NoSuchMethodException e) {
            return new LicenseType[0];
        } catch (ReflectiveOperationException e) {
            throw new FlException(e);
        }
    }
}
