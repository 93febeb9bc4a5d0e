/*
 * Defines the port sweep settings property of a physics interface, adds post-processors that
 * define port parameter matrix variables, and reacts to model events to write Touchstone data
 * during a parametric sweep. The inner SettingsDefinition builds the settings UI (properties,
 * defaults, groups, value lists). The flags waveMode and terminalMode decide which post-processor
 * runs and which parameter choices are offered. Event handling runs in order: addEventHandlers
 * hooks the existing parametric batch features, and onBatchFeatureAdded hooks ones added later.
 * onParametricStoreAdded then collects active-port data into portDataCache, which lives across
 * events until it is exported or dropped.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsPropDefinition;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.applapi.util.MatrixSize;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.features.TerminalFeature;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.maxwell.util.TouchstoneExporter;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.BatchFeature;
import com.zentaria.model.internal.DatasetFeature;
import com.zentaria.model.internal.ModelParam;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.SolverSequence;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.events.PROPERTY_EVENT_TYPES;
import com.zentaria.model.internal.events.PropertyEvent;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.operations.IDatasetOperation;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.nativeutil.parser.ParseUtil;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.FlFileTypes;
import com.zentaria.util.exceptions.FlException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class PortSweepFeature extends PhysicsPropDefinition {

    /**
     * Accumulates port data across successive ParametricStoreAdded events; null until the first
     * matching event, and set back to null after export or when the sweep is turned off.
     */
    private TouchstoneExporter portDataCache;
    /**
     * True only when the mode's valid analysis types include Frequency; gates the
     * Touchstone-related properties and all event registration.
     */
    private boolean sweepSupported;
    boolean waveMode;
    boolean terminalMode;


    /**
     * Single-flag form: wave ports and terminal ports are mutually exclusive, so
     * PortSweepFeature(mode, true) enables wave mode only and PortSweepFeature(mode, false)
     * terminal mode only.
     */
    public PortSweepFeature(IApplMode mode,
                            boolean useWavePorts) throws FlException {
        this(mode, useWavePorts, !useWavePorts);
    }

    public PortSweepFeature(IApplMode mode,
                            boolean useWavePorts, boolean useTerminalPorts) throws FlException {
        super(MaxwellDB.Res.PortSweepSettings.name(),
                MaxwellDB.Res.PortSweepSettings.descr(),
                mode);
        waveMode = useWavePorts;
        terminalMode = useTerminalPorts;
        // Computed once here, so later analysis changes are not reflected in sweepSupported.
        sweepSupported = com.zentaria.util.methods.ObjectArrays.contains(getValidAnalysisTypes(mode), ComAnalysisID.Frequency);

    }

    /**
     * Contributes no physics variables; output of this feature comes from the post-processors and
     * the settings definition.
     */
    public com.zentaria.applapi.PhysicsVariable[] getPhysicsVariables(PhysicsProp props,
                                                                    com.zentaria.applapi.ApplContext ctx) {
        return new com.zentaria.applapi.PhysicsVariable[0];
    }

    /**
     * Post-processors follow the flags: both flags give S-parameters and terminal matrices, a
     * single flag gives one, and neither gives an empty array.
     */
    public com.zentaria.applapi.PostProcessor[] getPostProcessors(PhysicsProp props,
                                                                com.zentaria.applapi.ApplContext ctx) {
        if (waveMode && terminalMode) {
            return new com.zentaria.applapi.PostProcessor[]{new WavePortSParameters(), new TerminalPortSweep()};
        }
        else if (waveMode) {
            return new com.zentaria.applapi.PostProcessor[]{new WavePortSParameters()};
        }
        else if (terminalMode) {
            return new com.zentaria.applapi.PostProcessor[]{new TerminalPortSweep()};
        } else {
            return new com.zentaria.applapi.PostProcessor[0];
        }
    }

    protected SettingsDefinition[] createFeatureDefinitions() {
        return new SettingsDefinition[]{new SweepSettingsDefinition()};
    }

    /**
     * Returns the current model value of the configured sweep parameter, rounded to the nearest
     * integer, as a string. It returns null when the settings property is absent, useSweep is not
     * "1", the name is not a model parameter, or parsing fails. Example: a parameter value of 2.6
     * rounds to 3 and gives "3".
     */
    public static String getSweepParamValue(Physics phys) {
        PhysicsProp settings = null;
        // The tag is checked first so phys.prop is only asked for a property that exists.
        if (com.zentaria.util.methods.StringArrays.contains(phys.prop().tags(), MaxwellDB.Res.PortSweepSettings.name()))
            settings = phys.prop(MaxwellDB.Res.PortSweepSettings.name());
        if (settings == null || settings.getString(MaxwellDB.Res.useSweep.name()).equals("1") == false)
            return null;

        ModelParam param = settings.getModel().param();
        
        String name = settings.getString(MaxwellDB.Res.PortParamName.name());
        if (com.zentaria.util.methods.StringArrays.contains(param.varnames(), name)) {
            try {
                // Math.round on a double yields a long, hence Long.toString rather than Integer.
                return Long.toString(Math.round(ParseUtil.toDouble(param.get(name))));
            } catch (FlException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Registers a list handler for batch features added later, and a property handler on the "sol"
     * property of "Solutionseq" for each Parametric batch feature that already exists. The
     * handlers fire the tags routed to onBatchFeatureAdded and onParametricStoreAdded. Nothing is
     * registered when the frequency analysis is not supported.
     */
    protected void addEventHandlers(ModelEventManager mem, com.zentaria.applapi.ApplContext ctx,PhysicsFeature mainFeature) {

        PhysicsProp p = ctx.getModelApplProp(getPropName());

        if (this.sweepSupported) {
            mem.addListEventHandler(ctx.getModel().batch().feature(), LIST_EVENT_TYPES.ADD, p, "BatchFeatureAddedEvent", false);

            for (Iterator it = ctx.getModel().batch().feature().iterator(); it.hasNext();) {
                // Every batch entry is cast to PropFeature before the Parametric and BatchFeature
                // checks.
                PropFeature feature = (PropFeature) it.next();
                if (!feature.getOperationID().equals("Parametric") || !(feature instanceof BatchFeature)) continue;
                mem.addPropertyEventHandler(((BatchFeature) feature).feature(), PROPERTY_EVENT_TYPES.PROPERTY, "Solutionseq", "sol", p, "ParametricStoreAdded", false);
            }
        }
    }

    /**
     * Covers Parametric batch features created after addEventHandlers ran, registering the same
     * property handler so their stores also reach onParametricStoreAdded.
     */
    @Override
    protected void onBatchFeatureAdded(ModelEntityListEvent mele,
                                       PhysicsProp p, com.zentaria.applapi.ApplContext ctx) {

        // Only BatchFeatures are hooked up, as in addEventHandlers; other entries go to the base handler alone.
        if ("BatchFeatureAddedEvent".equals(mele.getTag()) && mele.getObject() instanceof BatchFeature) {
            BatchFeature bf = (BatchFeature) mele.getObject();
            if (bf.getOperationID().equals("Parametric"))
                mele.getEventManager().addPropertyEventHandler(bf.feature(), PROPERTY_EVENT_TYPES.PROPERTY, "Solutionseq", "sol", p, "ParametricStoreAdded", false);
        }
        super.onBatchFeatureAdded(mele, p, ctx);
    }

    /**
     * Fires when a parametric store adds a solution. It collects each active port's data for the
     * current sweep value and exports once all active ports are in the cache. Early returns leave
     * the cache untouched, except when the sweep is disabled, which discards it.
     */
    @Override
    protected void onParametricStoreAdded(PropertyEvent pe,
                                          PhysicsProp p, com.zentaria.applapi.ApplContext ctx) {

        // not a parametric store added event
        if (!"ParametricStoreAdded".equals(pe.getTag())) {
            super.onParametricStoreAdded(pe, p, ctx);
            return;
        }

        // A disabled sweep or an empty Touchstone file name discards any partially collected data.
        if (p.getString(MaxwellDB.Res.useSweep.name()).equals("0") ||
                p.getString(MaxwellDB.Res.TouchstoneFile.name()).length() == 0) {
            // no port sweep active, we are done
            portDataCache = null;
            return;
        }

        BatchFeature batchFeature = (BatchFeature) pe.getObject();
        SolverSequence psol = (SolverSequence) batchFeature.getReference("psol");
        String[][] solseq = (String[][]) pe.getNewValue();
        String[][] oldSolseq = (String[][]) pe.getOldValue();

        // Only a change between two single-row solution sequences on a feature with a psol
        // reference is handled; anything else is ignored.
        if (psol == null ||
                solseq.length != 1 || oldSolseq.length != 1) {
            // unknown property change
            return;
        }

        // Created lazily so that data from successive solutions of one sweep accumulates in the
        // same exporter.
        if (portDataCache == null) {
            portDataCache = new TouchstoneExporter(p);
        }

        // find the solution dataset of the batch feature's solution
        DatasetFeature solutionDataset = null;
        // Each non-matching iteration resets solutionDataset to null, so the variable ends
        // non-null only when the loop breaks on a solution dataset whose "solution" equals the
        // psol tag.
        for (Iterator it = ctx.getModel().result().dataset().iterator(); it.hasNext();) {
            solutionDataset = (DatasetFeature) it.next();

            if (((IDatasetOperation) solutionDataset.getOperation()).isSolution() &&
                    psol.tag().equals(solutionDataset.getString("solution")))
                break;
            solutionDataset = null;
        }

        // A new solution is recognised only when exactly one entry was appended: old ["sol2"] and
        // new ["sol2","sol3"] give "sol3". Any other length change gives null and the method
        // returns.
        String newSolnName = (solseq[0].length - oldSolseq[0].length) == 1 ?
                solseq[0][solseq[0].length - 1] : null;

        if (solutionDataset == null || newSolnName == null) {
            return;
        }

        SolverSequence soln = ctx.getModel().sol(newSolnName);
        double[] values = soln.getParamVals();
        String[] paramNames = soln.getParamNames();
        // Requires at least one parameter value and one name per value, so that index can address
        // values.
        if (values == null || paramNames == null || values.length <= 0 ||
                values.length != paramNames.length)
            return;

        String sweepParamValue = getSweepParamValue(ctx.getModelApplMode());
        int index = com.zentaria.util.methods.StringArrays.indexOf(paramNames,
                p.getString(MaxwellDB.Res.PortParamName.name()));

        // Proceeds only for the solution at the model's current sweep value; for example,
        // values[index] = 2.0 rounds to 2 and matches sweepParamValue "2".
        if (sweepParamValue == null || index < 0 || Math.round(values[index]) != Integer.parseInt(sweepParamValue))
            return;

        String portSweepTag = p.scopeDot();
        int activePortCount = 0;

        // collect the data of the active ports
        List<PhysicsFeature> portList = new ArrayList<PhysicsFeature>(PortUtil.getPortFeatures(ctx.getModelApplMode()));
        for (PhysicsFeature port : portList) {
            if (!port.isActive()) continue;

            activePortCount++;
            String scopeId = PortUtil.getPortName(port);
            // The solution sequence length is passed along with the dataset so the exporter can
            // locate this solution's data.
            portDataCache.collectPortSweep(portSweepTag, sweepParamValue, scopeId, solutionDataset, solseq[0].length);
        }

        // all ports processed - export
        if (portDataCache.portCount() == activePortCount) {
            // Export happens only when the cache holds as many ports as are active now; the cache
            // is then cleared so the next sweep starts empty.
            portDataCache.export();
            portDataCache = null;
        }
    }

    /**
     * Builds two n×n matrix variables over terminal ports, named by outVar[0] and outVar[1]. Entry
     * (s,d) describes source port s under drive from port d. A voltage-driven d gives current or
     * charge of s over voltage of d in the second matrix and NaN in the first. Otherwise the first
     * matrix gets voltage of s over current of d and the second NaN.
     */
    private static class TerminalPortSweep implements com.zentaria.applapi.PostProcessor {
        public void apply(Appl2Model m,
                          com.zentaria.applapi.ApplContext ctx, PhysicsFeature mainFeature) {
            // ports in current scope
            SortedSet<PhysicsFeature> ports = new TreeSet<PhysicsFeature>(new Comparator<PhysicsFeature>() {
                public int compare(PhysicsFeature a, PhysicsFeature b) {
                    return PortUtil.getPortName(a).compareTo(PortUtil.getPortName(b));
                }
            });
            ports.addAll(PortUtil.getPortFeatures(ctx.getModelApplMode(), PortUtil.PortClass.Terminal, false));
            if (ports.size() == 0) return;

            // terminals with a charge parameter use Q0 instead of I0
            boolean qreport = ports.first().hasParam(MaxwellDB.Var.Q0.name());
            VariableDataBase[] outVar = PortUtil.getPortVariables(m,qreport);
            if (outVar.length == 0) return;

            // portName[j][s][d] holds the element variable names for matrix j, indexed like the
            // result entries.
            String[][][] portName = new String[2][ports.size()][ports.size()];
            // With a linearized frequency analysis, every voltage and current/charge is wrapped in
            // lindev before the ratios are formed.
            boolean swpFreq = m.hasAnalysis(new AnalysisID[]{SpecialAnalysisID.Frequencylinearized});

            int[] matSize = new int[]{ports.size(), ports.size()};
            com.zentaria.applapi.variables.Expression[] result = new Expression[]{
                    new Expression(new MatrixSize(ports.size()), null, null, matSize),
                    new Expression(new MatrixSize(ports.size()), null, null, matSize)};

            // not a number
            com.zentaria.applapi.variables.ExpressionEntry nan = new Expression("nan+i*nan").getEntry(new int[]{0});
            VariableDataBase sVarName = qreport ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
            int active = 0;

            boolean doPlot = ctx.getModelApplMode().prop(
                    MaxwellDB.Res.PortSweepSettings.name()).getString(
                    MaxwellDB.Res.useSweep.name()).equals("1");


            int dIndex = 0;
            // build the port parameter matrices
            for (PhysicsFeature dPort : ports) {
                int sIndex = 0;
                boolean dactive = dPort.isActive(MaxwellDB.Var.V0.name());
                String dName = PortUtil.getPortName(dPort);


                com.zentaria.applapi.variables.Expression vd = m.getSuffixedVariable(MaxwellDB.Var.V0,
                        "_" + dName, m.getGlobalSelection());
                com.zentaria.applapi.variables.Expression id = m.getSuffixedVariable(sVarName,
                        "_" + dName, m.getGlobalSelection());
                if (swpFreq) {
                    vd = vd.applyFunction("lindev");
                    id = id.applyFunction("lindev");
                }

                // When the first output is R, a self inductance L_dd = 2·intWm/I² is also defined,
                // from W = L·I²/2; try_catch makes it fall back to 0 when evaluation fails.
                if (outVar[0].equals(MaxwellDB.Var.R)) {
                    // also define the port inductance L
                    Expression inductance = m.getVariable(MaxwellDB.Var.intWm);
                    inductance = inductance.divide(id.power("2")).scale("2");
                    inductance = com.zentaria.applapi.util.ExpressionUtil.function("try_catch", new Expression[]{inductance, new Expression("0")});
                    m.defineVariable(MaxwellDB.Var.L, PortUtil.joinName(dName, dName),
                            inductance, m.newVariableInfo());

                }

                // The terminal value is selected under V0 for voltage-driven ports and under the
                // current/charge name otherwise; the value "0" marks the whole column d as
                // inactive.
                String terminalValue = TerminalFeature.selectTerminalValue(dPort, 
                  dactive ? MaxwellDB.Var.V0.name() : sVarName.name(), dName);
                int activeInPort = terminalValue.equals("0") ? 0 : 1;

                // active counts driving ports with a non-zero terminal value; exactly one enables
                // plotting below even when the sweep is off.
                active = activeInPort != 0 ? active + 1 : active;

                for (PhysicsFeature sPort : ports) {
                    String sName = PortUtil.getPortName(sPort);
                    
                    // Names put the source port first and the driving port second, matching entry
                    // (sIndex, dIndex).
                    portName[0][sIndex][dIndex] = outVar[0].name() + PortUtil.joinName(sName, dName);
                    portName[1][sIndex][dIndex] = outVar[1].name() + PortUtil.joinName(sName, dName);

                    if (activeInPort != 0) {

                        com.zentaria.applapi.variables.Expression vs = m.getSuffixedVariable(MaxwellDB.Var.V0,
                                "_" + sName, m.getGlobalSelection());
                        com.zentaria.applapi.variables.Expression is = m.getSuffixedVariable(sVarName,
                                "_" + sName, m.getGlobalSelection());
                        if (swpFreq) {
                            vs = vs.applyFunction("lindev");
                            is = is.applyFunction("lindev");
                        }

                        com.zentaria.applapi.variables.ExpressionEntry d_result,s_result;

                        // Only one of the two matrices gets a ratio for each column; the other is
                        // filled with NaN.
                        if (dactive) {
                            d_result = nan;
                            s_result = applyPiezoCoupling(is.divide(vd),m,outVar[1]).getEntry(new int[]{0});
                        } else  {
                            d_result = applyPiezoCoupling(vs.divide(id),m,outVar[0]).getEntry(new int[]{0});
                            s_result = nan;
                        }

                        result[0].getEntry(new int[]{sIndex, dIndex}).set(d_result);
                        result[1].getEntry(new int[]{sIndex, dIndex}).set(s_result);

                    } else {
                        // Columns of inactive driving ports are filled entirely with complex NaN.
                        result[0].getEntry(new int[]{sIndex, dIndex}).setExpression("nan+i*nan");
                        result[1].getEntry(new int[]{sIndex, dIndex}).setExpression("nan+i*nan");
                    }

                    sIndex++;
                }
                dIndex++;
            }

            com.zentaria.applapi.Scope scope = new com.zentaria.applapi.Scope(ctx.getModelApplMode().scopeDot());
            for (int j = 0; j < 2; j++) {
                com.zentaria.applapi.variables.Expression names = new Expression(new MatrixSize(ports.size()), scope,
                        portName[j]);

                // Matrices are plotted when the sweep is enabled or when exactly one column is
                // active.
                VariableInfo info = m.newVariableInfo().unit(outVar[j].unit()).
                        description(outVar[j].descr()).
                        doPlot(doPlot || active == 1);
                m.getMatrixVariables().defineMatrix(scope.prefix(outVar[j].name()), names,
                        result[j], m.getGlobalSelection(), info);
            }
        }

        /**
         * For the PiezoelectricDevices mode, Z entries are divided by the imaginary unit i and Y
         * entries multiplied by it. Other outputs and modes are returned unchanged.
         */
        private static com.zentaria.applapi.variables.Expression applyPiezoCoupling(com.zentaria.applapi.variables.Expression expr,Appl2Model m, VariableDataBase outVar) {

            if (m.getApplMode().getApplmodeID().equals("PiezoelectricDevices")){

                if (outVar.equals(MaxwellDB.Var.Z))
                    expr=expr.divide(m.getVariable(VariableDB.ApiVar.i));
                else if (outVar.equals(MaxwellDB.Var.Y))
                    expr=expr.multiply(m.getVariable(VariableDB.ApiVar.i));
            }

            return expr;
        }

    }

    /**
     * Non-static so its methods can read sweepSupported, waveMode and terminalMode of the
     * enclosing feature.
     */
    private class SweepSettingsDefinition implements SettingsDefinition {
        public void setDefaultValues(com.zentaria.applapi.PropertyBuilder fi,
                                     com.zentaria.applapi.ApplContext ctx) {
            // Ties Sweep_group to useSweep having the value "1".
            fi.addGroupCondition("Sweep_group", MaxwellDB.Res.useSweep.name(),
                    new String[]{"1"}, false);
        }

        public void setDefaultProperties(com.zentaria.applapi.PropertyBuilder fi,
                                         com.zentaria.applapi.ApplContext ctx) {
            // The parameter name defaults to the aR resource name whether or not a sweep is
            // supported.
            fi.setDefault(MaxwellDB.Res.PortParamName.name(),PhysicsDB.Res.aR.name());
            if (sweepSupported) {
                fi.setDefault(MaxwellDB.Res.TouchstoneFile.name(), "");
                fi.setDefault(MaxwellDB.Var.zref.name(), "50[ohm]");
                fi.setDefault(MaxwellDB.Res.format.name(), MaxwellDB.Res.MA.name());
                // Terminal mode defaults to "Z" and wave-only mode to "S"; both values are among
                // the choices built in defineValueLists for that mode.
                fi.setDefault(MaxwellDB.Res.parameter.name(), terminalMode ? "Z" : "S");
            }
        }

        public void setGroupOrder(com.zentaria.applapi.PropertyBuilder fi,
                                  com.zentaria.applapi.ApplContext ctx) {

            // Without frequency support the subgroup holds only the parameter name, matching the
            // properties defined in defineProperties.
            if (sweepSupported) {
                fi.addGroup("Sweep_group", new String[]{
                        MaxwellDB.Res.PortParamName.name(),
                        MaxwellDB.Res.TouchstoneFile.name(),
                        MaxwellDB.Res.format.name(),
                        MaxwellDB.Var.zref.name(),
                        MaxwellDB.Res.parameter.name()}).asSubgroup();
            } else {
                fi.addGroup("Sweep_group", new String[]{
                        MaxwellDB.Res.PortParamName.name()}).asSubgroup();

            }

            // The outer section shows the useSweep checkbox followed by the conditional subgroup.
            fi.addGroup(MaxwellDB.Res.PortSweepSettings.descr(),
                    new String[]{MaxwellDB.Res.useSweep.name(), "Sweep_group"}).asSection();

        }

        public void defineProperties(com.zentaria.applapi.PropertyBuilder fi, com.zentaria.applapi.ApplContext ctx) {
            fi.addBooleanProperty(MaxwellDB.Res.useSweep.name(), new BooleanSpec(
                    MaxwellDB.Res.useSweep.descr()));
            fi.addStringProperty(MaxwellDB.Res.PortParamName.name(),
                    MaxwellDB.Res.PortParamName.descr());
            if (sweepSupported) {
		fi.addStringProperty(MaxwellDB.Res.TouchstoneFile.name(),
	                    MaxwellDB.Res.TouchstoneFile.descr()).annotate().setBrowse("Choose_location",
	                PropAnnotationInfo.BrowseOperation.Save, new FlFileTypes.Type[]{FlFileTypes.Type.Touchstone});

                fi.addStringProperty(MaxwellDB.Res.format.name(),
                        MaxwellDB.Res.format.descr());
                // zref is still defined for PiezoelectricDevices but hidden.
                if (ctx.getApplModeID().toString().equals("PiezoelectricDevices"))
                    fi.addVariableProperty(MaxwellDB.Var.zref).annotate().hide();
                else
                    fi.addVariableProperty(MaxwellDB.Var.zref);

                ParamSpec param =fi.addStringProperty(MaxwellDB.Res.parameter.name(),
                        MaxwellDB.Res.parameter.descr());
                // Hidden in wave-only mode, where "S" is the only choice.
                if (!terminalMode) {
                    param.annotate().hide();
                }
            }
        }

        public void defineValueLists(com.zentaria.applapi.PropertyBuilder fi, com.zentaria.applapi.ApplContext ctx) {
            if (sweepSupported) {
                fi.setResourceValues(MaxwellDB.Res.format.name(), new ResourceDataBase[]{
                        MaxwellDB.Res.MA, MaxwellDB.Res.DB,
                        MaxwellDB.Res.RI});
                // Choices follow the flags: wave mode gives S, terminal mode adds Z and Y, and
                // both flags give S, Z, Y.
                List list = new ArrayList<String>();
                if (waveMode) list.add("S");
                if (terminalMode) {
                    list.add("Z");
                    list.add("Y");
                }
                // The same choice array is passed as both rows.
                fi.setStringValues(MaxwellDB.Res.parameter.name(), new String[][]{
                         (String[])list.toArray(new String[list.size()]),
                        (String[])list.toArray(new String[list.size()])});

            }
        }
    }

    /**
     * Builds the S-parameter matrix and its dB counterpart over active wave ports sorted by name.
     * Column d is filled from PortUtil.getSParameterExpression when port d is excited and NaN
     * otherwise. Pin is also defined on each excited port and on the non-excited ports in its
     * column.
     */
    private static class WavePortSParameters implements com.zentaria.applapi.PostProcessor {
        public void apply(Appl2Model m,
                          com.zentaria.applapi.ApplContext ctx, PhysicsFeature mainFeature) {
            SortedSet<PhysicsFeature> ports = new TreeSet<PhysicsFeature>(new Comparator<PhysicsFeature>() {
                public int compare(PhysicsFeature a, PhysicsFeature b) {
                    return PortUtil.getPortName(a).compareTo(PortUtil.getPortName(b));
                }
            });
            ports.addAll(PortUtil.getPortFeatures(ctx.getModelApplMode(), PortUtil.PortClass.WavePort, false));
            // Inactive ports are removed before sizing, so matrix indices cover active ports only.
            for (Iterator<PhysicsFeature> it = ports.iterator(); it.hasNext();) {
                if (!it.next().isActive()) it.remove();
            }
            if (ports.size() == 0) return;

            String[][] portName = new String[ports.size()][ports.size()];
            String[][] dBportName = new String[ports.size()][ports.size()];

            int[] matSize = new int[]{ports.size(), ports.size()};
            com.zentaria.applapi.variables.Expression result =
                    new Expression(new MatrixSize(ports.size()), null, null, matSize);
            com.zentaria.applapi.variables.Expression resultdb =
                    new Expression(new MatrixSize(ports.size()), null, null, matSize);

            // not a number
            com.zentaria.applapi.variables.Expression nan = new Expression("nan+i*nan");

            int dIndex = 0;
            int active = 0;
            boolean doPlot = ctx.getModelApplMode().prop(
                    MaxwellDB.Res.PortSweepSettings.name()).getString(
                    MaxwellDB.Res.useSweep.name()).equals("1");
            for (PhysicsFeature dPort : ports) {
                // Each column starts as NaN and keeps it unless its driving port is excited.
                com.zentaria.applapi.variables.Expression val = nan;
                com.zentaria.applapi.variables.Expression vd = null;

                boolean excitedPort = PortUtil.isExcitedPort(dPort);
                // Pin is defined on the excited port's own selection, and the port adds to the
                // active count used for plotting.
                if (excitedPort) {
                    vd = PortUtil.getPortPowerExpression(dPort, m);
                    m.defineVariableOnSelection(MaxwellDB.Var.Pin, vd, dPort.selection(),
                            m.newVariableInfo().doPlot(false));
                    active++;
                }

                int sIndex = 0;
                for (PhysicsFeature sPort : ports) {

                    String sName = PortUtil.getPortName(sPort);
                    String dName = PortUtil.getPortName(dPort);

                    // build S-parameter matrix
                    portName[sIndex][dIndex] = MaxwellDB.Var.S +
                            PortUtil.joinName(sName, dName);

                    // build dB S-parameter matrix
                    dBportName[sIndex][dIndex] = MaxwellDB.Var.S + PortUtil.joinName(sName,
                            dName) + MaxwellDB.Res.decibel.descr();

                    if (excitedPort) {
                        val = PortUtil.getSParameterExpression(ctx, m, dPort, sPort);
                    }

                    result.getEntry(new int[]{sIndex, dIndex}).set(val.getEntry(new int[]{0}));

                    // The dB value is 10·log10(S·conj(S)), i.e. 20·log10|S|; for |S| = 0.1 that is
                    // 10·log10(0.01) = -20 dB.
                    resultdb.getEntry(new int[]{sIndex, dIndex}).set(
                            val.multiplyConjugate(val).applyFunction("log10").scale("10").getEntry(new int[]{0}));

                    // Non-excited ports receive the power expression of the excited driving port
                    // as their Pin.
                    if (vd != null && !PortUtil.isExcitedPort(sPort)) {
                        m.defineVariableOnSelection(MaxwellDB.Var.Pin, vd, sPort.selection(),
                                m.newVariableInfo().doPlot(false));
                    }
                    sIndex++;
                }
                dIndex++;
            }
            com.zentaria.applapi.Scope scope = new com.zentaria.applapi.Scope(ctx.getModelApplMode().scopeDot());

            com.zentaria.applapi.variables.Expression names = new Expression(new MatrixSize(portName.length), scope, portName);
            // S is dimensionless; plotting follows the same rule as for terminal matrices.
            VariableInfo info = m.newVariableInfo().unit("1").description(MaxwellDB.Var.S.descr()).doPlot(doPlot || active == 1);
            m.getMatrixVariables().defineMatrix(scope.prefix(MaxwellDB.Var.S.name()), names, result, m.getGlobalSelection(),
                    info);

            names = new Expression(new MatrixSize(dBportName.length), scope, dBportName);
            info = m.newVariableInfo().unit("dB").description(MaxwellDB.Res.SParameterdB.descr()).doPlot(doPlot || active == 1);
            // The dB matrix name appends the decibel descriptor, consistent with the element names
            // built in dBportName.
            m.getMatrixVariables().defineMatrix(scope.prefix(MaxwellDB.Var.S.name() +
                    MaxwellDB.Res.decibel.descr()), names, resultdb,
                    m.getGlobalSelection(), info);
        }
    }

}
