/*
 * Computes force and torque on a set of selected domains by integrating the stress over the
 * boundaries around them. defineVariables splits those boundaries by which side of each boundary
 * the selected domains lie on, and gives each group the stress variable of one side under a named
 * layer. It then integrates the weighted stress, and its moment about a rotation point, with an
 * integration operator of its own. The layer name, torque axis and rotation point come from the
 * settings declared in defineSettings. createDescription writes the same three formulas as text,
 * and the feature contributes variables only, with no shape makers.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.ShapeMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.CoordinateUtil;
import com.zentaria.applapi.util.PropertyEventHook;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.ModelFactory;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.classes.IntSet;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class ForceCalculation extends AbstractApplFeature implements FeatureDefinition, VariableMaker {

    public LicenseType[] licenseRequirements() {
        return new LicenseType[] { 
                LicenseType.ELECTROMAGNETICS,
                LicenseType.MECHANICS
        }; 
    }
    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }
    protected FeatureDefinition[] getSubfeatures() {
        return new FeatureDefinition[] { this };
    }
    public VariableMaker[] createMakers(PhysicsFeature feature, ApplEnvironment env) {
        return new VariableMaker[] { this };
    }
    public ShapeMaker[] getShapeMakers(PhysicsFeature feature, ApplEnvironment env) {
        return new ShapeMaker[] { };
    }
    public String[] getOverwrittenBy(IApplMode appl, int frameType) {
        return new String[0];
    }
    public String[] getOverwrites(IApplMode appl, int frameType) {
        return new String[0];
    }
    public int[] getSpatialDims(ApplEnvironment env, int selectedDim) {
        // Works on domains, the full highest space dimension, for example 3 in a 3D model.
        return new int[] { env.getSDimMax() };
    }

    public ForceCalculation(ApplEnvironment env) throws FlException {
        super(MaxwellDB.Res.ForceCalculation.name(), MaxwellDB.Res.ForceCalculation.descr(), MaxwellDB.Res.ForceCalculation.shortName(), env);
    }

    public void defineVariables(Appl2Model api, ApplEnvironment env, PhysicsFeature feature) {

        // With nothing selected, no variables, operator or selections are created.
        if (feature.selection().isEmpty()) {
            return;
        }

        int edim = feature.getEdim();
        // The user's force name becomes the layer suffix; for example, a name F1 gives layer _F1,
        // so the Force, T and Tax variables of separate features are kept apart by name.
        String layer = "_" + feature.getString(MaxwellDB.Res.ForceName.name());

        Selection boundarySelection = SelectionUtil.adjacentBoundaries(feature.selection());
        // Rebuilds the boundary selection from the selected domains with the exterior option, so
        // it holds boundaries of dimension edim-1 around those domains.
        boundarySelection.geom(boundarySelection.geom(),edim,edim-1,new String[]{"exterior"})
                    .set(feature.selection().entities(edim));

        Expression unT = api.variable(MaxwellDB.Var.unT);
        Expression dnT = api.variable(MaxwellDB.Var.dnT);

        // Split the boundaries by whether the domain on their up side is in the selection
        int domain = 0;
        IntSet outerBoundaryEnts = new IntSet();
        IntSet innerBoundaryEnts = new IntSet();
        String geom = (env.getModelApplMode()).geom();
        int[][] upDown = env.getModel().geom(geom).getUpDown();
        IntSet allDomainEnts = new IntSet(feature.selection().entities(edim));
        int[] allBoundaryEnts = boundarySelection.entities(edim - 1);

        // Boundary numbers are 1-based, so boundary b reads upDown[0][b-1]. For example, if
        // boundary 5 has domain 2 on its up side and domain 2 is selected, boundary 5 goes to the
        // inner group; otherwise it goes to the outer group.
        for (int i = 0; i < boundarySelection.entities(edim - 1).length; i++) {
            if (allDomainEnts.contains(upDown[domain][allBoundaryEnts[i] - 1])) {
                innerBoundaryEnts.add(allBoundaryEnts[i]);
            } else {
                outerBoundaryEnts.add(allBoundaryEnts[i]);
            }
        }

        // Selections for both groups of boundaries
        Selection outerSelection;
        Selection innerSelection;

        // Both selections are built with model history off, and the finally block turns history
        // back on even if creating them throws.
        try {
            // Disable history
            env.getModel().hist().disable();

            outerSelection = ModelFactory.eINSTANCE.createSelection();
            outerSelection.setModelRef(env.getModel());
            outerSelection.geom(geom,edim-1).add(outerBoundaryEnts.toArray());
            innerSelection = ModelFactory.eINSTANCE.createSelection();
            innerSelection.setModelRef(env.getModel());
            innerSelection.geom(geom,edim-1).add(innerBoundaryEnts.toArray());
        } finally {
            // Reenable history
            env.getModel().hist().enable();
        }

        VariableInfo tempVarInfo = api.newVariableInfo().group(MaxwellDB.Res.MechanicalGroup.name()).announce(true);
        // One layer variable nT is defined per group: outer boundaries take unT and inner ones
        // take dnT, so each boundary gets the stress of the side chosen by the split above.
        api.defineLayerVariable(MaxwellDB.Var.nT, layer, unT, outerSelection, new VariableInfo[] { tempVarInfo });
        api.defineLayerVariable(MaxwellDB.Var.nT, layer, dnT, innerSelection, new VariableInfo[] { tempVarInfo });

        // Stress tensor on the boundaries
        Expression nT = api.layerVariable(MaxwellDB.Var.nT, layer, boundarySelection);

        // Integration operator
        String weight = "1";
        int sdim = api.sdim();
        // The operator name "int" plus the feature tag keeps the operator separate per feature.
        // intOp is the prefixed name used by apply().
        Cpl tempInt = ApplUtil.createIntegrationCoupling(env, api.integrationOperator("int" + feature.tag(),
                env.getSelectedFrameType(),sdim,true));
        // opname holds the unprefixed name, while apply() below needs the prefixed intOp; both are
        // built from the same tag, so they must stay in step.
        tempInt.set("opname", "int" + feature.tag());
        String intOp = api.operatorPrefix() + "int" + feature.tag();
        SelectionUtil.copy(boundarySelection, tempInt.selection());

        // Thickness weight, if the interface has one
        Expression physicsWeight;
        // With d present the integrand becomes nT times d; without it, the constant weight 1
        // leaves nT unchanged, so the force is the plain boundary integral of nT.
        if (env.hasProp(MaxwellDB.Var.d.name())) {
            physicsWeight = api.variable(MaxwellDB.Var.d);
        } else {
            physicsWeight = new Expression(weight);
        }

        physicsWeight = physicsWeight.forEntityDim(api.coordinates(), feature.getEdim());

        // Force: integral of the weighted stress
        tempVarInfo.noEval(true);
        // noEval is set on the shared info only now, after the two nT definitions, so it applies
        // to Force, T and Tax, which all reuse tempVarInfo.
        api.defineGlobalVariable(MaxwellDB.Var.Force, layer, nT.times(physicsWeight).apply(intOp),
                tempVarInfo);

        // Torque about the rotation point, and its component along the normalized torque axis
        Expression axis = api.featureProperty(MaxwellDB.Var.TorqueAxis.name(), feature);
        // Divides the axis by its magnitude, so an axis of (0,0,2) becomes (0,0,1) and Tax is the
        // torque component along a unit vector whatever length the user enters.
        axis = axis.divide(axis.magnitude());
        Expression R = api.featureProperty(MaxwellDB.Var.TorqueRotationPoint.name(), feature);

        // Position vector
        Expression r = CoordinateUtil.position(api.coordinates(), false);

        // The moment arm is measured from the rotation point R, so moving R changes T but leaves
        // Force unchanged.
        Expression torqueIntegral = r.minus(R).cross(nT) // (r - R) x stress
                .times(physicsWeight).apply(intOp);
        Expression torque = api.defineGlobalVariable(MaxwellDB.Var.T, layer, torqueIntegral, tempVarInfo);
        api.defineGlobalVariable(MaxwellDB.Var.Tax, layer, torque.dot(axis), tempVarInfo);
    }

    public void defineDefaults(PropertyDefiner d, ApplEnvironment env) { }
    public void defineSettings(PropertyDefiner d, ApplEnvironment env) { 
        // The force name declared here is read in defineVariables to build the layer suffix, and
        // the axis and rotation point are read there as feature properties.
        d.addProperty(MaxwellDB.Res.ForceName.name(), MaxwellDB.Res.ForceName.descr());
        d.addVariable(MaxwellDB.Var.TorqueAxis);        
        d.addVariable(MaxwellDB.Var.TorqueRotationPoint);
     }
    public void defineDescriptions(PropertyDefiner d, ApplEnvironment env) { } 
    public void defineExtraDefaults(PropertyDefiner d, ApplEnvironment env) { } 

	public void defineDefaultGroups(PropertyDefiner d, ApplEnvironment env) { }
    protected void registerEventHandlers(ModelEventManager man, ApplEnvironment env, PhysicsFeature feature) {
        man.addMultiphysicsEventHandler(feature);
        // Besides the multiphysics handler, a hook on the force name property is attached to the
        // feature; this is the same property that sets the layer suffix.
        feature.getEventHooks().add(new PropertyEventHook(MaxwellDB.Res.ForceName.name(), feature,""));
    }

    public EquationDescription createDescription(StudyFeature study, PhysicsFeature feature,
            ApplEnvironment env) {
        EquationDescription text = new EquationDescription();
        String dFactor = "";
        // Shows the thickness factor d only when the interface has the d property, matching the
        // weight choice in defineVariables.
        if (env.hasProp(MaxwellDB.Var.d.name())) 
            dFactor = " d \\, ";

        LatexBuilder ttext = new LatexBuilder();
        ttext.append("\\mathbf{F}").append("= \\int_{\\partial\\Omega}")
            .append(dFactor).append(VariableDB.ApiVar.n.symbol()).append(" T \\, dS");
        text.add(ttext);
        
        ttext = new LatexBuilder();
        ttext.append("\\mathbf{\\tau}").append("= \\int_{\\partial\\Omega}")
            .append(dFactor).append("(\\mathbf{r} - " + MaxwellDB.Var.TorqueRotationPoint.symbol()
                    + " ) \\times ( " + VariableDB.ApiVar.n.symbol() + " T ) ").append("dS");
        text.add(ttext);

        ttext = new LatexBuilder();
        // The axial torque is the unit axis, the axis over its norm, dotted with the torque
        // vector.
        ttext.append("\\tau _{\\textrm{ax}} = ").
            frac(MaxwellDB.Var.TorqueAxis.symbol(), 
                    "| " + MaxwellDB.Var.TorqueAxis.symbol() + " |").
            append(" \\cdot { \\mathbf{\\tau} }");
        text.add(ttext);
        return text;
    }
}
