// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import com.zentaria.applapi.Result;
import com.zentaria.model.applapi.IVariableData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The model a physics interface sits in: its global parameters, studies, solutions and results. */
public class Model {

    /** Global parameters by name, with their expressions. */
    public static class Parameters implements ModelParam {
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        public String get(Object name) { return values.get(String.valueOf(name)); }
        public String[] varnames() { return values.keySet().toArray(new String[0]); }
        public void set(String name, String value) { values.put(name, value); }
    }

    /** The study sequences (batch features) of the model. */
    public static class Batch {
        private final List<PropFeature> features = new ArrayList<PropFeature>();

        public List<PropFeature> feature() { return features; }
    }

    /** The results node: datasets and numerical (derived value) features. */
    public static class Results {
        private final List<DatasetFeature> datasets = new ArrayList<DatasetFeature>();
        private NumericalFeatureList numerical;

        public List<DatasetFeature> dataset() { return datasets; }
        public NumericalFeatureList numerical() { return numerical; }
        public void setNumerical(NumericalFeatureList numerical) { this.numerical = numerical; }
    }

    /** The physics node of the model: its variable data. */
    public static class PhysicsList {
        private IVariableData varData = new IVariableData() { };

        public IVariableData getVarData() { return varData; }
        public void setVarData(IVariableData varData) { this.varData = varData; }
    }

    /** A solution: the parameter values it was solved for. */
    public static class Solution implements SolverSequence {
        private final String tag;
        private final String[] paramNames;
        private final double[] paramVals;

        public Solution(String tag, String[] paramNames, double[] paramVals) {
            this.tag = tag;
            this.paramNames = paramNames;
            this.paramVals = paramVals;
        }

        public String tag() { return tag; }
        public String[] getParamNames() { return paramNames; }
        public double[] getParamVals() { return paramVals; }
    }

    /**
     * A solution dataset: for each solution of its solver sequence (numbered from 1 in the order
     * stored) the frequencies solved for and the values of the global expressions at them.
     */
    public static class Dataset implements DatasetFeature, com.zentaria.model.operations.IDatasetOperation {
        private final String tag;
        private final String solution;
        private final Map<Integer, double[]> frequencies = new LinkedHashMap<Integer, double[]>();
        private final Map<Integer, Map<String, double[][]>> values = new LinkedHashMap<Integer, Map<String, double[][]>>();

        public Dataset(String tag, String solution) {
            this.tag = tag;
            this.solution = solution;
        }

        public String tag() { return tag; }
        public Object getOperation() { return this; }
        public boolean isSolution() { return true; }
        public String getString(Object name) { return "solution".equals(name) ? solution : null; }
        public double[] getSolTListReal(Object index) { return frequencies.get(index); }

        /** The values of one solution: per expression its real and imaginary parts at each frequency. */
        public void store(int index, double[] solved, Map<String, double[][]> results) {
            frequencies.put(index, solved);
            values.put(index, results);
        }

        double[][] evaluate(String expression, int index) {
            Map<String, double[][]> results = values.get(index);
            if (results == null || !results.containsKey(expression)) {
                throw new com.zentaria.util.exceptions.FlException("Undefined_variable#" + expression);
            }
            return results.get(expression);
        }
    }

    /** A numerical feature; "EvalGlobal" evaluates its expression "expr" on its dataset "data". */
    public static class Numerical implements NumericalFeature {
        private final Model model;
        private final String tag;
        private final Map<String, String> props = new LinkedHashMap<String, String>();
        private final Map<Integer, double[][]> real = new LinkedHashMap<Integer, double[][]>();
        private final Map<Integer, double[][]> imag = new LinkedHashMap<Integer, double[][]>();

        Numerical(Model model, String tag) {
            this.model = model;
            this.tag = tag;
        }

        public String tag() { return tag; }
        public void set(Object name, Object value) { props.put(String.valueOf(name), String.valueOf(value)); }

        void run() {
            for (DatasetFeature feature : model.result().dataset()) {
                if (!(feature instanceof Dataset) || !feature.tag().equals(props.get("data"))) {
                    continue;
                }
                Dataset dataset = (Dataset) feature;
                for (Integer index : dataset.values.keySet()) {
                    double[][] value = dataset.evaluate(props.get("expr"), index);
                    real.put(index, new double[][] {value[0]});
                    imag.put(index, new double[][] {value[1]});
                }
                return;
            }
            throw new com.zentaria.util.exceptions.FlException("Unknown_dataset#" + props.get("data"));
        }

