// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.VariableSuffix;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.DofVariable;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.SuffixedExpr;
import com.zentaria.applapi.variables.VarExpression;
import com.zentaria.applapi.variables.VariableScope;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.Repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's model facade for one physics interface: it records everything the features define
 * (variables, weak terms, constraints, equations, fields, operators) and answers the queries about
 * the study, the space dimension and the scope from its configuration.
 */
public class Appl2Model {

    public enum VarAssign {
        ACCUMULATE, ADD, CONSTANT, CONSTRAINED, CONTRIBUTE, FIXED, GLOBAL, Global, HARMONIC, Hidden, LOCAL, NO_PLOT, Property, b, e, f, fallback, hidden, perFeature;
    }

    /** The level of a global definition, where a selection would otherwise be. */
    public enum Level {
        GLOBAL;

        public String toString() { return "global"; }
    }

    /** One recorded item: a variable definition, weak term, constraint, equation, field or operator. */
    public static class Entry {
        private final String kind;
        private final String name;
        private final String expression;
        private final String detail;
        private final Object selection;
        private final VariableInfo info;
        private final List<String> flags;

        public Entry(String kind, String name, String expression, String detail, Object selection, VariableInfo info, List<String> flags) {
            this.kind = kind;
            this.name = name;
            this.expression = expression;
            this.detail = detail;
            this.selection = selection;
            this.info = info;
            this.flags = flags == null ? Collections.<String>emptyList() : flags;
        }

        public String getKind() { return kind; }
        public String getName() { return name; }
        public String getExpression() { return expression; }
        /** The test expression of a constraint, the states of an equation, the frame of a frame variable. */
        public String getDetail() { return detail; }
        public Object getSelection() { return selection; }
        public String getLevel() { return levelOf(selection); }
        public VariableInfo getInfo() { return info; }
        public String getGroup() { return info == null ? null : info.getGroup(); }
        public List<String> getFlags() { return flags; }
        public boolean hasFlag(String flag) { return flags.contains(flag); }

        public String toString() {
            StringBuilder sb = new StringBuilder(kind).append(' ');
            if (name != null) {
                sb.append(name);
                if (expression != null) {
                    sb.append(" = ");
                }
            }
            if (expression != null) {
                sb.append(expression);
            }
            if (detail != null) {
                sb.append(" [").append(detail).append(']');
            }
            sb.append(" on ").append(getLevel());
            if (info != null) {
                sb.append(" (").append(info).append(')');
            }
            if (!flags.isEmpty()) {
                sb.append(' ').append(flags);
            }
            return sb.toString();
        }
    }

    /** The global equations of one group, with the states they solve for. */
    public class GlobalEquations {
        private final String name;
        private final List<String> states = new ArrayList<String>();

        GlobalEquations(String name) {
            this.name = name;
        }

        public GlobalEquations state(Object state) {
            states.add(String.valueOf(state));
            return this;
        }

        public String getName() { return name; }
        public List<String> getStates() { return states; }
        public String toString() { return name; }
    }

    /** Receiver of scalar degrees of freedom on the extra mesh. */
    public class Dofs {
        private final String kind;

        Dofs(String kind) {
            this.kind = kind;
        }

        public Dofs addScalarVariable(Object name, Object init, Object level, VariableInfo info) {
            record(fields, new Entry(kind, nameOf(name), init == null ? null : String.valueOf(init), null, level, copy(info), null));
            return this;
        }
    }

    /** Matrix-valued variables, such as the S-parameter matrix. */
    public class MatrixVariables {
        public MatrixVariables defineMatrix(Object name, Object elementNames, Object values, Object selection, VariableInfo info) {
            record(definitions, new Entry("matrix", nameOf(name), text(values), text(elementNames), selection, copy(info), null));
            return this;
        }
    }

    /** Function names an operator makes available. */
    public class Functions {
        public Functions addFunctions(Object name, Object scope) {
            record(operators, new Entry("function", nameOf(name), null, text(scope), Level.GLOBAL, null, null));
            return this;
        }
    }

    /** The circuit components the devices built, by feature tag. */
    public static class Components {
        private final Map<String, Component> byFeature = new LinkedHashMap<String, Component>();
        private Repository repository;

        public Component getComponent(PhysicsFeature feature) { return byFeature.get(feature.tag()); }
        public void setComponent(PhysicsFeature feature, Component component) { byFeature.put(feature.tag(), component); }
        public Map<String, Component> getComponents() { return byFeature; }
        public Repository getRepository() { return repository; }
        public void setRepository(Repository repository) { this.repository = repository; }
    }

    /** Looks up fields and variables by name. */
    public class VariableTable implements VariableScope {
        public DependentVariable lookup(Object name, Object context) {
            return new DependentVariable(j(), scoped(name));
        }
    }

    /** Group categories for the variables of the interface. */
    public class VariableData implements IVariableData {
        public void addGroupCategory(Object parent, Object name, Object description) {
            record(groupCategories, new Entry("group category", nameOf(name), text(description), parent == null ? null : text(parent), Level.GLOBAL, null, null));
        }

        public void updateVariables(Object a0, Object a1) { }
    }

    /** A variable name suffix; the text is empty unless set. */
    public static class Suffix implements VariableSuffix {
        private final String text;

        public Suffix(String text) {
            this.text = text;
        }

