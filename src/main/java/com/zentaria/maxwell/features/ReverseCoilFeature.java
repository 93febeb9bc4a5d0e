package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureCondition;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.FeatureDescriptor;
import com.zentaria.applapi.SolverEventHandler;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

/** Class ReverseCoilFeature.
 */
public  class ReverseCoilFeature extends ApplFeature
        implements FeatureCondition {

    /** Class constructor.

    @param mode     Application mode
    */
    public ReverseCoilFeature(ApplMode mode) {
        // Name and texts come from the ReverseCoilGroupDomain resource entry.
        super(MaxwellDB.Res.ReverseCoilGroupDomain, mode);
    }

    /** Get the space dimensions of the feature.

    @param mode     Application mode
    @param index    Unused
    @return      A new int[]{mode.getNSDims()}
    */
    @Override
    public int[] getSpaceDims(ApplMode mode, int index) {
        // Uses getNSDims, unlike the getSDimMax used by the current source feature.
        return new int[]{mode.getNSDims()};
    }

    /** Get the feature descriptors.

    @param physicsFeature  Physics feature node
    @param mode      Application mode
    @return      An empty array
    */
    @Override
    public FeatureDescriptor[] getDescriptors(PhysicsFeature physicsFeature, ApplMode mode) {
        // With no descriptors, contributors or event handlers, this feature adds no terms of its
        // own and acts only through its condition.
        return new FeatureDescriptor[0];
    }

    /** Get the feature type.

    @return      Type CONTRIBUTING
    */
    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    /** Get the feature contributors.

    @param physicsFeature  Physics feature node
    @param mode      Application mode
    @return      An empty array
    */
    @Override
    public FeatureContributor[] getContributors(PhysicsFeature physicsFeature, ApplMode mode) {
        return new FeatureContributor[0];
    }

    /** Get the licence requirements.

    @return      A new LicenseType[] {LicenseType.ELECTROMAGNETICS}
    */
    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ELECTROMAGNETICS};
    }

    /** Get the event handlers.

    @return      An empty array
    */
    @Override
    protected SolverEventHandler[] getEventHandlers() {
        return new SolverEventHandler[0];
    }

    /** Whether the coil is excited by a current or a circuit current.

    @param physics             Physics object
    @param parameterContainer  Parameter container
    @return      true if the coil excitation is current or circuit current
    */
    public boolean isApplicable(Physics physics,
                                ParameterContainer parameterContainer) {
        // True only for the Current or CircuitCurrent excitation; any other value gives false.
        // physics is not read, and the container must be a PhysicsFeature or the cast fails.
        return ((PhysicsFeature) parameterContainer).getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.Current.name())
               || ((PhysicsFeature) parameterContainer).getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.CircuitCurrent.name());
    }

    /** Get the required properties.

    @param applMode  Application mode
    @return an empty String array
    */
    @Override
    public String[] getRequiredProperties(IApplMode applMode) {
        // No mode properties are required for this condition to apply.
        return new String[0];
    }

    /** Get the condition of this feature.

    @return  This feature
    */
    @Override
    public FeatureCondition getCondition() {
        // The feature acts as its own condition.
        return this;
    }
}
