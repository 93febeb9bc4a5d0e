package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiMaker;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureInput;
import com.zentaria.applapi.VariableHandle;
import com.zentaria.applapi.util.FeatureInputs;
import com.zentaria.applapi.util.QuantityInput;
import com.zentaria.applapi.util.VariableInput;
import com.zentaria.applapi.variables.CombinedVariable;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.AmpereLawEquation;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider.ModeAnalysisID;
import com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

/*
 * Feature that implements a surface impedance boundary condition.
 */
public class ImpedanceFeature extends ApiFeature implements ApiMaker, EquationContributor, FeatureInput
{
    /**
     * Fixed at construction. It selects the coefficient in addEquations (1 for the magnetic vector
     * potential, otherwise the time-derivative term) and names the dependent variable that is
     * tested or constrained.
     */
    private IPhysicalQuantity quantity = null;
    private boolean withPotential = false;
    
    /**
     * @param env - API handle
     * @param quantity - the quantity to be solved for
     * @throws FlException
     */
    public ImpedanceFeature(ApplEnv env, IPhysicalQuantity quantity) throws FlException
    {
        this(env,quantity, false);
    }

    /**
     * Initialize an impedance api feature.
     * 
     * @param env - API handle
     * @param quantity - the quantity to be solved for
     * @param withPotential - also add the electric potential term
     * @throws FlException
     */
    public ImpedanceFeature(ApplEnv env, IPhysicalQuantity quantity, boolean withPotential) throws FlException
    {
        super(MaxwellDB.Res.Impedance.name(),   // name
                MaxwellDB.Res.Impedance.descr(),// descr
                MaxwellDB.Res.Impedance.shortName(), // short descr
                env);

        this.quantity = quantity;
        this.withPotential = withPotential;
    }
    
    // =================================================================================================================
    // =================================================================================================================
    // The following methods are specific to the service

        
    /**
     * Return all the api objects that will be used to add equations to 
     * the specific physics, in the order they will be called.
     * @param feature current Physics Feature
     * @param env the api handle
     * @return an array of api objects added in order
     */
    public ApiMaker[] getContributions(PhysicsFeature feature, ApplEnv env)
    {
        return new ApiMaker[] {this};
    }
   
    @Override
    public DomainType [] getDomainTypes(int nSdim, ApplEnv env)
    {
        // Only exterior boundaries are offered, so the impedance condition never appears on
        // interior boundaries.
        return new DomainType [] {DomainType.EXTERIOR};
    }

    public EquationContributor[] getSubFeatures(PhysicsFeature feature, ApplEnv env)
    {
        return new EquationContributor[] { this, new ResistiveHeatingVariables()};
    }
    
    /**
     * The SDim argument is ignored. The boundary dimension is always one below the maximum space
     * dimension, for example 2 in a 3D model.
     */
    public int[] getDimensions(ApplEnv env,int SDim){// dimension is space minus 1
         return new int [] {env.getSDimMax() -1 };            
    }
    
    /**
     * This method declares whether the feature can be added several times, 
     * or only once to a physics interface.
     * @return
     */
    public IApplFeature.Type getType()
    {
        return IApplFeature.Type.EXCLUSIVE;
    }
    
    
    /**
     * Declares the model inputs: the boundary material properties
     * and the electric field.
     * 
     * @return 
     */
    protected FeatureInput[] getInputs()
    {
        // setDefaultVariables gives murbnd and epsilonrbnd a default of 1. sigmabnd gets no
        // default there.
        VariableInput murbnd = new VariableInput(MaxwellDB.Var.murbnd);
        VariableInput epsilonRbnd = new VariableInput(MaxwellDB.Var.epsilonrbnd);
        VariableInput sigmabnd = new VariableInput(MaxwellDB.Var.sigmabnd);
        // Defaults to three zero components, so when nothing supplies the electric field, Js
        // evaluates to zero.
        QuantityInput electricField = new QuantityInput(PhysicalQuantityID.ELECTRICFIELD, new String [] []{{"0"},{"0"},{"0"}}); // needed for Js
        // The source field Es, read by addMaterialEquations and setFullDisplay
        VariableInput es = new VariableInput(MaxwellDB.Var.Es);
        return new FeatureInput[]{this, murbnd, epsilonRbnd, sigmabnd, electricField, es};
    }
    