        public String toString() { return text; }
    }

    private String scope = "";
    private int sdim = 3;
    private SDimType sdimType = SDimType.THREED;
    private FrameType frameType = FrameType.spatial;
    private final List<AnalysisID> studies = new ArrayList<AnalysisID>(Collections.<AnalysisID>singletonList(ComAnalysisID.Stationary));
    private Physics physics;
    private PhysicsFeature feature;
    private StudyFeature studyFeature;
    private Object spaceDimCache;

    private final List<Entry> entries = new ArrayList<Entry>();
    private final List<Entry> definitions = new ArrayList<Entry>();
    private final List<Entry> weakTerms = new ArrayList<Entry>();
    private final List<Entry> constraints = new ArrayList<Entry>();
    private final List<Entry> equations = new ArrayList<Entry>();
    private final List<Entry> fields = new ArrayList<Entry>();
    private final List<Entry> operators = new ArrayList<Entry>();
    private final List<Entry> groupCategories = new ArrayList<Entry>();
    private final List<Ode> odes = new ArrayList<Ode>();
    private final List<Init> inits = new ArrayList<Init>();
    private final List<String> fieldNames = new ArrayList<String>();
    private final Components components = new Components();
    private Init init;

    public Appl2Model() {}

    /** A model for the interface: scope from its tag, space dimension from its own dimension. */
    public Appl2Model(Physics physics) {
        this.physics = physics;
        this.scope = physics.scopeDot();
        setSpaceDimension(physics.getEdim());
    }

    // --- configuration

    public void setScope(String scope) { this.scope = scope == null ? "" : scope; }

    public void setSpaceDimension(int sdim) {
        this.sdim = sdim;
        this.sdimType = sdim == 3 ? SDimType.THREED : sdimType == SDimType.AXI2D ? SDimType.AXI2D : SDimType.TWOD;
    }

    public void setSDimType(SDimType type) {
        this.sdimType = type;
        this.sdim = type.getNSDims();
    }

    public void setFrameType(FrameType frameType) { this.frameType = frameType; }

    /** The analysis type of the study, e.g. ComAnalysisID.Frequency. */
    public void setStudy(AnalysisID study) {
        studies.clear();
        studies.add(study);
    }

    /** Several analysis types at once, e.g. a mode analysis that is also a frequency study. */
    public void setStudies(AnalysisID[] ids) {
        studies.clear();
        studies.addAll(Arrays.asList(ids));
    }

    public void setPhysics(Physics physics) { this.physics = physics; }
    public void setFeature(PhysicsFeature feature) { this.feature = feature; }
    public void setStudyFeature(StudyFeature studyFeature) { this.studyFeature = studyFeature; }

    public int getSpaceDimension() { return sdim; }
    public List<AnalysisID> getStudies() { return studies; }
    public PhysicsFeature getFeature() { return feature; }

    // --- read-back

    /** Every recorded item in the order the plug-in made it. */
    public List<Entry> getEntries() { return entries; }

