package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApiMaker;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureInput;
import com.zentaria.applapi.VariableHandle;
import com.zentaria.applapi.util.FeatureInputs;
import com.zentaria.applapi.util.QuantityInput;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.ChargeContinuityEquations;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

/**
 * Feature that implements surface charge accumulation.
 * <P>
 * This subfeature adds equations for the surface charge density and its
 * contribution to the electric potential.
 * 
 */

public class SurfaceChargeAccumulationFeature extends ApiFeature implements ApiMaker, FeatureInput, EquationContributor
{
    /**
     * Constructor.
     * @param env application environment
     * @throws FlException
     */
    public SurfaceChargeAccumulationFeature(ApplEnv env) throws FlException
    {        
        super(MaxwellDB.Res.ExternalSurfaceChargeAccumulation, env);
    }

    /**
     * Define variables.
     * 
     * @param env
     */
    public void defineVariables(VariableHandle features, ApplEnv env)
    {    
    }

    
    /**
     * Assign default values to the variables.
     * @param env
     */
    public void setDefaultVariables(VariableHandle features, ApplEnv env)
    {    
    }
    
    /**
     * Assign default display names to the variables.
     * @param env
     */
    public void setDisplayNames(VariableHandle model, ApplEnv env)
    {
        // Set display name.
        model.group(MaxwellDB.Res.SurfaceChargeAccumulation.descr(), new String[] { PhysicalQuantityID.NORMALIONCURRENTDENSITY.varName() + VariableDB.ApiRes.e.name(), 
                PhysicalQuantityID.NORMALIONCURRENTDENSITY.varName(), 
                PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY.varName() + VariableDB.ApiRes.e.name(), 
                PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY.varName() }).show();        
    }
    
    public void setFullDisplay(VariableHandle model, ApplEnv env)
    {
    }

    public void defineVariableInfo(VariableHandle model, ApplEnv env)
    {
    }
    
    /**
     * Make contributions.
     * @param feature The Physics Feature.
     * @param env Environment
     * @return List of contributions
     */
    public ApiMaker[] getContributions(PhysicsFeature feature, ApplEnv env)
    {
        return new ApiMaker[] { this };
    }
    
    /**
     * This Feature consists only of itself
     * @param feature
     * @param env
     * @return
     */
    public EquationContributor[] getSubFeatures(PhysicsFeature feature, ApplEnv env)
    {
        return new EquationContributor[] { this };
    }

    /**
     * The argument is ignored. The feature lives on boundaries one dimension below the maximum
     * space dimension.
     */
    public int[] getDimensions(ApplEnv env, int SDimMax)
    {
        return new int[]{env.getSDimMax() - 1};
    }

    public IApplFeature.Type getType()
    {
        // Contributing rather than exclusive, unlike ImpedanceFeature.
        return IApplFeature.Type.CONTRIBUTING;
    }


    /**
     * This method declares inputs which are input to the subfeatures.
     */
    protected FeatureInput[] getInputs()
    {
        // Each normal current defaults to 0, so an unmatched current drops out of the charge
        // balance. The ion current is matched against physics and the electron current against
        // model inputs.
        QuantityInput jInVar = new QuantityInput(PhysicalQuantityID.NORMALIONCURRENTDENSITY, new String[][] { { "0" } });
        jInVar.setMatch(FeatureInputEvent.Match.PhysicsMatch);
        QuantityInput jeInVar = new QuantityInput(PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, new String[][] { { "0" } });
        jeInVar.setMatch(FeatureInputEvent.Match.ModelInputMatch);
        return new FeatureInput[] { jInVar, jeInVar, this };
    }

    /**
     * Add materials equations.
     */
    public void addMaterialEquations(Appl2Model model, ApplEnv env,PhysicsFeature feature)
    {
    }
    
    /**
     * List of the license required for Surface Charge Accumulation.
     * 
     * @return LicenseType
     */
    public LicenseType[] licenseRequirements()
    {
        return new LicenseType[] { LicenseType.PLASMA };
    }

    public void addEquations(Appl2Model model, ApplEnv env, PhysicsFeature feature)
    {
        // The name is the model prefix followed by sigs. It must match the dependent variable
        // added in addVariableInfo, and the lookup relies on that variable already existing.
        DependentVariable sigs = model.variableRegistry().lookup(new StringBuilder(String.valueOf(model.namePrefix())).append(MaxwellDB.Var.sigs.name()).toString(), feature);
        
        // ******* surface charge accumulation ********
        // Get normal ion and electron current densities.
        Expression jni = model.featureVariable(FeatureInputs.quantityInputName((ParameterContainer) feature, (IPhysicalQuantity) PhysicalQuantityID.NORMALIONCURRENTDENSITY), feature);
        Expression jne = model.featureVariable(FeatureInputs.quantityInputName((ParameterContainer) feature, (IPhysicalQuantity) PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY), feature);
        
        // Weak form of the charge balance on the boundary. The rate of sigs times its test
        // function, minus the sum jni + jne times the same test function, integrated one dimension
        // below the maximum.
        Expression chargeBalance = new Expression(sigs.rate(env.getSDim(model.geometryIndex())).times(sigs.test()).minus(jni.plus(jne).times(sigs.test())).toWeakInSDim(env.getSDim(model.geometryIndex()), (env.getSDimMax() - 1)));
        model.addEquation(chargeBalance, feature.selection());

        // ******* surface charge contribution to the electric potential ********

        DependentVariable V = model.dependentVariable(PhysicalQuantityID.ELECTRICPOTENTIAL);
        // Couples the surface charge into the potential equation by testing -sigs with the
        // electric potential test function. Requires an electric potential dependent variable.
        Expression potentialTerm = sigs.negate().times(V.test()).toWeakInSDim(env.getSDim(model.geometryIndex()), (env.getSDimMax() - 1));
        
        model.addEquation(potentialTerm, feature.selection());

        
    }

    public void addVariableInfo(Appl2Model model, ApplEnv env,PhysicsFeature feature)
    {
        // create a new dependent variable for the surface charge (sigs)
        DependentVariable sigs = new DependentVariable(env.getFrame(model.geometryIndex()), MaxwellDB.Var.sigs.name());
        VariableInfo info = model.dependentVariableInfo(model.dependentVariableScope())
            .id(MaxwellDB.Var.sigs.id())
            .description( MaxwellDB.Var.sigs.id().descr());
        // sigs exists only on this feature's selection, which is the same selection the equations
        // in addEquations use.
        model.addDependentVariable(sigs, feature.selection(),info);
    }
    /**
     * Returns the equation to model charge continuity.
     */
    public EquationDisplay getEquations(StudyFeature params, PhysicsFeature physFeature, ApplEnv env)
    {
        return new ChargeContinuityEquations(env, true, false);
    }
}