        /** One row a result, with one value a frequency of the solution. */
        public double[][] getReal(Object index) { return real.get(index); }
        public double[][] getImag(Object index) { return imag.get(index); }
    }

    /** The model's numerical features. */
    public static class NumericalList implements NumericalFeatureList {
        private final Model model;
        private final Map<String, Numerical> features = new LinkedHashMap<String, Numerical>();

        NumericalList(Model model) { this.model = model; }

        public Object create(Object tag, Object type) {
            if (!"EvalGlobal".equals(type)) {
                throw new com.zentaria.util.exceptions.FlException("Unknown_feature_type#" + type);
            }
            Numerical feature = new Numerical(model, String.valueOf(tag));
            features.put(feature.tag(), feature);
            return feature;
        }

        public String uniquetag(Object prefix) {
            int n = 1;
            while (features.containsKey(prefix + String.valueOf(n))) {
                n++;
            }
            return prefix + String.valueOf(n);
        }

        public void remove(Object tag) { features.remove(String.valueOf(tag)); }

        public void run() {
            for (Numerical feature : features.values()) {
                feature.run();
            }
        }

        public String[] tags() { return features.keySet().toArray(new String[0]); }
    }

    /** A parametric study: stores one solution a run into its solution sequence "Solutionseq". */
    public static class Study implements BatchFeature, PropFeature {
        private final Model model;
        private final SolverSequence psol;
        private final List<String> sequence = new ArrayList<String>();

        public Study(Model model, SolverSequence psol) {
            this.model = model;
            this.psol = psol;
        }

        public String getOperationID() { return "Parametric"; }
        public Object feature() { return this; }
        public Object getReference(Object name) { return "psol".equals(name) ? psol : null; }

        /**
         * Stores a solution of the run: the solution sequence grows by its tag, and each handler
         * registered on "Solutionseq" gets the property event (the list returned, for the host to
         * hand to the handlers' owners).
         */
        public List<com.zentaria.model.internal.events.PropertyEvent> store(Solution solution) {
            model.addSol(solution.tag(), solution);
            final String[][] old = new String[][] {sequence.toArray(new String[0])};
            sequence.add(solution.tag());
            final String[][] now = new String[][] {sequence.toArray(new String[0])};
            List<com.zentaria.model.internal.events.PropertyEvent> events = new ArrayList<com.zentaria.model.internal.events.PropertyEvent>();
            for (final Object[] handler : model.events.handlers) {
                if (handler[0] == this && "Solutionseq".equals(handler[2])) {
                    events.add(new com.zentaria.model.internal.events.PropertyEvent() {
                        public Object getNewValue() { return now; }
                        public Object getOldValue() { return old; }
                        public Object getObject() { return Study.this; }
                        public String getTag() { return String.valueOf(handler[5]); }
                    });
                }
            }
            return events;
        }
    }

    /** The model's event manager: records the property handlers registered with it. */
    public static class Events implements com.zentaria.model.internal.events.ModelEventManager {
        private final List<Object[]> handlers = new ArrayList<Object[]>();

        public void addPropertyEventHandler(Object entity, Object type, Object property, Object sub, Object target, Object tag, Object flag) {
            handlers.add(new Object[] {entity, type, property, sub, target, tag, flag});
        }
    }

    private final Events events = new Events();
    private final Parameters param = new Parameters();
    private final Batch batch = new Batch();
    private final Results result = new Results();
    {
        result.setNumerical(new NumericalList(this));
    }
    private final PhysicsList physics = new PhysicsList();
    private final Map<String, SolverSequence> solutions = new LinkedHashMap<String, SolverSequence>();

    public Events events() { return events; }
    public Parameters param() { return param; }
    public Batch batch() { return batch; }
    public Results result() { return result; }
    public PhysicsList physics() { return physics; }
    public SolverSequence sol(Object tag) { return solutions.get(String.valueOf(tag)); }
    public void addSol(String tag, SolverSequence solution) { solutions.put(tag, solution); }

    /** A geometry of the model; a registered stand-in geometry answers its boundaries' up and down domains. */
    public Result geom(Object tag) {
        final StandInGeometry geometry = StandInGeometry.get(String.valueOf(tag));
        return geometry == null ? new Result() : new Result() {
            public int[][] getUpDown() { return geometry.getUpDown(); }
        };
    }
    public Result hist() { return new Result(); }
    public Result coordSystem(Object a0) { return new Result(); }
}
