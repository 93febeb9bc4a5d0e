/*
 * Defines a boundary thin-layer condition on the electric potential. Its contributed current is
 * built from the potential jump across the layer, in a frequency, transient or stationary form
 * chosen from the model's analysis. The physics listeners put ConductivityVariables next to this
 * class, whose makeVariables adds vacuum traction variables. createListeners adds a
 * ThinLayerMaker. While building the current, buildRecombinationExpression also accumulates a
 * heating term into Qsrh and Qsh on the feature's selection.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.StudyExtension;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.VariableSuffix;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.ConductivityVariables;
import com.zentaria.maxwell.makers.ThinLayerMaker;
import com.zentaria.maxwell.constitutive.PortCurrentEquations;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.ThinLayerCondition;
import com.zentaria.util.license.LicenseType;

public class ContactImpedanceFeature extends ThinLayerCondition implements VariableMaker
{        
    public ContactImpedanceFeature(final ApplContext appContext) {
        super(MaxwellDB.Res.ContactImpedance, appContext, new IPhysicalQuantity[] { PhysicalQuantityID.ELECTRICPOTENTIAL });
    }

    @Override
    public VariableMaker[] getPhysicsListeners(final PhysicsFeature physicsFeature, final ApplContext appMode) {
        return new VariableMaker[] { new ConductivityVariables(), this };
    }
    
    public void makeVariables(final Appl2Model model, final ApplContext context, final PhysicsFeature feature) {
        BoundaryTractionVariables.addVacuumTraction(model, context, feature, false);
    }
    
    public LicenseType[] licenseRequirements() {
        // An empty array, so the feature adds no license requirement of its own.
        return new LicenseType[0];
    }
    
    @Override
    protected FeatureSettings[] createListeners() {
        return new FeatureSettings[] { new ThinLayerMaker() };
    }
    
    @Override
    protected Expression buildRecombinationExpression(
            final Appl2Model modelUtil,
            final ApplContext mode,
            final PhysicsFeature feature,
            final IPhysicalQuantity pq) {
        final FieldVariable potential = modelUtil.getField(pq, new String[0]);
        // The potential jump, up side minus down side.
        final Expression jump = potential.apply("up").minus(potential.apply("down"));
        final Expression sigmas = modelUtil.getVariable(MaxwellDB.Var.sigmas);
        final Expression Csr = modelUtil.getVariable(MaxwellDB.Var.Csr);
        Expression current = null;
        // Frequency form is (sigmas + i*Csr)*jump; with sigmas 3, Csr 0 and a jump of 2 the
        // current is 6.
        if (modelUtil.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
            current = sigmas.plus(modelUtil.getVariable(VariableDB.ApiVar.i).times(Csr)).times(jump);
        }
        else if (modelUtil.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
            // Transient form keeps sigmas on the plain jump but applies Csr to the jump of the
            // potential fetched with the model's variable suffix, so the two terms use differently
            // suffixed fields.
            final VariableSuffix suffix = modelUtil.getVariableSuffix();
            final Expression suffixedJump = potential.withSuffix(suffix).apply("up").minus(potential.withSuffix(suffix).apply("down"));
            current = sigmas.times(jump).plus(Csr.times(suffixedJump));
        }
        else {
            // Any other analysis keeps only the conductive part: sigmas 3 times a jump of 2 gives
            // 6.
            current = sigmas.times(jump);
        }
        // When the mode has the d property, whichever current form was chosen is scaled by d; the
        // heating term below is not scaled.
        if (mode.hasProp(MaxwellDB.Var.d.name())) {
            current = current.times(modelUtil.getVariable(MaxwellDB.Var.d));
        }
        // Frequency heating is 0.5*jump*conj(jump)*sigmas; other analyses use jump^2*sigmas, so a
        // jump of 2 with sigmas 3 gives 6 and 12 respectively.
        final Expression heat = modelUtil.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency }) ? jump.timesConjugate(jump).timesLiteral("0.5").times(sigmas) : jump.power("2").times(sigmas);
        // ACCUMULATE adds this heat to Qsrh and Qsh on the selection, alongside any other
        // contributions assigned the same way, and the same heat feeds both.
        modelUtil.assignVariable(MaxwellDB.Var.Qsrh, heat, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.ACCUMULATE });
        modelUtil.assignVariable(MaxwellDB.Var.Qsh, heat, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.ACCUMULATE });
        return current;
    }
    
    public StudyExtension createStudyExtension(final StudyFeature study, final PhysicsFeature feat, final ApplContext appMode) {
        // A new PortCurrentEquations is built for each call from the given study, feature and
        // mode.
        return new PortCurrentEquations(study, feat, appMode);
    }
    
    public String[] getSymbolIcon(final PhysicsFeature feat) {
        return null;
    }
    
    public IApplFeature.SymbolType getSymbolType(final PhysicsFeature feat) {
        return IApplFeature.SymbolType.NORMAL;
    }
    
    public boolean useModelInputs() {
        return true;
    }
}
