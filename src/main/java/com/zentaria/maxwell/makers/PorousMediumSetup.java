/*
 * Computes the effective conductivity and relative permittivity of a porous domain from two
 * constituent materials. In complex mode, apply builds sigma from a saturation power law and sets
 * both phase conductivities and permittivities to single values. Otherwise the volume fraction
 * theta_p weights material 1 against material 2, using the rule picked in the
 * EffectiveConductivity and EffectiveRelativePermittivity settings. setDefaults, defineVariables
 * and defineOptions give those settings their defaults, descriptions and choice lists.
 * createParams ties sigma1 and epsilon1 to Material1 and sigma2 and epsilon2 to Material2.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureParam;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FeatureMakerBase;
import com.zentaria.applapi.util.MaterialLinkParam;
import com.zentaria.applapi.util.MaterialParam;
import com.zentaria.applapi.util.MaterialVars;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PorousMediumSetup extends FeatureMakerBase implements VariableMaker {
    /**
     * Set once in the constructor, this flag decides which of the two branches of apply runs.
     */
    private boolean complexMode;
    
    public PorousMediumSetup(boolean complexMode) {
        this.complexMode = complexMode;
    }

    public void apply(Appl2Model model, ApplModeContext env, PhysicsFeature prop) {
        // Both results start as "0" and stay zero if a setting matches none of its three choices.
        Expr sigma = new Expr("0");
        Expr epsr = new Expr("0");
        
        if (complexMode) {
            Expr epsilonp = model.featureVar(Var.epsilonp.name(), prop);
            Expr sigmal;
            
            // If the sigmal material input is inactive, a zero tensor is assigned in its place so
            // that the product below still has a value.
            if (prop.isActive(Var.sigmal.matName())) {
                sigmal = model.materialVar(MaterialVars.materialProperty(prop, Var.sigmal), prop, model.varInfo());
            } else {
                // The 3x3 zero table is passed together with the space dimension of the geometry.
                Expr noSigLocal = new Expr(env.getSDim(model.geometry()), null,
                                         new String[][] {{"0","0","0"},{"0","0","0"},{"0","0","0"}});
                sigmal = model.assignVar(Var.sigmal, noSigLocal, prop.selection(), new Appl2Model.VarAssign[0]);
            }
            
            Expr mce = model.featureVar(Var.mce.name(), prop);
            Expr nse = model.featureVar(Var.nse.name(), prop);
            
            // sigma = Sl^nse * epsilonp^mce * sigmal. For example, Sl = 0.5, nse = 2, epsilonp =
            // 0.25 and mce = 2 give 0.25 * 0.0625 = 0.015625 times sigmal.
            Expr sigmaVar = model.featureVar(Var.Sl.name(), prop)
            	.pow(nse).mul(epsilonp.pow(mce)).mul(sigmal);
            model.assignVar(Var.sigma, sigmaVar, prop.selection(), new Appl2Model.VarAssign[0]);
            
            // epsilonr is read from the model here rather than computed, so both phase
            // permittivities take whatever epsilonr already is.
            Expr epsilonr = model.var(Var.epsilonr);
            
            model.assignVar(Var.sigma1, sigmal, prop.selection(), new Appl2Model.VarAssign[0]);
            model.assignVar(Var.sigma2, sigmal, prop.selection(), new Appl2Model.VarAssign[0]);
            model.assignVar(Var.epsilon1, epsilonr, prop.selection(), new Appl2Model.VarAssign[0]);
            model.assignVar(Var.epsilon2, epsilonr, prop.selection(), new Appl2Model.VarAssign[0]);
            
            // The early return skips the two-material mixing below.
            return;
        }
        
        // fraction1 weights material 1 and fraction2 = 1 - theta_p weights material 2. For
        // example, theta_p = 0.3 gives fraction2 = 0.7.
        Expr fraction1 = model.featureVar(Var.theta_p.name(), prop);
        Expr fraction2 = new Expr("1").minus(fraction1);
        Expr sigma1;
        
        if (prop.isActive(Var.sigma1.matName())) {
            sigma1 = model.materialVar(MaterialVars.materialProperty(prop, Var.sigma1), prop, model.varInfo());
        } else {
            Expr noSigmaLocal = new Expr(env.getSDim(model.geometry()), null,
                                       new String[][]{{"0","0","0"},{"0","0","0"},{"0","0","0"}});
            sigma1 = model.assignVar(Var.sigma1, noSigmaLocal, prop.selection(), new Appl2Model.VarAssign[0]);
        }
        
        Expr sigma2;
        if (prop.isActive(Var.sigma2.matName())) {
            sigma2 = model.materialVar(MaterialVars.materialProperty(prop, Var.sigma2), prop, model.varInfo());
        } else {
            Expr noSigmaLocal = new Expr(env.getSDim(model.geometry()), null,
                                       new String[][]{{"0","0","0"},{"0","0","0"},{"0","0","0"}});
            sigma2 = model.assignVar(Var.sigma2, noSigmaLocal, prop.selection(), new Appl2Model.VarAssign[0]);
        }
        
        // On this path, sigmal takes material 2's conductivity.
        model.assignVar(Var.sigmal, sigma2, prop.selection(), new Appl2Model.VarAssign[0]);
        
        if (prop.getString(MaxwellDB.Res.EffectiveConductivity.name())
        		.equals(MaxwellDB.Res.VolumeAverageConductivity.name())) {
            // Volume average: sigma = f2*sigma2 + f1*sigma1. With sigma1 = 10, sigma2 = 1 and f1 =
            // 0.3, this gives 0.7 + 3 = 3.7.
            sigma = fraction2.mul(sigma2).plus(fraction1.mul(sigma1));
        } else if (prop.getString(MaxwellDB.Res.EffectiveConductivity.name())
        		.equals(MaxwellDB.Res.VolumeAverageResistivity.name())) {
            // Resistivity average: 1/sigma = f1/sigma1 + f2/sigma2, written as (sigma1*f2 +
            // sigma2*f1)^-1 * sigma1*sigma2 so that tensors work. The sum and its determinant are
            // defined as hidden variables for inv. With the same numbers, sigma = 10/7.3 ≈ 1.37.
            Expr sigmaVar = model.defineVar(Var.sigmaVar, 
                                 sigma1.mul(fraction2).plus(sigma2.mul(fraction1)),
                                 prop.selection(),
                                 model.varInfo().doPlot(false));
            sigma = sigmaVar.inv(model.defineVar(Var.sigmaVarDet,
                                       sigmaVar.det(),
                                       prop.selection(),
                                       model.varInfo().doPlot(false)))
            	.mul(sigma2.mul(sigma1));
        } else if (prop.getString(MaxwellDB.Res.EffectiveConductivity.name())
        		.equals(MaxwellDB.Res.PowerLaw.name())) {
            // Power law: sigma = sigma2^f2 * sigma1^f1. With the same numbers, this gives 10^0.3 ≈
            // 2.0.
            sigma = sigma2.pow(fraction2).mul(sigma1.pow(fraction1));
        }
        model.assignVar(Var.sigma, sigma, prop.selection(), new Appl2Model.VarAssign[0]);
        
        // Unlike the conductivities, both permittivities are read as material variables with no
        // isActive check. setDefaults gives each a default of "1".
        Expr epsilon1 = model.materialVar(MaterialVars.materialProperty(prop, Var.epsilon1), prop, model.varInfo());
        Expr epsilon2 = model.materialVar(MaterialVars.materialProperty(prop, Var.epsilon2), prop, model.varInfo());
        
        if (prop.getString(MaxwellDB.Res.EffectiveRelativePermittivity.name())
        		.equals(MaxwellDB.Res.VolumeAveragePermittivity.name())) {
            // The permittivity uses the same three mixing rules as the conductivity, with epsilon1
            // and epsilon2 in place of sigma1 and sigma2.
            epsr = fraction2.mul(epsilon2).plus(fraction1.mul(epsilon1));
        } else if (prop.getString(MaxwellDB.Res.EffectiveRelativePermittivity.name())
        		.equals(MaxwellDB.Res.VolumeAverageReciprocalPermittivity.name())) {
            // The reciprocal average mirrors the resistivity case: epsr = (epsilon1*f2 +
            // epsilon2*f1)^-1 * epsilon1*epsilon2, with hidden helper variables.
            Expr epsilonVar = model.defineVar(Var.epsilonVar,
                                   epsilon1.mul(fraction2).plus(epsilon2.mul(fraction1)),
                                   prop.selection(),
                                   model.varInfo().doPlot(false));
            epsr = epsilonVar.inv(model.defineVar(Var.epsilonVarDet,
                                        epsilonVar.det(),
                                        prop.selection(),
                                        model.varInfo().doPlot(false)))
            	.mul(epsilon2.mul(epsilon1));
        } else if (prop.getString(MaxwellDB.Res.EffectiveRelativePermittivity.name())
        		.equals(MaxwellDB.Res.PowerLaw.name())) {
            epsr = epsilon2.pow(fraction2).mul(epsilon1.pow(fraction1));
        }
        model.assignVar(Var.epsilonr, epsr, prop.selection(), new Appl2Model.VarAssign[0]);
    }
    
    /**
     * Both mixing settings default to their plain volume average, which is the first choice
     * offered in defineOptions.
     */
    @Override
    public void setDefaults(PropertySetup props, ApplModeContext env) {
        super.setDefaults(props, env);
        props.setDefault(MaxwellDB.Res.EffectiveConductivity.name(),
        		MaxwellDB.Res.VolumeAverageConductivity.name());
        props.setDefault(MaxwellDB.Res.EffectiveRelativePermittivity.name(),
        		MaxwellDB.Res.VolumeAveragePermittivity.name());
        props.setDefault(Var.epsilon1.name(), "1");
        props.setDefault(Var.epsilon2.name(), "1");
    }
    
    @Override
    public void defineVariables(PropertySetup props, ApplModeContext env) {
    	super.defineVariables(props, env);
        // theta_p is shown so that the user can set the volume fraction that apply reads.
        props.showVar(Var.theta_p);
        props.describe(MaxwellDB.Res.EffectiveConductivity.name(),
        		MaxwellDB.Res.EffectiveConductivity.descr());
        props.describe(MaxwellDB.Res.EffectiveRelativePermittivity.name(),
        		MaxwellDB.Res.EffectiveRelativePermittivity.descr());
    }
    
    @Override
    public void defineOptions(PropertySetup props, ApplModeContext env) {
        super.defineOptions(props, env);
        // In each choices table, row one holds the names that apply compares against and row two
        // holds their descriptions, in the same order.
        props.setChoices(MaxwellDB.Res.EffectiveConductivity.name(),
                new String[][]{{MaxwellDB.Res.VolumeAverageConductivity.name(),
                					MaxwellDB.Res.VolumeAverageResistivity.name(),
                					MaxwellDB.Res.PowerLaw.name()},
                				{MaxwellDB.Res.VolumeAverageConductivity.descr(),
                					MaxwellDB.Res.VolumeAverageResistivity.descr(),
                					MaxwellDB.Res.PowerLaw.descr()}});
        props.setChoices(MaxwellDB.Res.EffectiveRelativePermittivity.name(),
                new String[][]{{MaxwellDB.Res.VolumeAveragePermittivity.name(),
                					MaxwellDB.Res.VolumeAverageReciprocalPermittivity.name(),
                					MaxwellDB.Res.PowerLaw.name()},
                				{MaxwellDB.Res.VolumeAveragePermittivity.descr(),
                					MaxwellDB.Res.VolumeAverageReciprocalPermittivity.descr(),
                					MaxwellDB.Res.PowerLaw.descr()}});
    }
        
    /**
     * Each of the four material inputs is placed in the "Porous" category and bound to the
     * material link whose properties it reads.
     */
    protected FeatureParam[] createParams() {
        MaterialParam sigma1 = new MaterialParam(Var.sigma1, new ResourceDataBase[0]);
        sigma1.setMaterial(MaxwellDB.Res.Material1);
        sigma1.setCategory("Porous");
        
        MaterialParam sigma2 = new MaterialParam(Var.sigma2, new ResourceDataBase[0]);
        sigma2.setMaterial(MaxwellDB.Res.Material2);
        sigma2.setCategory("Porous");
        
        MaterialParam epsilon1 = new MaterialParam(Var.epsilon1, new ResourceDataBase[0]);
        epsilon1.setMaterial(MaxwellDB.Res.Material1);
        epsilon1.setCategory("Porous");
        
        MaterialParam epsilon2 = new MaterialParam(Var.epsilon2, new ResourceDataBase[0]);
        epsilon2.setMaterial(MaxwellDB.Res.Material2);
        epsilon2.setCategory("Porous");
        
        // The two material links come before the four material inputs that refer to them.
        return new FeatureParam[]{
        		new MaterialLinkParam(MaxwellDB.Res.Material1),
                		new MaterialLinkParam(MaxwellDB.Res.Material2),
                		sigma1, sigma2, epsilon1, epsilon2};
    }
}