    @Override
    public boolean includeCoordinateSystemSetting()
    {
        return true;
    }
    
    /**
     * The study check here must stay identical to the one in addMaterialEquations. That method is
     * the only place Js is defined, and the frequency branch below reads Js.
     */
    public void addEquations(Appl2Model model, ApplEnv env, PhysicsFeature feature)
    {
        // In frequency-domain studies the impedance adds a surface current term
      if ( model.hasAnalysis(ComAnalysisID.Frequency,  ComAnalysisID.Eigenfrequency,
              ModeAnalysisID.ModeAnalysis, MphAnalysisID.Frequency, MphAnalysisID.Eigenfrequency)) 
        {
            // Used only when the quantity is not the magnetic vector potential. There the
            // coefficient is minus mu0 times the api variable i.
            Expression muVac = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
            Expression Js = model.variable(MaxwellDB.Var.Js);
            // The magnetic vector potential formulation uses a unit coefficient
            Expression coeff = quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)? new Expression("1"): muVac.times(model.apiVariable(VariableDB.ApiVar.i)).negate();
            
            Expression modeField = model.dependentVariable(quantity);
            // In a port mode analysis the test function comes from the field combined with
            // alphaport rather than the bare dependent variable.
            if (model.hasAnalysis(ModeAnalysisID.ModeAnalysis))
            { // Port Mode Analysis 
                Expression alphaPort = model.variable(MaxwellDB.Var.alphaport);
                modeField = new CombinedVariable((DependentVariable)modeField,alphaPort, true, true);
            }
            
            Expression Zs = modeField.test();
            Expression expr = Js.times(coeff).dot(Zs);  
            // Integrated over boundaries, at one dimension below the maximum space dimension.
            expr = expr.toWeak(model.frameVariable(), env.getSDimMax() -1);
            model.addEquation(expr, feature.selection());
            // If the potential is included in the impedance, add the surface current term for it
            if (this.withPotential) 
            {
                // Needs an electric potential dependent variable in the model. It is requested
                // only when withPotential is true.
                Expression vt = model.dependentVariable(PhysicalQuantityID.ELECTRICPOTENTIAL).test();
                expr = Js.dot(vt.gradient(model.frameVariable())).toWeak(model.frameVariable(), env.getSDimMax() -1);
                model.addEquation(expr, feature.selection());
            }
        }
        else  
        { // Otherwise the field is constrained
            // Outside the listed frequency-type studies no weak term is added, and the field is
            // constrained on the selection instead.
            DependentVariable eField = model.dependentVariable(this.quantity);
            model.addConstraint(eField, feature.selection(), VariableInfo.constraint(eField.getName(),feature));    
        }

    }

    /**
     * Defines variables of this feature.
     * @param newVarsHandle
     * @param env
     */
    public void defineVariables(VariableHandle newVarsHandle, ApplEnv env){                    
    }        

    /**
     * Sets the default values of the boundary material properties.
     * @param newVarsHandle
     * @param env
     */    
    public void setDefaultVariables(VariableHandle newVarsHandle, ApplEnv env){
        // With unit relative permeability and permittivity and sigmabnd 0, the material factor in
        // Js reduces to 1.
        newVarsHandle.setDefault(MaxwellDB.Var.murbnd.name(), "1");
        newVarsHandle.setDefault(MaxwellDB.Var.epsilonrbnd.name(), "1");
    } 
    
    /**
     * Sets display names of variables.
     * @param newVarsHandle
     * @param env
     */    
    public void setDisplayNames(VariableHandle newVarsHandle, ApplEnv env){
    }
    
    /**
     * Shows the full name of Es unless the magnetic field is solved for.
     * @param newVarsHandle
     * @param env
     */
    public void setFullDisplay(VariableHandle newVarsHandle, ApplEnv env){
        // In the magnetic field formulation Es keeps its short display.
        if (!quantity.hasSameID(PhysicalQuantityID.MAGNETICFIELD))
        {
             newVarsHandle.get(MaxwellDB.Var.Es).setShowFull(true);
        }
    }
    
    /**
     * A feature can implement this method to set additional 
     * information on variables.
     * @param newVarsHandle
     * @param env
     */    
    public void defineVariableInfo(VariableHandle newVarsHandle, ApplEnv env){}
    
    /**
     * Defines the surface current density from the boundary material properties.
     * */    
    public void addMaterialEquations(Appl2Model model, ApplEnv env,PhysicsFeature feature) {   
      // Same study list as in addEquations. Outside these studies neither the boundary material
      // variables nor Js are registered.
      if (model.hasAnalysis(ComAnalysisID.Frequency,  ComAnalysisID.Eigenfrequency,
              ModeAnalysisID.ModeAnalysis, MphAnalysisID.Frequency, MphAnalysisID.Eigenfrequency)) 
      {
          VariableInfo varInfo = model.baseVariableInfo().group(MaxwellDB.Res.MaterialPropsGroup.name());     
          Expression muRBnd = model.registerFeatureVariable(FeatureInputs.inputName(feature,MaxwellDB.Var.murbnd), feature, varInfo );
          Expression epsilonRBnd = model.registerFeatureVariable(FeatureInputs.inputName(feature,MaxwellDB.Var.epsilonrbnd), feature, varInfo);
          Expression sigmaBnd = model.registerFeatureVariable(FeatureInputs.inputName(feature,MaxwellDB.Var.sigmabnd), feature, varInfo);

          Expression muVac = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
          Expression epsVac = new Expression(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName());
          Expression i = model.apiVariable(VariableDB.ApiVar.i);
          Expression normal = model.apiVariable(VariableDB.ApiVar.a);

          // Js = E·sqrt(eps0/mu0)·sqrt((epsilonRbnd + sigmabnd/(i·eps0))/murbnd). With epsilonRbnd
          // 1, murbnd 1 and sigmabnd 0 this gives E·sqrt(eps0/mu0).
          Expression Eanyphys = model.featureVariable(FeatureInputs.quantityInputName(feature,PhysicalQuantityID.ELECTRICFIELD), feature);
          
          // Check if we need to add the Es variable and correct the electric field with it
          if (feature.isActive(MaxwellDB.Var.Es.name()))
          {
              // Only when Es is active, E is replaced by E − (Es − n(n·Es)) before Js is formed.
              VariableInfo electricInfo = model.baseVariableInfo().group(MaxwellDB.Res.ElectricGroup.name()).add(true);
              model.registerFeatureVariable(MaxwellDB.Var.Es.name(), feature, electricInfo);
              Expression ES = model.variable(MaxwellDB.Var.Es);
              Eanyphys = Eanyphys.minus(ES.minus(normal.times(normal.dot(ES))));
          } 
          // Js from the electric field, the vacuum constants and the boundary material properties
          Eanyphys = Eanyphys.times(epsVac.divide(muVac).apply("sqrt").times(epsilonRBnd.plus(sigmaBnd.divide(i.times(epsVac)))
                  .divide(muRBnd).apply("sqrt")));  
          VariableInfo currentsInfo = model.baseVariableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true);
          model.defineVariable(MaxwellDB.Var.Js, Eanyphys, feature.selection(), currentsInfo);
      }
    }
    
    public void addVariableInfo(Appl2Model model, ApplEnv env,PhysicsFeature feature) {  
        
        
    }
    
    /**
     * List of the license required by a module
     * @return LicenseType
     */
    public LicenseType [] licenseRequirements(){
        return new LicenseType [] {LicenseType.ACDC, LicenseType.RF};
    }

    
    // =================================================================================================================
    // =================================================================================================================

    public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplEnv env)
    {
        return new AmpereLawEquation(studyFeature, feature, env);
    }

    public boolean useModelInputs()
    {
        return true;
    }

    
    
}
