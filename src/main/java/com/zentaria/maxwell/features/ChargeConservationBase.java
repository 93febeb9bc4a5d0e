package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ShapeMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.feature.AbstractFeature;
import com.zentaria.applapi.util.FeatureInput;
import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Charge conservation, div D = 0, on domains and in a thin dielectric layer on boundaries. On
 * domains E = -grad V and D = epsilon0 epsilonr E, with the weak term -D.grad(test V); in the layer
 * the tangential field and flux, tD = epsilon0 epsilonrbnd tE, with the weak term
 * -ds tD.tgrad(test V) for the layer thickness ds. Both are scaled by the out-of-plane thickness d
 * when the interface has one. Subclasses add their makers and settings to the ones listed here.
 */
public class ChargeConservationBase extends AbstractFeature implements VariableMaker, ShapeMaker {

    public ChargeConservationBase(String name, String descr, String shortName, ApplEnvironment env) {
        super(name, env);
    }

    public ChargeConservationBase(String name, String descr, String shortName, Appl appl) {
        super(name, appl);
    }

    /**
     * The frames the variables are defined in: the spatial frame.
     */
    public FrameInfo[] getFrames(PhysicsFeature feature) {
        return new FrameInfo[] {ApplUtil.getFrame(feature, FrameType.spatial)};
    }

    /**
     * The makers besides this feature; charge conservation defines its variables itself.
     */
    public VariableMaker[] createMakers(PhysicsFeature feature, ApplEnvironment env) {
        return new VariableMaker[0];
    }

    public Maker[] createMakers(PhysicsFeature feature, Appl appl) {
        return new Maker[0];
    }

    /**
     * The relative permittivity of the domain, and the permittivity and thickness of the layer.
     */
    protected FeatureSetting[] getSettingsFeatures() {
        return new FeatureSetting[] {
            new FeatureInput(MaxwellDB.Var.epsilonr, new String[][] {{"1"}}),
            new FeatureInput(MaxwellDB.Var.epsilonrbnd, new String[][] {{"1"}}),
            new FeatureInput(MaxwellDB.Var.ds, new String[][] {{"1[mm]"}})
        };
    }

    protected boolean usesEdgeFrame() {
        return false;
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
        // Below the space dimension the feature is a layer on boundaries.
        boolean isLayer = env.getNSDims() > feature.getEdim();
        VariableInfo electric = model.newInfo().group(MaxwellDB.Res.ElectricGroup.name());
        FieldVariable V = model.getQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        VariableExpression eps0 = model.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
        VariableExpression flux;
        if (isLayer) {
            VariableExpression tE = model.defineOnSelection(MaxwellDB.Var.tE, V.tangentialGradient(model.getCoordinates()).negate(), feature.selection(), electric);
            VariableExpression tD = model.defineOnSelection(MaxwellDB.Var.tD, eps0.times(model.getParameter(MaxwellDB.Var.epsilonrbnd.name(), feature)).times(tE), feature.selection(), electric);
            flux = tD.dot(V.test().tangentialGradient(model.getCoordinates())).times(model.getParameter(MaxwellDB.Var.ds.name(), feature));
        } else {
            VariableExpression E = model.defineOnSelection(MaxwellDB.Var.E, V.gradient(model.getCoordinates()).negate(), feature.selection(), electric);
            VariableExpression D = model.defineOnSelection(MaxwellDB.Var.D, eps0.times(model.defineParameter(MaxwellDB.Var.epsilonr.name(), feature, model.newInfo().group(MaxwellDB.Res.MaterialPropsGroup.name()))).times(E), feature.selection(), electric);
            flux = D.dot(V.test().gradient(model.getCoordinates()));
        }
        if (env.hasProp(MaxwellDB.Var.d.name())) {
            flux = flux.times(model.getVariable(MaxwellDB.Var.d));
        }
        model.addWeak(flux.negate().toWeak(model.getCoordinates(), feature.getEdim()), feature.selection(), new boolean[0]);
    }
}
