/*
 * Finds port features in a physics feature tree and builds port expressions from them. The three
 * parallel arrays map a feature id to an index. isPort, getPortNameKey, getPortName and
 * getPortClass read from that index. getPortFeatures walks the tree recursively and can filter by
 * class, and getPortNames turns the active results into a sorted name set. getPortPowerExpression
 * and getSParameterExpression build symbolic power and S-parameter expressions from feature
 * variables, with isExcitedPort choosing which lumped port carries the incident voltage, while
 * getPortVariables picks matrix variables by analysis type and getVariableUpdater also refreshes
 * the port sweep settings.
 */
package com.zentaria.maxwell.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.update.VariableUpdater;
import com.zentaria.applapi.util.AbstractVariableUpdater;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.PortSweepFeature;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.util.MultiphysicsUtil;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.ArrayMethods;

import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds only static members and the lookup tables; no instance state is kept.
 */
public class PortUtil
{
    /**
     * Category returned by getPortClass and used to filter in getPortFeatures; the first four
     * featureIds entries map to WavePort and only the last maps to Terminal.
     */
    public static enum PortClass {
        WavePort,
        Terminal
    }

    // Feature ids recognized as ports; portNameKeys and portClasses are indexed in parallel
    private static final String[] featureIds = { //
            PhysicsDB.Res.aT.name(), //
            VariableDB.ApiRes.bb.name() + PhysicsDB.Res.aT.name(), //
            MaxwellDB.Res.LumpedPort.name(), //
            VariableDB.ApiRes.bb.name() + MaxwellDB.Res.LumpedPort.name(), //
            MaxwellDB.Res.Terminal.name() //
    };

    /**
     * Property key under which each port kind stores its name: the four wave-port ids share one
     * key and Terminal uses its own, so getPortName reads a different property for terminals.
     */
    private static final String[] portNameKeys = { //
            PhysicsDB.Res.aR.name(), //
            PhysicsDB.Res.aR.name(), //
            PhysicsDB.Res.aR.name(), //
            PhysicsDB.Res.aR.name(), //
            MaxwellDB.Res.TerminalName.name()};

    private static final PortClass[] portClasses = { //
            PortClass.WavePort, //
            PortClass.WavePort, //
            PortClass.WavePort, //
            PortClass.WavePort, //
            PortClass.Terminal};

    /**
     * Shorthand that returns every port of any class, inactive ones included.
     */
    public static HashSet<PhysicsFeature> getPortFeatures(Physics physics)
    {
        return getPortFeatures(physics, null, true);
    }

    /**
     * Collects every port in the tree first, then drops those of another class through the
     * iterator, since removing from the set inside a for-each loop would throw
     * ConcurrentModificationException. A null portClass skips the filter. getPortClass does not
     * return null in the loop because only features accepted by isPort were collected.
     */
    public static HashSet<PhysicsFeature> getPortFeatures(Physics physics, PortClass portClass, boolean includeInactive)
    {
        HashSet<PhysicsFeature> features = new HashSet<PhysicsFeature>();

        collectPortFeatures(physics.feature(), features, includeInactive);

        if (portClass != null) {
            Iterator<PhysicsFeature> it = features.iterator();

            while (it.hasNext()) {
                PhysicsFeature feature = it.next();
                PortClass pc = getPortClass(feature);
                if (!pc.equals(portClass)) {
                    it.remove();
                }
            }
            return features;
        } else {
            return features;
        }
    }

    /**
     * Depth-first walk: a feature is added when it is a port and is either active or
     * includeInactive is true. Its children are visited either way, so an active port under an
     * inactive parent is still collected.
     */
    private static void collectPortFeatures(PhysicsFeatureList featureList, HashSet<PhysicsFeature> features,
            boolean includeInactive)
    {
        for (Iterator<PhysicsFeature> it = featureList.iterator(); it.hasNext();) {
            PhysicsFeature feature = it.next();
            if (includeInactive || feature.isActive()) {
                if (isPort(feature)) {
                    features.add(feature);
                }
            }
            collectPortFeatures(feature.feature(), features, includeInactive);
        }
    }

