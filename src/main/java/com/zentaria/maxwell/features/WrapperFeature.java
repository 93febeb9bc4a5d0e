/*
 * Sets up a contributing domain feature, registered under the far-field domain resource, that
 * groups the wrapped features as its sub-features. When created, it adds a child of the far-field
 * default type under a unique tag. Its only variable setup defines a per-instance variable from
 * the material variables and the angular frequency, averaged by a domain operator named after the
 * feature tag. It declares no variables and no listeners.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.DeclarationProvider;
import com.zentaria.applapi.VariableDeclaration;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class WrapperFeature
        extends AbstractApplFeature {
    /**
     * Holds the wrapped features exactly as passed in. The constructor rejects an empty array, and
     * getSubFeatures returns this array directly.
     */
    protected AbstractApplFeature[] wrapped;

    public WrapperFeature(ApplKernel kernel, AbstractApplFeature ... wrapped) throws FlException {
        super(MaxwellDB.Res.FarFieldDomain, kernel);
        if (wrapped.length == 0) {
            throw new RuntimeException("Need_at_least_one_wrapped_feature");
        }
        this.wrapped = wrapped;
    }

    @Override
    public void postCreateInit(PhysicsFeature physics) {
        super.postCreateInit(physics);
        PhysicsFeatureList features = physics.feature();
        String tag = features.uniquetag(PhysicsDB.Res.FarFieldDefault.shortName());
        features.create(tag, PhysicsDB.Res.FarFieldDefault.name());
    }

    public AbstractApplFeature[] getSubFeatures(ApplKernel kernel) {
        return this.wrapped;
    }

    /**
     * No parameter names for any index.
     */
    protected String[] getParamNames(IApplMode applmode, int index) {
        return new String[0];
    }

    /**
     * Full space dimension, so the feature applies to domains.
     */
    protected int[] getDimensions(ApplKernel kernel, int Ndim) {
        return new int[]{kernel.getNSDims()};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableDeclaration[] getVariableDefs(PhysicsFeature physics, ApplKernel kernel) {
        return new VariableDeclaration[0];
    }

    /**
     * The only setup is the averaging operator below.
     */
    public VariableSetup[] getSetups(PhysicsFeature physics, ApplKernel kernel) {
        return new VariableSetup[]{new AverageOperator()};
    }

    public LicenseType[] licenseRequirements() {
        // Requires only the far-field license.
        return new LicenseType[]{LicenseType.FAR_FIELD};
    }

    protected DeclarationProvider[] createListeners() {
        return new DeclarationProvider[0];
    }

    /**
     * Stateless setup that defines one averaged wave-number variable per feature instance.
     */
    private static class AverageOperator
            implements VariableSetup {
        AverageOperator() {
        }

        public void defineVariables(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
            VariableExpression mu0 = model.getConstant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
            VariableExpression eps0 = model.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
            VariableExpression eps = model.getVariable(MaxwellDB.Var.epsilonr);
            VariableExpression sigma = model.getVariable(MaxwellDB.Var.sigma);
            VariableExpression mu = model.getVariable(MaxwellDB.Var.mur);
            VariableExpression iomega = model.getVariable(VariableDB.ApiVar.omega).qualify("i");
            // Computed as iomega times sqrt(mu0·eps0) times the square root of mur·(epsilonr −
            // sigma/(iomega·eps0), scaled by symbol j), simplified before the final square root.
            VariableExpression waveNumber = iomega.times(mu0.times(eps0).apply("sqrt")).times(mu.times(eps.minus(sigma.divide(iomega.times(eps0)).timesSymbol("j"))).simplify().qualify("3").apply("sqrt"));
            // The name is built from the feature tag, so each instance gets its own "_ave" operator
            // on its own selection; the scope prefix is added once, where the operator is used.
            String opname = model.createDomainOperator(physics.tag() + "_ave", kernel.getSelectedFrameType(), true);
            // The coupling gets its own name as its operator name, and is restricted to the
            // feature's selection.
            Cpl op = ApplUtil.getCoupling(kernel, opname);
            op.set("opname", opname);
            ApplUtil.applySelection(physics, op);
            // The scope prefix is added here because the expression calls the operator by its full
            // name.
            String ave = model.getScopePrefix() + opname;
            // the expression is averaged over the feature's selection by the operator above
            model.defineVariable(MaxwellDB.Var.Fark, "_" + physics.getTag(), waveNumber.apply(ave), model.newInfo().doPlot(false));
        }
    }

}
