package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiMaker;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeatureInput;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.DipoleSpecSetup;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

/**
 * Feature that implements a magnetic point dipole source.
 * 
 * <P>
 * This subfeature adds equations for the point dipole object
 * 
 */
public class MagneticPointDipoleFeature extends ApiFeature implements ApiMaker
{
    /**
     * Chooses the source term in addEquations. Only the electric field and the magnetic vector
     * potential give a nonzero term.
     */
    IPhysicalQuantity quantity;
    
    public MagneticPointDipoleFeature(ApplEnv env, IPhysicalQuantity quantity)
    {    	
        super(MaxwellDB.Res.MagneticPointDipole, env);
        this.quantity = quantity;
    }
    
    /**
     * Implements the dimension of the point sources
     */
    public int[] getDimensions(ApplEnv env,int minimum)
    {
        // Point source: the entity dimension is always 0, whatever the argument.
        int[] dims = new int[1];
        dims[0] = 0;
        return dims;
    }
    
    /**
     * Implements the space dimension of the point sources
     */
    public SDimType[] getSpaceDimTypes() 
    {
        // Allow 2D and 3D.
        SDimType[] dim = {SDimType.THREED, SDimType.TWOD};
        return dim;
    }
    
    /**
     * Makes contributions.
     */
    public ApiMaker[] getContributions(PhysicsFeature feature, ApplEnv env)
    {
        return new ApiMaker[] { this };
    }
    
    public IApplFeature.Type getType()
    {
        return IApplFeature.Type.CONTRIBUTING;
    }

    /**
     * This Feature has no subfeatures
     * @param feature
     * @param env
     * @return
     */
    public EquationContributor[] getSubFeatures(PhysicsFeature feature, ApplEnv env)
    {
        return new EquationContributor[0];
    }
    
    /**
     * List of the license required by a module
     * @return LicenseType
     */
    public LicenseType [] licenseRequirements()
    {  
        return new LicenseType [] {LicenseType.ACDC, LicenseType.RF};
    }
    
    /**
     * This method declares inputs which are input to the subfeatures.
     */
    protected FeatureInput[] getInputs()
    {        
        DipoleSpecSetup setup = new DipoleSpecSetup(MaxwellDB.Var.m,
                MaxwellDB.Var.enm, MaxwellDB.Var.normm);
        
        return new FeatureInput[] {setup};
    }
    
    
    /**
     * Add equations for the point magnetic dipole
     */
    public void addEquations(Appl2Model model, ApplEnv env,PhysicsFeature feature)
    {
        Expression pointDipole;
        
        // Dipole moment from direction and magnitude, or given as a vector
        if (feature.isActive(MaxwellDB.Var.enm.name()))
        {                  
            // enm supplies only the direction and normm the magnitude. For example, enm (0,0,2)
            // with normm 5 gives a moment of (0,0,5).
            Expression direction = model.featureVariable(MaxwellDB.Var.enm.name(), feature);
            Expression magnitude = model.featureVariable(MaxwellDB.Var.normm.name(), feature);
            pointDipole = direction.normalized().times(magnitude);
        }
        else
        {          
            // When enm is not active, the moment vector m is used as given.
            pointDipole = model.featureVariable(MaxwellDB.Var.m.name(), feature);
        }
                                
        // Stays zero for any other quantity, and for the magnetic vector potential in studies that
        // are neither frequency nor stationary.
        Expression alphaPt = new Expression("0");
        Expression iomega = model.apiVariable(VariableDB.ApiVar.i);
        Expression mu0 = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
                
        // The source term depends on the quantity solved for
        DependentVariable potential = model.dependentVariable(quantity);
        if (quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD))
        {
        	// Electric field formulation: the time derivative of (test function · moment) times i
        	// times mu0.
        	alphaPt = potential.inFrame(model.frameVariable()).test().dot(pointDipole).times(iomega).times(mu0).timeDerivative();
        } 
        else if (quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL))
        {
        	if (model.hasAnalysis(ComAnalysisID.Frequency))
            {
            	// In frequency studies the time derivative of the moment drives the vector
            	// potential. In stationary studies the moment itself does, in the branch below.
            	alphaPt = pointDipole.timeDerivative().dot(potential.inFrame(model.frameVariable()).test());
            }
        	else if (model.hasAnalysis(ComAnalysisID.Stationary))
        	{
                alphaPt = pointDipole.dot(potential.inFrame(model.frameVariable()).test());
            }
        }
        
                
        // Integrated at dimension 0, so the term is a point contribution.
        model.addEquation(alphaPt.toWeak(model.frameVariable(), 0), feature.selection());
    }
    
    
    /**
     * Add stored variables to the model
     */
    public void addVariableInfo(Appl2Model model, ApplEnv env,PhysicsFeature feature)
    {        
    }
    
    

}
