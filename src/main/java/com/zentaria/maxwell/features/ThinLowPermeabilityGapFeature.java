package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApiMaker;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FormulaBuilder;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.MagneticFieldVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

/**
 * Feature that implements a thin low permeability gap subfeature.
 * 
 * <p>
 * This subfeature extends the PotentialInterface class for the magnetic vector potential
 * and in addition adds traction continuity.
 */

public class ThinLowPermeabilityGapFeature extends PotentialInterface implements EquationContributor
{
    /**
     * Constructor
     * @param env application environment
     * @throws FlException
     */
    public ThinLowPermeabilityGapFeature(ApplEnv env) throws FlException
    {        
        // Always built for the magnetic vector potential.
        super(MaxwellDB.Res.ThinLowPermeabilityGap, env, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);       
    }
    
    /**
     * @param nSpaceDim number of space dimensions
     * @param env application environment
     * @return the boundary dimension
     */
    @Override
    public int[] getDimensions(ApplModeContext env, int nSpaceDim)
    {
        // The boundary dimension, for example 2 in a 3D model. The argument is ignored.
        return new int[] {env.getSDimMax()-1};
    }
    
    @Override
    public DomainType [] getDomainTypes(int nSpaceDim, ApplEnv env) 
    {
        // Accepts interior boundaries and boundary pairs.
        return new DomainType[] {DomainType.INTERIOR, DomainType.PAIR};              
    }
    
    /**
     * API Makers that define variables in the subfeatures  
     * @param feature current Physics Feature
     * @param env the api handle
     */
    @Override
    public ApiMaker[] getContributions(PhysicsFeature feature, ApplEnv env) 
    {
        // Only MagneticFieldVariables is returned, and this feature is not among its own
        // contributions.
        return new ApiMaker[] { new MagneticFieldVariables()};
    }
    
    /**
     * List of the license required by a module
     * @return LicenseType
     */
    @Override
    public LicenseType [] licenseRequirements()
    {
        return new LicenseType [] {LicenseType.ACDC};
    }
    
    /**
     * 
     * The inherited subfeatures followed by this feature
     * 
     */
    @Override
    public EquationContributor[] getSubFeatures(PhysicsFeature feature, ApplEnv env) throws FlException
    {
        // The parent's subfeatures come first and this feature is appended last, so its traction
        // equations follow them.
        Vector features = new Vector(Arrays.asList(super.getSubFeatures(feature, env)));
        features.add(this);
        return (EquationContributor[])features.toArray(new EquationContributor[features.size()]);
    }

    
    /**
     * Adds the traction equations of the gap
     * @param model
     * @param env
     * @param feature
     */
    public void addMaterialEquations(Appl2Model model, ApplEnv env,PhysicsFeature feature)
    {
      // Traction continuity 
      BoundaryTractionVariables.addVacuumTraction(model, env, feature, true);
    }      
            

    // =================================================================================================================
    // =================================================================================================================
    
    /**
     * @param params study feature
     * @param physFeature physics feature
     * @param env api env
     * @return
     */
    @Override
    public EquationDisplay getEquations(StudyFeature params, PhysicsFeature physFeature, ApplModeContext env) 
    {        
        String potential = VectorFormulas.getMagneticPotential(env);

        EquationDisplay eq = new EquationDisplay();        
        FormulaBuilder curlvec = new FormulaBuilder();
        FormulaBuilder outerTerm = new FormulaBuilder();
        FormulaBuilder innerTerm = new FormulaBuilder();
        curlvec.append(VectorFormulas.pairCrossTerm(MaxwellDB.Var.H.symbol()));
        // In 2D the d symbol is prefixed to the fraction that follows.
        if (env.getNSDims() == 2)
        { 
        	innerTerm.append(MaxwellDB.Var.d.symbol());
        }

        
        // ds over mu0 times mur.
        innerTerm.fraction(MaxwellDB.Var.ds.symbol(), "\\mu_0" + MaxwellDB.Var.mur.symbol());
        
        outerTerm.append("\\nabla_t").dotGroup(innerTerm.append("\\nabla_t").dotGroup(potential).toString());
        
        eq.add(curlvec.append(" = ").appendFormula(outerTerm));
        
        // The J source line is shown only for the ElectricInductionCurrents application mode.
        if (env.getApplModeID().getID().equals("ElectricInductionCurrents"))
            eq.add(new FormulaBuilder().source(MaxwellDB.Var.J.symbol()));

        return eq;        
    } 
          
}
