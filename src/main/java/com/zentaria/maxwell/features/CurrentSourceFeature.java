package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.FeatureDescriptor;
import com.zentaria.applapi.FeatureEventContext;
import com.zentaria.applapi.SolverEventHandler;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

/**
 * Current source feature.
 */
public class CurrentSourceFeature extends ApplFeature implements FeatureDescriptor, SolverEventHandler, FeatureContributor {

    /**
     * Construct a new CurrentSourceFeature.
     *
     * @param mode The application mode.
     */
    public CurrentSourceFeature(ApplMode mode)
            throws FlException {
        // Name, description and short name all come from the CurrentSource resource entry, so
        // renaming it there renames this feature.
        super(MaxwellDB.Res.CurrentSource.name(),
                MaxwellDB.Res.CurrentSource.descr(),
                MaxwellDB.Res.CurrentSource.shortName(),
                mode);
    }

    /** Return licence requirements.

    @returns
   <ul>
     <li>{LicenseType.ELECTROMAGNETICS, LicenseType.CURRENT_SOURCE}</li>
   </ul>
    */
    @Override
    protected LicenseType[] modeLicenseRequirements(IApplMode applMode) {
        // The mode-level check needs both licences, while licenseRequirements below returns none,
        // so the licence gate sits here.
        return new LicenseType[]{LicenseType.ELECTROMAGNETICS, LicenseType.CURRENT_SOURCE};
    }

    /** Get the feature descriptors.

    @param feature  A physics feature node.
    @param mode  The application mode.
    @returns   An array holding this feature.
    */
    @Override
    public FeatureDescriptor[] getDescriptors(PhysicsFeature feature, ApplMode mode)
            throws FlException {
        // The same instance serves as descriptor, contributor and solver event handler, so any
        // state it holds is shared by all three roles.
        return new FeatureDescriptor[]{this};
    }

    /** Get the feature contributors.

    @param feature  A physics feature node.
    @param mode  The application mode.
    @returns   An array holding this feature.
    */
    @Override
    public FeatureContributor[] getContributors(PhysicsFeature feature, ApplMode mode)
            throws FlException {
        return new FeatureContributor[]{this};
    }

    /** Get the space dimensions of the feature.

    @param mode   The application mode.
    @param index  Unused.
    @returns
   <ul>
     <li>new int[]{mode.getSDimMax()}</li>
   </ul>
    */
    @Override
    public int[] getSpaceDims(ApplMode mode, int index) {
        // One dimension only, the highest space dimension of the mode; index is ignored.
        return new int[]{mode.getSDimMax()};
    }

    /** Get the feature type.

    @returns
   <ul>
     <li>Type.CONTRIBUTING</li>
   </ul>
    */
    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    /** Get the event handlers.

    @returns   An array holding this feature.
    */
    @Override
    protected SolverEventHandler[] getEventHandlers() {
        return new SolverEventHandler[]{this};
    }

    /** Define the current source variable.

    @param model    The model.
    @param mode     The application mode.
    @param feature  The physics feature node.
    */
    @Override
    public void defineVariables(Appl2Model model, ApplMode mode, PhysicsFeature feature)
            throws FlException {
        // Qj is listed under the currents-and-charge group and flagged as a right-hand-side
        // quantity.
        VariableInfo info = model.variableInfo()
                .group(MaxwellDB.Res.CurrentsAndChargeGroup.name())
                .add(true)
                .rightHandSide(true);

        // Qj is defined per feature; addVariableNames and addEquationTerms refer to it by the same
        // name, so all three must stay in step.
        model.defineVariable(MaxwellDB.Var.Qj.name(), feature, info);
    }

    /** No action.

    @param context  The event context.
    @param mode     The application mode.
    */
    @Override
    public void onPrepare(FeatureEventContext context, ApplMode mode) {
    }

    /** No action.

    @param context  The event context.
    @param mode     The application mode.
    */
    @Override
    public void onSolve(FeatureEventContext context, ApplMode mode)
            throws FlException {
    }

    /** No action.

    @param context  The event context.
    @param mode     The application mode.
    */
    @Override
    public void onFinish(FeatureEventContext context, ApplMode mode)
            throws FlException {
    }

    /** Adds the current source variable.

    @param context  The event context.
    @param mode     The application mode.
    */
    @Override
    public void addVariableNames(FeatureEventContext context, ApplMode mode)
            throws FlException {
        context.addVariable(MaxwellDB.Var.Qj);
    }

    /** No action.

    @param context  The event context.
    @param mode     The application mode.
    */
    @Override
    public void onCleanup(FeatureEventContext context, ApplMode mode)
            throws FlException {
    }

    /** Get the licence requirements.

    @returns   An empty array.
    */
    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    /** Adds the current source term on the feature selection, scaled by the
        thickness when the application mode has one.

    @param model    The model.
    @param mode     The application mode.
    @param feature  The physics feature node.
    */
    @Override
    public void addEquationTerms(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
        LocalSelection selection = feature.selection();

        // Its test function weights the source in the weak form below.
        QuantityVariable potential = model.quantity(PhysicalQuantityID.ELECTRICPOTENTIAL,
                new String[0]);

        VariableExpression source = model.featureVariable(MaxwellDB.Var.Qj.name(), feature);

        // The linper wrap comes before scaling, so in a linear perturbation study the thickness
        // and test function multiply the wrapped term.
        if (FeatureUtil.isLinearPerturbation(feature)) {
            source = source.applyOperator("linper");
        }

        // d takes precedence over ds when the mode has both; with neither, Qj is used unscaled.
        // Example: Qj = 2 and d = 0.01 give 0.02 before the test function.
        if (mode.hasProp(MaxwellDB.Var.d.name())) {
            source = source.times(model.variable(MaxwellDB.Var.d));
        } else if (mode.hasProp(MaxwellDB.Var.ds.name())) {
            source = source.times(model.variable(MaxwellDB.Var.ds));
        }

        // The added contribution is the scaled source times the potential's test function.
        source = source.times(potential.testFunction());

        // The weak form is built from the model's space dimension and the feature's entity
        // dimension, and is added only on this feature's selection.
        model.addTerm(source.weakForm(model.spaceDimension(), feature.getEdim()), selection, new boolean[0]);
    }

    /** No extra terms.

    @param model    The model.
    @param mode     The application mode.
    @param feature  The physics feature node.
    */
    @Override
    public void addExtraTerms(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
    }

    /** Return the equation display J = Qj.

    @param study    A study node.
    @param feature  The physics feature node.
    @param mode     The application mode.
    @returns   The equation display.
    */
    @Override
    public EquationDisplay getEquationDisplay(StudyFeature study, PhysicsFeature feature,
                                              ApplMode mode) {
        EquationDisplay display = new EquationDisplay();

        EquationBuilder builder = new EquationBuilder();

        // J is drawn as a vector and Qj as a plain symbol.
        builder.vector(MaxwellDB.Var.J.symbol()).text(" = ").symbol(MaxwellDB.Var.Qj.symbol());

        display.add(builder);

        return display;
    }
}
