/*
 * Defines an interface that uses the magnetic vector potential and the electric potential as
 * dependent variables and derives field variables from them. Its shape makers are the base
 * potential's, plus an electric potential maker placed in the electric group and a current
 * conservation maker. Its variable makers start with the interface itself, followed by gauge
 * fixing, traction, current and reluctance makers, and getFeatureList places them after the base
 * list. defineVariables builds B, E and tE, their norms, J and the Lorentz force, choosing phasor
 * or time-derivative forms by the analysis type.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelNameDescriptor;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.NameDescriptor;
import com.zentaria.applapi.ShapeDefinition;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.shapes.QuantityShapeMaker;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.BoundaryVariable;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.ConductionCurrentEquations;
import com.zentaria.maxwell.makers.ConductiveGaugeFixing;
import com.zentaria.maxwell.makers.Current;
import com.zentaria.maxwell.makers.CurrentDensity;
import com.zentaria.maxwell.makers.GaugeFixing;
import com.zentaria.maxwell.makers.MagneticZeroTraction;
import com.zentaria.maxwell.makers.Reluctance;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Vector;

/**
 * Magnetic vector potential interface definitions
 *
 */
public class MagneticVectorPotentialInterface extends PotentialInterface implements VariableMaker {
	
	public MagneticVectorPotentialInterface(MultiphysicsMode model) {
		super(MaxwellDB.Res.ElectromagneticModel,model, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
	}

    @Override
    public ShapeDefinition[] getShapeMakers(PhysicsFeature feature,ApplModeContext env) {
            return (ShapeDefinition[])ArrayUtil.concat(new ShapeDefinition[][] {
                    super.getShapeMakers(feature,env),
                    {
                        new QuantityShapeMaker(
                                PhysicalQuantityID.ELECTRICPOTENTIAL,env) {
    	                    @Override
    	                    protected VariableInfo variableInfo(
    	                            Appl2Model av, ApplEnvironment env, String selectedFrameType) {
    	                        // Keeps the base maker's variable info and changes only the group,
    	                        // so the electric potential appears under the electric group.
    	                        return super.variableInfo(av,env,selectedFrameType).group(MaxwellDB.Res.ElectricGroup.name());
    	                    }
                        },
                        new CurrentConservation(env)
                    }
            }); 
    }

    @Override
    public VariableMaker[] createMakers(PhysicsFeature feature,ApplEnvironment env) throws FlException { 
    	Vector<VariableMaker> features = new Vector<VariableMaker>();
    	// The interface itself is first in the returned array, ahead of the listed makers;
    	// BoundaryTractionVariables is added twice, once with false and once with true.
    	features.add(this); /* Interface feature */
    	features.add(new GaugeFixing());
    	features.add(new MagneticZeroTraction());
    	features.add(new Current(true));
    	features.add(new CurrentDensity(false));
    	features.add(new ConductiveGaugeFixing());
    	features.add(new MagneticInsulation());
    	features.add(new BoundaryTractionVariables(false));
    	features.add(new BoundaryTractionVariables(true));
    	features.add(new Reluctance());
    	        
    	return features.toArray(new VariableMaker[0]);
    }

    /**
     * The domain equation's makers followed by this interface's own (B, E, J and the Lorentz
     * force among them).
     */
    @Override
    public ModelContributor[] getFeatureList(PhysicsFeature feature, ApplModeContext context) throws FlException {
        // The concatenation keeps the base list first, and createMakers builds new maker objects
        // on each call.
        return (ModelContributor[])ArrayUtil.concat(new ModelContributor[][] {super.getFeatureList(feature, context), createMakers(feature, (ApplEnvironment)context)});
    }
    public void defineVariables(Appl2Model api, ApplEnvironment env, PhysicsFeature feature) throws FlException {
        // iω comes from the API and is used only in the phasor branch.
        Expression iomega = api.apiVariable(VariableDB.ApiVar.iomega);
        // electricInfo and magneticInfo announce their variables, currentInfo adds them, and
        // mechanicalInfo does neither. Some of these flags are switched off further down.
        VariableInfo electricInfo = api.newVariableInfo().group(MaxwellDB.Res.ElectricGroup.name()).announce(true),
                     magneticInfo = api.newVariableInfo().group(MaxwellDB.Res.MagneticGroup.name()).announce(true),
                     currentInfo = api.newVariableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true),
                     mechanicalInfo = api.newVariableInfo().group(MaxwellDB.Res.MechanicalGroup.name());

        DependentVariable V = api.dependentVariable(PhysicalQuantityID.ELECTRICPOTENTIAL);
        DependentVariable A  = api.dependentVariable(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);

        // These are the boundaries one below the feature dimension next to the selected domains;
        // the tangential field tE and its norm are defined there.
        Selection sel = SelectionUtil.adjacent(feature.selection(), feature.getEdim()-1);

        // prepare for the boundary reference only potentials
        NameDescriptor des = new ModelNameDescriptor(api);
        // An empty prefix and the suffix t give At, the boundary form of A used for the tangential
        // field.
        des.prefix("").scope(api.scope()).suffix("t");
        BoundaryVariable At = new BoundaryVariable(api.dependentVariable(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL),des);

        // Magnetic Flux B
        Expression B = api.defineVariable(MaxwellDB.Var.B, A.field(api.coordinates()), feature.selection(),magneticInfo);

        // Electric Field E
        Expression tE,E;
        // Announcing is turned off right after B, so among the magnetic variables only B is
        // announced.
        magneticInfo.announce(false);
        // Frequency and eigenfrequency use phasors: E = -iωA - ∇V, and dBdt is assigned as iωB.
        // Any other analysis uses E = -∂A/∂t - ∇V and the time derivative of B.
        if(api.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})){ // Time harmonic
            E = api.defineVariable(MaxwellDB.Var.E, iomega.times(A).negate().minus(V.grad(api.coordinates())),feature.selection(),electricInfo);
            // tE repeats the E formula with At and the tangential gradient of V, on the adjacent
            // boundaries.
            tE= api.defineVariable(MaxwellDB.Var.tE, iomega.times(At).negate().minus(V.tangentialGrad(api.coordinates())),sel,electricInfo);
            api.assignVariable(MaxwellDB.Var.dBdt, iomega.times(B), feature.selection(),
                    new Appl2Model.VarAssign[]{Appl2Model.VarAssign.HARMONIC});
        }
        else{
            E = api.defineVariable(MaxwellDB.Var.E, A.timeDerivative(env.getSDim(api.frameType())).negate().minus(V.grad(api.coordinates())),feature.selection(),electricInfo);
            tE= api.defineVariable(MaxwellDB.Var.tE, At.timeDerivative(env.getSDim(api.frameType())).negate().minus(V.tangentialGrad(api.coordinates())),sel,electricInfo);
            api.defineVariable(MaxwellDB.Var.dBdt, B.timeDerivative(env.getSDim(api.frameType())), feature.selection(),magneticInfo);
        }
        // Only E and tE are announced; their norms use the same group with announcing off.
        electricInfo.announce(false);
        api.defineVariable(MaxwellDB.Var.normE, E.norm(),  feature.selection(), electricInfo);
        api.defineVariable(MaxwellDB.Var.normtE, tE.norm(),  sel, electricInfo);
        api.defineVariable(MaxwellDB.Var.normB, B.norm(), feature.selection(), magneticInfo);

        // Current Density J
        
        Expression zero = new Expression(api.coordinates(), null, new String[]{"0","0","0"});
        // Je is the zero vector, defined with the right-hand-side flag on; J is set equal to Je
        // with that flag off, and normJ is defined with the add flag off.
        Expression Je = api.defineVariable(MaxwellDB.Var.Je,zero, feature.selection(),currentInfo.rightHandSide(true));
        Expression J = api.defineVariable(MaxwellDB.Var.J, Je,feature.selection(), currentInfo.rightHandSide(false));
        api.defineVariable(MaxwellDB.Var.normJ, J.norm(), feature.selection(), currentInfo.add(false));

        // Lorentz force density J x B, and its cycle average in the frequency domain
        api.defineVariable(MaxwellDB.Var.FLtz, J.cross(B), 
                feature.selection(), mechanicalInfo);
        // Only the frequency analysis gets the average; eigenfrequency, though phasor-based above,
        // does not. The average is 0.5·Re(J × conj(B)); for example, in-phase perpendicular
        // phasors with peak magnitudes 2 and 3 give 3.
        if (api.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            api.defineVariable(MaxwellDB.Var.FLtzav, J.cross(B.apply("conj")).apply("real").scale("0.5"), 
                    feature.selection(), mechanicalInfo);
        }
    }

    @Override
    public EquationDescription createDescription(StudyFeature study, PhysicsFeature physics, ApplEnvironment env) {
    	// The equation text comes from ConductionCurrentEquations rather than being assembled
    	// here.
    	return new ConductionCurrentEquations(study, physics, env);
	}
}