    /**
     * Only active ports contribute, and the TreeSet merges duplicate names and orders them as
     * strings, so ports named "2", "10" and "1" come back as [1, 10, 2].
     */
    public static SortedSet<String> getPortNames(Physics physics, PortClass portClass)
    {
        SortedSet<String> names = new TreeSet<String>();

        HashSet<PhysicsFeature> features = getPortFeatures(physics, portClass, false);

        for (PhysicsFeature feature : features) {
            if (!feature.isActive())
                continue;
            names.add(getPortName(feature));
        }

        return names;
    }

    /**
     * A feature counts as a port only when its id exactly equals one of the featureIds entries.
     */
    public static boolean isPort(PhysicsFeature feature)
    {
        return ArrayMethods.contains(featureIds, feature.getApplfeatureID());
    }

    /**
     * Returns null for non-ports; otherwise the key at the same index in portNameKeys.
     */
    public static String getPortNameKey(PhysicsFeature feature)
    {
        final int index = ArrayMethods.indexOf(featureIds, feature.getApplfeatureID());
        if (index >= 0) {
            return portNameKeys[index];
        } else {
            return null;
        }
    }

    public static String getPortName(PhysicsFeature feature)
    {
        final String key = getPortNameKey(feature);
        if (key != null) {
            return feature.getString(key);
        } else {
            return null;
        }
    }

    public static PortClass getPortClass(PhysicsFeature feature)
    {
        final int index = ArrayMethods.indexOf(featureIds, feature.getApplfeatureID());
        if (index >= 0) {
            return portClasses[index];
        } else {
            return null;
        }
    }

    /**
     * Adds an underscore unless both parts are at most one character long: ("S", "1") gives "S1",
     * while ("S", "12") gives "S_12". Neither argument may be null, since both lengths are read.
     */
    public static String joinName(String prefix, String name)
    {
        if (name.length() <= 1 && prefix.length() <= 1) {
            return prefix + name;
        } else {
            return prefix + "_" + name;
        }
    }

    /**
     * Only the exact ids of the first and third featureIds entries are handled; the prefixed
     * variants and Terminal fall through to the exception.
     */
    public static Expression getPortPowerExpression(PhysicsFeature feature, Appl2Model model)
    {
        String id = feature.getApplfeatureID();

        if (id.equals(PhysicsDB.Res.aT.name())) {
            return model.featureVariable(MaxwellDB.Var.Pin.name(), feature);
        } else if (id.equals(MaxwellDB.Res.LumpedPort.name())) {
            Expression V0 = model.featureVariable(MaxwellDB.Var.V0.name(), feature);
            Expression Z0 = model.featureVariable(MaxwellDB.Var.Zref.name(), feature);
            // Computes 0.5 * |V0|^2 / Zref for a lumped port; for example, V0 = 1 and Zref = 50
            // give 0.01.
            return V0.apply("abs").pow("2").div(Z0).times("0.5");
        } else {
            throw new RuntimeException("Internal error in S-parameters computation.");
        }
    }