    /** Variable name to expression text, in definition order; a name defined twice keeps the last. */
    public Map<String, String> getDefinitions() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Entry e : definitions) {
            map.put(e.getName(), e.getExpression());
        }
        return map;
    }

    public List<Entry> getDefinitionEntries() { return definitions; }

    /** The last definition of the name (scoped as recorded), or null. */
    public Entry getDefinition(String name) {
        for (int i = definitions.size() - 1; i >= 0; i--) {
            if (definitions.get(i).getName().equals(name)) {
                return definitions.get(i);
            }
        }
        return null;
    }

    public List<Entry> getWeakTerms() { return weakTerms; }
    public List<Entry> getConstraints() { return constraints; }
    public List<Entry> getEquations() { return equations; }
    public List<Entry> getFields() { return fields; }
    public List<Entry> getOperators() { return operators; }
    public List<Entry> getGroupCategories() { return groupCategories; }
    public List<Ode> getOdes() { return odes; }
    public List<Init> getInits() { return inits; }
    public Components getComponentTable() { return components; }

    // --- helpers

    private void record(List<Entry> list, Entry e) {
        list.add(e);
        entries.add(e);
    }

    static String nameOf(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof String) {
            return (String) v;
        }
        if (v instanceof VariableDataBase) {
            return ((VariableDataBase) v).name();
        }
        if (v instanceof PhysicalConstantID) {
            String n = ((PhysicalConstantID) v).varName();
            return n != null ? n : ((PhysicalConstantID) v).name();
        }
        if (v instanceof IPhysicalQuantity) {
            return ((IPhysicalQuantity) v).fieldName();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Expression) {
            return ((Expression) v).getName();
        }
        return text(v);
    }

    /** The text of an expression or other object; objects without their own toString give their name. */
    /** Records an element the host adds for a feature (e.g. an infinite element) with its settings. */
    public void addElement(String type, String settings, Object selection) {
        record(operators, new Entry("element", type, settings, null, selection, null, null));
    }

    public static String text(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Object[]) {
            return Arrays.deepToString((Object[]) v);
        }
        if (v instanceof int[]) {
            return Arrays.toString((int[]) v);
        }
        try {
            if (v.getClass().getMethod("toString").getDeclaringClass() == Object.class) {
                for (String m : new String[] {"getName", "name"}) {
                    try {
                        Object n = v.getClass().getMethod(m).invoke(v);
                        if (n instanceof String) {
                            return (String) n;
                        }
                    } catch (NoSuchMethodException ignored) {
                        // try the next one
                    }
                }
            }
        } catch (Exception ignored) {
            // fall back to toString
        }
        return String.valueOf(v);
    }

    /** Names of variables (database constants, plain names) get the interface scope; constants, quantities and built objects keep theirs. */
    String scoped(Object v) {
        String n = nameOf(v);
        if (v instanceof com.zentaria.applapi.util.NamedVariable) {
            return scoped(((com.zentaria.applapi.util.NamedVariable) v).getName());
        }
        if (v instanceof com.zentaria.applapi.util.VariableSpec) {
            return scoped(n);
        }
        if (v instanceof PhysicalConstantID || v instanceof IPhysicalQuantity || !(v instanceof String || v instanceof Enum)) {
            return n;
        }
        if (n.startsWith(scope) || n.indexOf('.') >= 0) {
            return n;
        }
        return scope + n;
    }

    static String levelOf(Object sel) {
        if (sel == null || sel instanceof Level) {
            return "global";
        }
        if (sel instanceof PhysicsFeature) {
            return "feature " + ((PhysicsFeature) sel).tag();
        }
        if (sel instanceof LocalSelection) {
            LocalSelection s = (LocalSelection) sel;
            return "dim " + s.dimension() + " " + Arrays.toString(s.entities());
        }
        return text(sel);
    }

    private static VariableInfo copy(VariableInfo info) {
        return info == null ? null : info.copy();
    }

    private static VariableInfo infoOf(Object how) {
        if (how instanceof VariableInfo) {
            return ((VariableInfo) how).copy();
        }
        if (how instanceof VariableInfo[]) {
            for (VariableInfo info : (VariableInfo[]) how) {
                if (info != null) {
                    return info.copy();
                }
            }
        }
        return null;
    }

    private static List<String> flagsOf(Object how) {
        List<String> flags = new ArrayList<String>();
        if (how instanceof VarAssign[]) {
            for (VarAssign a : (VarAssign[]) how) {
                flags.add(a.name());
            }
        } else if (how instanceof boolean[]) {
            for (boolean b : (boolean[]) how) {
                flags.add(String.valueOf(b));
            }
        }
        return flags;
    }

    /** A selection argument that is a text is a name suffix of a global variable. */
    private static String suffixOf(Object sel) {
        return sel instanceof String ? (String) sel : "";
    }

    private static Object levelArg(Object sel) {
        return sel instanceof String ? Level.GLOBAL : sel;
    }

    private String defineName(Object name, String suffix, Object expr, Object sel, Object how, String detail) {
        String n = scoped(name) + suffix;
        record(definitions, new Entry("variable", n, text(expr), detail, sel, infoOf(how), flagsOf(how)));
        return n;
    }

    private String defineAt(Object name, Object expr, Object sel, Object how) {
        return defineName(name, suffixOf(sel), expr, levelArg(sel), how, null);
    }

    private String defineWithSuffix(Object name, Object suffix, Object expr, Object sel, Object how) {
        return defineName(name, suffix == null ? "" : String.valueOf(suffix), expr, sel, how, null);
    }

    private void weak(Object expr, Object sel, Object how) {
        boolean plain = how == null || how instanceof VariableInfo || how instanceof boolean[] || how instanceof VarAssign[];
        record(weakTerms, new Entry("weak", null, text(expr), plain ? null : text(how), sel, infoOf(how), flagsOf(how)));
    }

    private void constraint(Object expr, Object test, Object sel, Object how) {
        VariableInfo info = infoOf(how);
        String name = info != null && info.getShape() != null ? nameOf(info.getShape()) : null;
        record(constraints, new Entry("constraint", name, text(expr), test == null ? null : text(test), sel, info, flagsOf(how)));
    }

    private void field(String kind, Object var, Object sel, Object how) {
        String n = nameOf(var);
        if (!fieldNames.contains(n)) {
            fieldNames.add(n);
        }
        record(fields, new Entry(kind, n, null, null, sel, infoOf(how), flagsOf(how)));
    }

    private String operator(String kind, Object name, Object frame, Object dim, Object flag) {
        String n = nameOf(name);
        record(operators, new Entry(kind, n, null, "frame " + frame + ", dim " + dim + ", " + flag, Level.GLOBAL, null, null));
        return n;
    }

    /** The feature's value of an input: one text, or the component texts of a vector; null if it has no such input. */
    private static Object valueOf(Object input, PhysicsFeature f) {
        if (f == null) {
            return null;
        }
        String[] value = f.getStringArray(nameOf(input));
        if (value == null) {
            return null;
        }
        return value.length == 1 ? (Object) value[0] : value;
    }

    /**
     * The feature's value of the input, or a reference to the scoped variable if it has none; a
     * quantity input the user left unset reads the interface's field of that quantity, where the
     * interface has one (e.g. E of a wave interface).
     */
    private Object input(Object input, PhysicsFeature f) {
        String n = nameOf(input);
        if (f != null && !f.isSet(n) && f.getApplmode() != null && Arrays.asList(f.getApplmode().getFieldNames()).contains(n)
                && isQuantityField(n)) {
            return n;
        }
        Object value = valueOf(input, f);
        return value != null ? value : scoped(input);
    }

    private static boolean isQuantityField(String name) {
        for (PhysicalQuantityID id : PhysicalQuantityID.values()) {
            if (id.fieldName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private Object defineInput(Object input, PhysicsFeature f, Object how) {
        Object value = input(input, f);
        defineName(input, "", value instanceof String[] ? new Expression(value) : value, f == null ? null : f.selection(), how, "input of " + (f == null ? "?" : f.tag()));
        return value;
    }

    /** Whether the study is the one the id names, under whichever of its spellings. */
    private boolean isStudy(AnalysisID id) {
        for (AnalysisID study : studies) {
            if (study.id().equals(id.id())) {
                return true;
            }
        }
        return false;
    }

    private boolean anyStudy(AnalysisID[] ids) {
        for (AnalysisID id : ids) {
            if (isStudy(id)) {
                return true;
            }
        }
        return false;
    }

    private int edim() {
        return feature != null ? feature.getEdim() : sdim;
    }

    // --- the obfuscated part of the interface

    public boolean a(AnalysisID[] ids) { return anyStudy(ids); }
    public VariableInfo a(int dim) { return new VariableInfo("shape").dimension(dim); }
    public k a(Object name) { return new k(scoped(name)); }

    public h a(IPhysicalQuantity quantity, String[] components) { return new h(j(), nameOf(quantity)); }
    public VariableInfo a(int dim, Object frame) { return new VariableInfo("shape").dimension(dim).frame(frame); }
    public k a(Object name, Frame frame) { return new k(frame, scoped(name)); }
    public h a(Object input, PhysicsFeature feature) { return new h(input(input, feature)); }

    public void a(k term, Object selection, boolean[] flags) { weak(term, selection, flags); }
    public void a(k term, Object selection, VariableInfo info) { weak(term, selection, info); }
    public void a(h field, Object selection, VariableInfo info) { field("dependent variable", field, selection, info); }
    public k a(Object name, k expr, VarAssign[] flags) { return new k(defineAt(name, expr, Level.GLOBAL, flags)); }
    public k a(Object name, k expr, VariableInfo info) { return new k(defineAt(name, expr, Level.GLOBAL, info)); }
    public void a(com.zentaria.physics.c.a variable, PhysicsFeature feature, VariableInfo info) { field("device variable", variable, feature, info); }
    public k a(Object name, String suffix, Object level) { return new k(scoped(name) + suffix); }
    public k a(String input, PhysicsFeature feature, VariableInfo info) { return new k(defineInput(input, feature, info)); }

    public k a(Object name, k expr, Object selection, VariableInfo info) { return new k(defineAt(name, expr, selection, info)); }
    public k a(Object name, k expr, Object selection, VarAssign[] flags) { return new k(defineAt(name, expr, selection, flags)); }
    /** The input defined as a variable in the frame (e.g. a material property), read as that variable. */
    public k a(Object input, PhysicsFeature feature, Frame frame, VariableInfo info) {
        defineInput(input, feature, info);
        return new k(frame, scoped(input));
    }
    public k a(Object input, PhysicsFeature feature, Frame frame, boolean flag) { return new k(frame, input(input, feature)); }

    public k a(Object name, k expr, Object selection, Frame frame, VariableInfo info) {
        return new k(frame, defineName(name, suffixOf(selection), expr, levelArg(selection), info, "frame " + frame));
    }

    public void b(k expr, Object selection, VariableInfo info) { constraint(expr, null, selection, info); }
    public k b(Object name, PhysicsFeature feature, VarAssign[] flags) { return new k(defineInput(name, feature, flags)); }

    /** The entity dimension of the feature being built. */
    public int e() { return edim(); }
    public VariableInfo f() { return new VariableInfo(); }
    public FrameType i() { return frameType; }
    public ap j() { return new ap(sdimType, frameType); }
    public ap[] k() { return new ap[] {j()}; }
    public Appl2Model m() { return this; }
    public Level n() { return Level.GLOBAL; }
    public StudyFeature o() { return studyFeature; }
    public String r() { return scope; }

    // --- weak terms, constraints, equations

    public void addConstraint(Object expr, Object selection, Object info) { constraint(expr, null, selection, info); }
    public void addConstraint(Object expr, Object test, Object selection, Object info) { constraint(expr, test, selection, info); }
    public void addContribution(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }
    public void addEquation(Object expr, Object selection) {
        record(equations, new Entry("equation", null, text(expr), null, selection, null, null));
    }
    public void addTerm(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }
    public void addWeak(Object expr, Object selection) { weak(expr, selection, null); }
    public void addWeak(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }
    public void addWeakContribution(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }
    public void addWeakExpression(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }
    public void addWeakForm(Object expr, Object selection, Object flags) { weak(expr, selection, flags); }

    private static String join(Object[] names) {
        return names == null ? null : Arrays.asList(names).toString();
    }

    private static String joinAll(List<?> items) {
        List<String> texts = new ArrayList<String>();
        if (items != null) {
            for (Object item : items) {
                texts.add(text(item));
            }
        }
        return texts.toString();
    }

    public void addOde(Object name, String[] states, List<?> eqs) {
        Ode ode = new Ode(nameOf(name), false);
        ode.setEquations(states, eqs);
        odes.add(ode);
        record(equations, new Entry("ode", ode.getName(), joinAll(eqs), join(states), Level.GLOBAL, null, null));
    }

    public void addGlobalEquation(DofVariable dof, String[] states, List<?> eqs) {
        record(equations, new Entry("global equation", nameOf(dof), joinAll(eqs), join(states), Level.GLOBAL, null, null));
    }

    public void addGlobalEquations(Object group, String[] states, List<?> eqs) {
        record(equations, new Entry("global equations", nameOf(group), joinAll(eqs), join(states), Level.GLOBAL, null, null));
    }

    public GlobalEquations globalEquations(String name, boolean flag) { return new GlobalEquations(name); }

    public Ode createOde(String name, boolean hidden) {
        Ode ode = new Ode(name, hidden);
        odes.add(ode);
        return ode;
    }

    public Ode getOde(String name, boolean hidden) {
        for (Ode ode : odes) {
            if (ode.getName().equals(name)) {
                return ode;
            }
        }
        return createOde(name, hidden);
    }

    public String odeName(Object name, boolean flag) { return nameOf(name) + "_ode"; }

    public void setOdeEquations(Ode ode, String[] states, List<?> eqs) {
        ode.setEquations(states, eqs);
        record(equations, new Entry("ode", ode.getName(), joinAll(eqs), join(states), Level.GLOBAL, null, null));
    }

    public void setInitialValues(Ode ode, String[] states, List<?> values) {
        ode.setInitialValues(states, values);
        record(equations, new Entry("initial values", ode.getName(), joinAll(values), join(states), Level.GLOBAL, null, null));
    }

    public Init createInit() {
        Init created = new Init();
        inits.add(created);
        return created;
    }

    public Init getInit() {
        if (init == null) {
            init = createInit();
        }
        return init;
    }

    public Init init() { return getInit(); }

    // --- fields and dependent variables

    public void addDependentVariable(Object variable, Object selection, Object info) { field("dependent variable", variable, selection, info); }
    public void defineDependentVariable(Object variable, Object selection, Object info) { field("dependent variable", variable, selection, info); }
    public void addField(Object variable, Object selection, Object info) { field("field", variable, selection, info); }
    public void addShape(Object variable, Object selection, Object info) { field("shape", variable, selection, info); }
    public void addVariable(Object variable, Object selection, Object info) { field("variable", variable, selection, info); }
    /** The feature's input of that name, defined on its selection. */
    public void addVariable(String input, PhysicsFeature feature, VariableInfo info) { defineInput(input, feature, info); }
    public void registerVariable(Object variable, Object selection, Object info) { field("variable", variable, selection, info); }
    public void describeVariable(Object variable, Object selection, Object info) { field("description", variable, selection, info); }

    public FieldVariable createDof(Object name, Object flag) {
        String n = scoped(name);
        record(fields, new Entry("dof", n, null, null, Level.GLOBAL, null, null));
        return new FieldVariable(j(), n);
    }

    public Dofs xmesh() { return new Dofs("dof"); }
    public Dofs shapes() { return new Dofs("dof"); }
    public Dofs dependentVariables() { return new Dofs("dof"); }

    public DependentVariable dependentVariable(Object quantity) { return new DependentVariable(j(), nameOf(quantity)); }
    public DependentVariable dependentVariable(Object quantity, Object components) { return new DependentVariable(j(), nameOf(quantity)); }
    public FieldVariable field(Object quantity) { return new FieldVariable(j(), nameOf(quantity)); }
    public com.zentaria.applapi.variables.FieldExpression fieldVariable(Object quantity, Object components) { return new com.zentaria.applapi.variables.FieldExpression(j(), nameOf(quantity)); }
    public FieldVariable getField(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public FieldVariable getDependentVariable(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public Expr getDependentVar(Object quantity, Object components) { return new Expr(j(), null, nameOf(quantity)); }
    public FieldVariable findField(Object name, Object feature) { return new FieldVariable(j(), scoped(name)); }
    public FieldVariable getQuantity(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public Expr getQuantity(Object quantity) { return new Expr(nameOf(quantity)); }
    public FieldVariable quantity(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public FieldVariable quantityById(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public FieldVariable quantityVariable(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }
    public Expr quantityVariable(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public FieldVariable quantityVariableById(Object quantity, Object components) { return new FieldVariable(j(), nameOf(quantity)); }

    /** The shape function of a field, by its key. */
    public String shape(Object key) { return nameOf(key); }
    public String shapeFunction(Object key) { return nameOf(key); }

    public int getFieldIndex(Object name) {
        String n = nameOf(name);
        if (!fieldNames.contains(n)) {
            fieldNames.add(n);
        }
        return fieldNames.indexOf(n);
    }

    public int getDefaultFieldIndex() { return 0; }

    public VariableInfo getFieldInfo(int index) {
        return VariableInfo.shape(index < fieldNames.size() ? fieldNames.get(index) : null, feature);
    }

    public VariableInfo dependentVariableInfo(Object scope) { return new VariableInfo("shape"); }
    public Level dependentVariableScope() { return Level.GLOBAL; }

    // --- variable definitions

    public Expr addFrameVariable(Object name, Object expr, Object selection, Object frame, Object info) {
        return new Expr(frame, defineName(name, suffixOf(selection), expr, levelArg(selection), info, "frame " + frame));
    }

    public Expr addVariable(Object name, String suffix, Object expr, Object selection, Object infos) { return new Expr(defineWithSuffix(name, suffix, expr, selection, infos)); }
    public void assign(Object name, Object expr, Object selection, Object flags) { defineAt(name, expr, selection, flags); }
    public void assignSuffixed(Object name, Object expr, String suffix, Object flags) { defineWithSuffix(name, suffix, expr, Level.GLOBAL, flags); }
    public Expr assignVar(Object name, Object expr, Object selection, Object flags) { return new Expr(defineAt(name, expr, selection, flags)); }
    /** A variable assigned its own name (a reference to an existing variable, such as a device's current) defines nothing; the reference is returned. */
    public Expr assignVariable(Object name, Object expr, Object selectionOrFlags) {
        if (scoped(name).equals(text(expr))) {
            return new Expr(scoped(name));
        }
        return new Expr(defineAt(name, expr, selectionOrFlags instanceof VarAssign[] ? Level.GLOBAL : selectionOrFlags, selectionOrFlags));
    }
    public void assignVariable(Object name, Object expr, Object selection, Object flags) { defineAt(name, expr, selection, flags); }
    /** A value with a suffix (SuffixedExpr) defines the name with that suffix, e.g. E0_1. */
    public Expr define(Object name, Object expr, Object selection, Object info) {
        if (expr instanceof SuffixedExpr) {
            return define(name, ((SuffixedExpr) expr).getSuffix(), expr, selection, info);
        }
        return new Expr(defineAt(name, expr, selection, info));
    }
    public Expr define(Object name, String suffix, Object expr, Object selection, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, selection, info)); }
    public Expr defineAssigned(Object name, Object expr, Object selection, Object flags) { return new Expr(defineAt(name, expr, selection, flags)); }
    public void defineGlobal(Object name, Object expr, Object info) {
        if (expr instanceof Level) {
            field("declared variable", name, expr, info);
        } else {
            defineAt(name, expr, Level.GLOBAL, info);
        }
    }
    public Expr defineGlobal(Object name, String suffix, Object expr, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, Level.GLOBAL, info)); }
    public Expr defineGlobalVar(Object name, String suffix, Object expr, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, Level.GLOBAL, info)); }
    public void defineGlobalVariable(Object name, Object expr, Object info) { defineAt(name, expr, Level.GLOBAL, info); }
    public Expr defineGlobalVariable(Object name, String suffix, Object expr, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, Level.GLOBAL, info)); }
    public void defineLayerVariable(Object name, String layer, Object expr, Object selection, Object infos) { defineWithSuffix(name, layer, expr, selection, infos); }
    public Expr defineOnSelection(Object name, Object expr, Object selection, Object info) { return new Expr(defineAt(name, expr, selection, info)); }
    public void defineScopedVar(Object name, String suffix, Object expr, Object info) { defineWithSuffix(name, suffix, expr, Level.GLOBAL, info); }
    public Expr defineSuffixed(Object name, String suffix, Object expr, Object selection, Object infos) { return new Expr(defineWithSuffix(name, suffix, expr, selection, infos)); }
    public void defineSuffixedVariable(Object name, String suffix, Object expr, Object info) { defineWithSuffix(name, suffix, expr, Level.GLOBAL, info); }
    public Expr defineVar(Object name, Object expr, Object selection, Object how) { return new Expr(defineAt(name, expr, selection, how)); }
    public Expr defineVar(Object name, String suffix, Object expr, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, Level.GLOBAL, info)); }
    public Expr defineVar(Object name, String suffix, Object expr, Object selection, Object infos) { return new Expr(defineWithSuffix(name, suffix, expr, selection, infos)); }
    public void defineVariable(String input, PhysicsFeature feature, VariableInfo info) { defineInput(input, feature, info); }
    public Expr defineVariable(Object name, Object expr, Object selection, Object info) { return new Expr(defineAt(name, expr, selection, info)); }
    public Expr defineVariable(Object name, String suffix, Object expr, Object info) { return new Expr(defineWithSuffix(name, suffix, expr, Level.GLOBAL, info)); }
    public Expr defineVariable(Object name, String suffix, Object expr, Object selection, Object infos) { return new Expr(defineWithSuffix(name, suffix, expr, selection, infos)); }
    public void defineVariableOnSelection(Object name, Object expr, Object selection, Object info) { defineAt(name, expr, selection, info); }

    public VarExpression createVariable(Object name, String suffix, Object selection) { return new VarExpression(scoped(name) + suffix); }
    public Expr declareVariable(Object name, String suffix, Object level) {
        String n = scoped(name) + suffix;
        record(fields, new Entry("declared variable", n, null, null, level, null, null));
        return new Expr(n);
    }

    // --- values of feature inputs, parameters and material properties

    public void declarePropertyVar(Object input, PhysicsFeature feature, Object info) { defineInput(input, feature, info); }
    public Expr defineFromFeature(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr defineFromMaterial(Object input, PhysicsFeature feature, Object flags) { return new Expr(defineInput(input, feature, flags)); }
    public void defineFromParameter(Object input, PhysicsFeature feature, Object info) { defineInput(input, feature, info); }
    public void defineInputVariable(Object input, PhysicsFeature feature, Object info) { defineInput(input, feature, info); }
    public Expr defineMaterialProperty(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr defineParameter(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public void defineParameterVariable(Object input, PhysicsFeature feature, Object info) { defineInput(input, feature, info); }
    public Expr registerFeatureVariable(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr getParameterVariable(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr materialVar(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr materialExpression(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }
    public Expr materialProperty(Object input, PhysicsFeature feature, Object info) { return new Expr(defineInput(input, feature, info)); }

    public Expr featureExpr(Object input, PhysicsFeature feature, Object frame, Object info) {
        return new Expr(frame, defineInput(input, feature, info));
    }

    public Expr specExpr(Object spec, PhysicsFeature feature, Object frame, Object info) {
        return new Expr(frame, defineInput(spec, feature, info));
    }

    public Expr quantityExpr(Object spec, PhysicsFeature feature, Object frame, boolean flag) { return new Expr(frame, input(spec, feature)); }
    public VarExpression expression(Object input, PhysicsFeature feature) { return new VarExpression(input(input, feature)); }
    public Expr featureExpression(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr featureInput(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr featureProperty(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr featureValue(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr featureVar(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr featureVariable(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getFeatureExpression(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getFeatureInput(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getFeatureQuantity(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getFieldVar(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getParamVar(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getParameter(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr getTypedExpression(Object input, PhysicsFeature feature, Object type) { return new Expr(input(input, feature)); }
    public Expr globalExpression(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr paramExpr(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr paramRef(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr parameter(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr property(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr resolve(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public Expr resolveParameter(Object input, PhysicsFeature feature) { return new Expr(input(input, feature)); }
    public FieldVariable getVariable(Object name, PhysicsFeature feature) { return new FieldVariable(j(), scoped(name)); }

    // --- references to variables

    public Expr apiVar(Object name) { return new Expr(scoped(name)); }
    public Expr apiVarRef(Object name) { return new Expr(scoped(name)); }
    public Expr apiVariable(Object name) { return new Expr(scoped(name)); }
    public Expr constant(Object name) { return new Expr(nameOf(name)); }
    public Expr constantRef(Object name) { return new Expr(nameOf(name)); }
    public Expr getApiVar(Object name) { return new Expr(scoped(name)); }
    public Expr getConstant(Object name) { return new Expr(nameOf(name)); }
    public Expr getExpression(Object name) { return new Expr(scoped(name)); }
    public Expr getPhysicsVar(Object name) { return new Expr(scoped(name)); }
    public Expr getVar(Object name) { return new Expr(scoped(name)); }
    public Expr getVariable(Object name) { return new Expr(scoped(name)); }
    public Expr getVariable(Object name, Object frame) { return new Expr(frame, scoped(name)); }
    public Expr physicsVariable(Object name) { return new Expr(scoped(name)); }
    public Expr var(Object name) { return new Expr(scoped(name)); }
    public Expr varRef(Object name) { return new Expr(scoped(name)); }
    public Expr variable(Object name) { return new Expr(scoped(name)); }
    /** The coordinates of the frame, e.g. {x,y,z}. */
    public Expr frameVariable() { return new Expr(j(), null, j().getCoordNames()); }

    public Expr getFeatureVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr getGlobalVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr getScopedVar(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr getScopedVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr getSuffixedVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr layerVariable(Object name, String layer, Object level) { return new Expr(scoped(name) + layer); }
    public Expr scopedVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr suffixedRef(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr suffixedVariable(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }
    public Expr varRef(Object name, String suffix, Object level) { return new Expr(scoped(name) + suffix); }

    // --- variable info

    public VariableInfo baseVariableInfo() { return new VariableInfo(); }
    public VariableInfo createVariableInfo() { return new VariableInfo(); }
    public VariableInfo createVariableInfo(Object kind) { return kind == null ? new VariableInfo() : new VariableInfo(String.valueOf(kind)); }
    public VariableInfo getVariableGroups() { return new VariableInfo(); }
    public VariableInfo newInfo() { return new VariableInfo(); }
    public VariableInfo newVarInfo() { return new VariableInfo(); }
    public VariableInfo newVariableInfo() { return new VariableInfo(); }
    public VariableInfo varInfo() { return new VariableInfo(); }
    public VariableInfo variableInfo() { return new VariableInfo(); }
    public String getVariableType() { return "variable"; }
    public String getExpressionType() { return "expression"; }

    // --- operators

    public String addIntegrationOperator(Object name, Object frame, int dim, boolean flag) { return operator("integration", name, frame, dim, flag); }
    /** An operator over the domains of the feature being built, on its entity dimension. */
    public String createDomainOperator(Object name, Object frame, boolean flag) { return operator("domain", name, frame, edim(), flag); }

    public String createExtrusionOperator(Object name, Object frame, String[] coordinates, boolean flag, String method) {
        String n = nameOf(name);
        record(operators, new Entry("extrusion", n, join(coordinates), "frame " + frame + ", " + flag + ", " + method, Level.GLOBAL, null, null));
        return n;
    }

    /** An integration operator over the feature being built, on its entity dimension; the int is the frame's index (getFrameIndex). */
    public String createIntegrationOp(Object name, Object frame, int frameIndex, boolean flag) { return operator("integration", name, frame, edim(), flag); }
    public String createIntegrationOperator(Object name, Object frame, int dim, boolean flag) { return operator("integration", name, frame, dim, flag); }
    public String createOperator(Object name, Object frame, int dim, boolean flag) { return operator("operator", name, frame, dim, flag); }
    public String createOperatorName(Object name, Object frame, int dim, boolean flag) { return operator("integration", name, frame, dim, flag); }
    public String integrationOperator(Object name, Object frame, int dim, boolean flag) { return operator("integration", name, frame, dim, flag); }

    /** The name, numbered if an operator of that name exists already. */
    public String uniqueName(Object name, Object frame, int dim, boolean flag) {
        String base = nameOf(name);
        String n = base;
        for (int i = 2; hasOperator(n); i++) {
            n = base + i;
        }
        return n;
    }

    public String uniqueOperatorName(Object name, Object frame, int dim, boolean flag) { return uniqueName(name, frame, dim, flag); }

    private boolean hasOperator(String name) {
        for (Entry e : operators) {
            if (name.equals(e.getName())) {
                return true;
            }
        }
        return false;
    }

    public Functions functions() { return new Functions(); }

    // --- holders

    public Components components() { return components; }
    public MatrixVariables getMatrixVariables() { return new MatrixVariables(); }
    public IVariableData variableData() { return new VariableData(); }
    public VariableTable fieldTable() { return new VariableTable(); }
    public VariableTable getVariableScope() { return new VariableTable(); }
    public VariableTable variableRegistry() { return new VariableTable(); }
    public Appl2Model getVariables() { return this; }
    public VariableSuffix getVariableSuffix() { return new Suffix(""); }

    // --- the study

    public boolean hasAnalysis(AnalysisID[] ids) { return anyStudy(ids); }
    public boolean hasAnalysis(AnalysisID id) { return isStudy(id); }

    public boolean hasAnalysis(AnalysisID a0, AnalysisID a1, AnalysisID a2, AnalysisID a3, AnalysisID a4) {
        return anyStudy(new AnalysisID[] {a0, a1, a2, a3, a4});
    }

    public boolean hasStudyType(AnalysisID[] ids) { return anyStudy(ids); }
    public boolean isAnalysis(AnalysisID[] ids) { return anyStudy(ids); }
    public StudyFeature getStudyFeature() { return studyFeature; }
    public Physics getApplMode() { return physics; }
    public Physics settings() { return physics; }

    // --- scope and names

    public String getIdentifierPrefix() { return scope; }
    public String getOperatorPrefix() { return scope; }
    public String getPrefix() { return scope; }
    public String getScope() { return scope; }
    public String getScopePrefix() { return scope; }
    public String identifierPrefix() { return scope; }
    public String namePrefix() { return scope; }
    public String nameScope() { return scope; }
    public String operatorPrefix() { return scope; }
    public String prefix() { return scope; }
    public String scope() { return scope; }
    public String scopePrefix() { return scope; }

    public Level getEvaluationScope() { return Level.GLOBAL; }
    public Level getGlobalSelection() { return Level.GLOBAL; }
    public Level globalLevel() { return Level.GLOBAL; }
    public Level globalScope() { return Level.GLOBAL; }
    public Level globalSelection() { return Level.GLOBAL; }
    public Level globalValue() { return Level.GLOBAL; }
    public Level variableScope() { return Level.GLOBAL; }

    /** The selection of the feature being built. */
    public Selection getSelection() { return feature == null ? null : feature.selection(); }

    // --- space dimension, frames and geometry

    public int sdim() { return sdim; }
    public int getSDim() { return sdim; }
    public int spaceDimension() { return sdim; }
    public int getGeomDim() { return sdim; }
    public int vectorDim() { return sdim; }
    public int boundaryDim() { return sdim - 1; }
    public int dimension() { return edim(); }
    public int entityDim() { return edim(); }
    public int getDimension() { return edim(); }
    public int getFrameIndex() { return 0; }
    public int dimensionIndex() { return 0; }
    public int geomIndex() { return 0; }
    public int geometryIndex() { return 0; }

    public String geom() { return geometryTag(); }
    public String geometry() { return geometryTag(); }
    public String getGeometry() { return geometryTag(); }
    public String geometryTag() { return physics != null ? physics.geom() : "geom1"; }

    public FrameType frameType() { return frameType; }
    public FrameType getFrameType() { return frameType; }
    public FrameType getFrame() { return frameType; }

    public ap frame() { return j(); }
    public ap coordFrame() { return j(); }
    public ap coordinates() { return j(); }
    public ap getCoordinates() { return j(); }
    public ap coordinateSystem() { return j(); }
    public ap getCoordinateSystem() { return j(); }
    public ap spatialFrame() { return new ap(sdimType, FrameType.spatial); }
    public ap weakFrame() { return j(); }
    public ap getVolumeFactor() { return j(); }
    public ap sDim() { return spaceDimCache instanceof ap ? (ap) spaceDimCache : j(); }
    public ap getSpaceDim() { return sDim(); }
    public ap[] frames() { return k(); }

    /** Sets the space dimension the following expressions are built in; null resets it. */
    public void setSDim(Object spaceDim) { this.spaceDimCache = spaceDim; }
    public void setSpaceDim(Object spaceDim) { this.spaceDimCache = spaceDim; }
}
