// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.applapi.SDimType;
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
    /**
     * Set while a test adds a feature behind the licence check: the features the plug-in creates
     * as part of it (its default sub-features) are added behind the check with it.
     */
    private boolean behindLicenseCheck;

    public StandInHost(StandInContext context, final Registration registration) {
        this.context = context;
        this.registration = registration;
        this.model = new Appl2Model(context.getModelApplMode());
        context.getModelApplMode().setFactory(new PhysicsFeatureList.Factory() {
            public PhysicsFeature create(String tag, String type, PrimitiveModelEntity parent) {
                Object definition = created != null ? created : registration.create(type, StandInHost.this.context);
                created = null;
                return behindLicenseCheck ? addBehindLicenseCheck(definition, tag, type, parent) : add(definition, tag, type, parent);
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
                || definition instanceof com.zentaria.physics.makers.features.PhysicsFeatureMaker
                || definition instanceof com.zentaria.applapi.b.i) {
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
        PhysicsFeature feature = new PhysicsFeature(tag, type, parent);
        List<com.zentaria.util.license.c> missing = new ArrayList<com.zentaria.util.license.c>();
        if (!licensed(definition, feature, missing)) {
            FlException e = new FlException("No_license_for_feature#" + type);
            e.addParameterPair("License", missing.toString());
            throw e;
        }
        return addBehindLicenseCheck(definition, feature);
    }

    /**
     * For tests alone (through their BehindLicenseCheck, in this package), which start behind the
     * licence check: adds a feature object that the plug-in's registration created to the interface,
     * as the host does once the licence check has passed. No run outside the tests can reach it.
     */
    PhysicsFeature addBehindLicenseCheck(String tag, String type, Object definition) {
        return addBehindLicenseCheck(context.getModelApplMode().feature(), tag, type, definition);
    }

    /** For tests, as above: adds a sub-feature to the feature list of a parent feature. */
    PhysicsFeature addBehindLicenseCheck(PhysicsFeature parent, String tag, String type, Object definition) {
        return addBehindLicenseCheck(parent.feature(), tag, type, definition);
    }

    private PhysicsFeature addBehindLicenseCheck(PhysicsFeatureList features, String tag, String type, Object definition) {
        behindLicenseCheck = true;
        try {
            PhysicsFeature feature = addBehindLicenseCheck(definition, tag, type, features);
            features.add(feature);
            return feature;
        } finally {
            behindLicenseCheck = false;
        }
    }

    private PhysicsFeature addBehindLicenseCheck(final Object definition, String tag, String type, PrimitiveModelEntity parent) {
        return addBehindLicenseCheck(definition, new PhysicsFeature(tag, type, parent));
    }

    private PhysicsFeature addBehindLicenseCheck(final Object definition, final PhysicsFeature feature) {
        feature.setApplfeature(definition instanceof FeatureDefinition ? definition : new ApplFeature() {
            public void update(Object app) {
                declareSettings(definition, feature);
            }
        });
        place(definition, feature);
        declareSettings(definition, feature);
        registerEventHooks(definition, feature);
        if (definition instanceof CircuitDevice) {
            ((CircuitDevice) definition).declareEvents(context, feature);
        } else if (definition instanceof d) {
            ((d) definition).declareEvents(context, feature);
        } else {
            // once created, the feature initializes itself (e.g. creates its default sub-features)
            for (Method method : hooks(definition.getClass())) {
                if (method.getName().equals("postCreateInit") && Arrays.equals(method.getParameterTypes(), new Class<?>[] {PhysicsFeature.class})) {
                    invoke(method, definition, new Object[] {feature});
                }
            }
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
     * take a context and the interface's highest dimension and return the dimensions) answer them,
     * in ascending order; without an answer of its own, those its base classes give their kind.
     */
    public int[] getDimensions(PhysicsFeature feature) {
        Object definition = definitions.get(feature);
        int[] dims = dimensions(definition, hooks(definition.getClass()));
        return dims.length > 0 ? dims : dimensions(definition, baseCallbacks(definition.getClass()));
    }

    /**
     * Places a feature as the host does: on the highest entity dimension it is offered on (the
     * feature list's level when none is); a feature that lists the space dimensions it is
     * available in is refused in any other.
     */
    private void place(Object definition, PhysicsFeature feature) {
        for (Method method : hooks(definition.getClass())) {
            if (method.getReturnType() == SDimType[].class && method.getParameterTypes().length == 0) {
                List<SDimType> supported = Arrays.asList((SDimType[]) invoke(method, definition, new Object[0]));
                if (!supported.isEmpty() && !supported.contains(context.getSDimType())) {
                    FlException e = new FlException("Feature_not_available_in_space_dimension#" + feature.getApplfeatureID());
                    e.addParameterPair("Space_dimension", context.getSDimType().name());
                    throw e;
                }
            }
        }
        definitions.put(feature, definition);
        int[] dims = getDimensions(feature);
        if (dims.length > 0) {
            feature.setEdim(dims[dims.length - 1]);
        }
    }

    /** The callbacks that the stand-in types of a class and of its supertypes declare. */
    private static List<Method> baseCallbacks(Class<?> type) {
        List<Method> found = new ArrayList<Method>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Class<?>> declaring = new ArrayList<Class<?>>(Arrays.asList(c.getInterfaces()));
            declaring.add(0, c);
            for (Class<?> d : declaring) {
                if (!d.getName().startsWith(PLUGIN)) {
                    found.addAll(Arrays.asList(d.getDeclaredMethods()));
                }
            }
        }
        return found;
    }

    /** What the dimension callbacks among the methods answer for the context, in ascending order. */
    private int[] dimensions(Object definition, List<Method> methods) {
        java.util.TreeSet<Integer> dims = new java.util.TreeSet<Integer>();
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getReturnType() == int[].class && types.length == 2 && types[0] != Object.class
                    && types[0].isInstance(context) && types[1] == int.class) {
                for (int dim : (int[]) invoke(method, definition, new Object[] {context, Integer.valueOf(context.getSDimMax())})) {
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
     * object it returns, get the same treatment, for the model in the order of the lists.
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
            runOwnHooks(target, methods, feature, settings, seen, own);
            return;
        }
        // The host's order: the objects that the callbacks list, the declarations first, list by list
        // in the order of each, and the object's own callbacks where it lists itself (first when it does not).
        List<Object> order = new ArrayList<Object>();
        List<Method> lists = new ArrayList<Method>();
        int declarations = 0;
        for (Method method : methods) {
            lists.add(VariableDeclaration[].class.isAssignableFrom(method.getReturnType()) ? declarations++ : lists.size(), method);
        }
        for (Method method : lists) {
            Class<?> result = method.getReturnType();
            Object[] args = arguments(method.getParameterTypes(), feature, null);
            if (args != null && !Arrays.asList(args).contains(model) && !isDisplayHook(result, own) && providesObjects(result)
                    && result != SettingsProvider[].class && !DeclarationProvider[].class.isAssignableFrom(result)) {
                // (the settings and declaration providers a feature lists give its settings, not its variables)
                Object returned = invoke(method, target, args);
                order.addAll(Arrays.asList(returned instanceof Object[] ? (Object[]) returned : new Object[] {returned}));
            }
        }
        boolean listed = false;
        for (Object element : order) {
            listed |= element == target;
        }
        if (!listed) {
            order.add(0, target);
        }
        boolean ownRun = false;
        for (Object element : order) {
            if (element != target) {
                runHooks(element, feature, null, seen);
            } else if (!ownRun) {
                runOwnHooks(target, methods, feature, null, seen, own);
                ownRun = true;
            }
        }
    }

    /** The object's own callbacks: its settings callbacks and the lists they return, or its model and display callbacks. */
    private void runOwnHooks(Object target, List<Method> methods, PhysicsFeature feature, StandInSettings settings,
            IdentityHashMap<Object, Object> seen, boolean own) {
        for (Method method : methods) {
            Object[] args = arguments(method.getParameterTypes(), feature, settings);
            if (args == null) {
                continue;
            }
            Class<?> result = method.getReturnType();
            boolean settingsHook = Arrays.asList(args).contains(settings) && settings != null;
            boolean modelHook = Arrays.asList(args).contains(model) && settings == null;
            boolean displayHook = settings == null && isDisplayHook(result, own);
            if (!settingsHook && !modelHook && !displayHook && (settings == null || !providesObjects(result))) {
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

    /** Whether a callback of the feature's own object returns its display equations. */
    private static boolean isDisplayHook(Class<?> result, boolean own) {
        return own && (bh.class.isAssignableFrom(result) || g.class.isAssignableFrom(result));
    }

    /**
     * Arrays of host types (not enums), plug-in objects and the maker a feature creates
     * (FeatureMakers.Maker) are what the plug-in hands the host to call in turn.
     */
    private static boolean providesObjects(Class<?> result) {
        Class<?> type = result.isArray() ? result.getComponentType() : result;
        return !type.isEnum() && !type.isPrimitive() && type.getName().startsWith("com.zentaria.")
            && (result.isArray() || type.getName().startsWith(PLUGIN) || type == com.zentaria.physics.features.FeatureMakers.Maker.class);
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

    /** What the feature's own licence callbacks (those that take the feature and the list of missing licences) answer. */
    private static boolean licensed(Object definition, PhysicsFeature feature, List<com.zentaria.util.license.c> missing) {
        boolean licensed = true;
        for (Method method : hooks(definition.getClass())) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getReturnType() == boolean.class && Arrays.equals(types, new Class<?>[] {PhysicsFeature.class, List.class})) {
                licensed &= ((Boolean) invoke(method, definition, new Object[] {feature, missing})).booleanValue();
            }
        }
        return licensed;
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