    /**
     * Builds the S-parameter expression measured at port mPort when port iPort is excited.
     */
    public static Expression getSParameterExpression(ApplMode mode, Appl2Model model, PhysicsFeature iPort,
            PhysicsFeature mPort)
    {
        String iPortId = iPort.getApplfeatureID();
        String mPortId = mPort.getApplfeatureID();

        // For this measured port the S-parameter is referenced by name: the mode's scope prefix,
        // the S name, the measured port's name and a trailing x.
        if (mPortId.equals(PhysicsDB.Res.aT.name())) {
            return new Expression(mode.getModelApplMode().scopeDot() + MaxwellDB.Var.S.name() + getPortName(mPort) + "x");
        } else if (mPortId.equals(MaxwellDB.Res.LumpedPort.name())) {
            Expression measuredZref = model.featureVariable(MaxwellDB.Var.Zref.name(), mPort);

            if (iPortId.equals(PhysicsDB.Res.aT.name())) {
                Expression area;
                // A d property on the mode supplies a scale factor for both integrands; without it
                // the factor is 1.
                if (mode.hasProp(MaxwellDB.Var.d.name())) {
                    area = model.variable(MaxwellDB.Var.d);
                } else {
                    area = new Expression("1");
                }

                area = area.forDimension(model.spaceDimension(), mPort.getEdim());

                Expression E = model.quantityVariable(QuantityUtil.variableName((ParameterContainer) mPort,
                        (IPhysicalQuantity) PhysicalQuantityID.ELECTRICFIELD, new String[0]), mPort);
                Expression Pin = model.featureVariable(MaxwellDB.Var.Pin.name(), iPort);
                // Integration operator over the measured port
                String integrationOp = model.operatorPrefix() + "int" + mPort.tag();
                // norm = sqrt(1 / (2 * Zref * Pin)) combines the measured port's Zref with the
                // excited port's Pin; Zref = 50 and Pin = 1 give sqrt(0.01) = 0.1.
                Expression norm = new Expression("1").div(measuredZref.times( Pin).times("2")).apply("sqrt");
                Expression Eport0 = model.variable(MaxwellDB.Var.PortMode);

                // Overlap of the field with the port mode, normalized by the mode's own overlap
                return E.dot(Eport0.apply("conj")).times(area).apply(integrationOp)
                        .div(Eport0.dot(Eport0.apply("conj")).times(area).apply(integrationOp)).times(norm);
            } else if (iPortId.equals(MaxwellDB.Res.LumpedPort.name())) {
                Expression V0 = model.featureVariable(MaxwellDB.Var.V0.name(), iPort);
                // The voltage variable's suffix is '_' plus the measured port's name, for example
                // "_2" for port 2.
                Expression Vport = model.suffixedVariable(MaxwellDB.Var.Vport,
                        '_' + mPort.getString(PhysicsDB.Res.aR.name()), model.variableScope());
                // For the excited port only the reflected part of the voltage counts
                if (isExcitedPort(mPort)) {
                    V0 = model.featureVariable(MaxwellDB.Var.V0.name(), mPort);
                    Vport = Vport.minus(V0);
                }
                Expression Z0 = model.featureVariable(MaxwellDB.Var.Zref.name(), iPort);
                // The result is Vport / V0 * sqrt(Zref of iPort / Zref of mPort), where V0 is the
                // measured port's own V0 when that port is excited; with equal reference
                // impedances the root is 1.
                return Vport.div(V0).times(Z0.div(measuredZref).apply("sqrt"));
            } else {
                throw new RuntimeException("Internal error in S-parameters computation.");
            }
        } else {
            // Any other pairing, including Terminal ports and prefixed ids, raises this exception.
            throw new RuntimeException("Internal error in S-parameters computation.");
        }
    }

    /**
     * A non-null sweep parameter value names the one excited port. Without it, each port's own
     * PortExcitation setting decides, and only the exact value "on" counts.
     */
    public static boolean isExcitedPort(PhysicsFeature feature)
    {
        String excitedName = PortSweepFeature.getSweepParamValue(feature.getApplmode());

        if (excitedName != null) {
            return getPortName(feature).equals(excitedName);
        } else {
            return feature.getString(MaxwellDB.Res.PortExcitation.name()).equals("on");
        }
    }

    /**
     * Frequency analysis takes precedence over stationary, and useInverse matters only in the
     * stationary case; a model with neither gets an empty array, not null.
     */
    public static VariableDataBase[] getPortVariables(Appl2Model model, boolean useInverse)
    {
        if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
            return new VariableDataBase[] { MaxwellDB.Var.Z, MaxwellDB.Var.Y };
        }

        if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Stationary })) {
            if (useInverse) {
                return new VariableDataBase[] { MaxwellDB.Var.Cinv, MaxwellDB.Var.C };
            } else {
                return new VariableDataBase[] { MaxwellDB.Var.R, MaxwellDB.Var.G };
            }
        }

        return new VariableDataBase[0];
    }

    /**
     * Each call returns a new updater. It refreshes the entity's variables first. Then, if the
     * entity sits inside a physics whose application has a PortSweepSettings property, it
     * refreshes that property's variables with the same flag pair.
     */
    public static VariableUpdater getVariableUpdater()
    {
        return new AbstractVariableUpdater() { //
                    @Override
                    public void updateVariables(ModelEntity entity, boolean isApplVars)
                    {
                        IVariableData variableData = entity.getModel().physics().getVarData();
                        variableData.updateVariables(entity, new boolean[] { isApplVars, false });

                        // An entity outside any physics gets only the first update.
                        Physics physics = MultiphysicsUtil.getContainingPhysics(entity);
                        if (physics != null) {
                            if (physics.getApp().hasProp(MaxwellDB.Res.PortSweepSettings.name())) {
                                variableData.updateVariables(physics.prop(MaxwellDB.Res.PortSweepSettings.name()),
                                        new boolean[] { isApplVars, false });
                            }
                        }
                    }
                };
    }
}
