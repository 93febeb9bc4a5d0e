// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureDefinition extends com.zentaria.applapi.ModelContributor {
    /** The entity dimensions the feature allows: what its spatial-dimension callbacks answer for the context. */
    default int[] getAllowedEDims(Object context, Object dim) {
        int d = ((Integer) dim).intValue();
        int[] dims = context instanceof ApplEnvironment ? getSpatialDims((ApplEnvironment) context, d) : new int[0];
        return dims.length > 0 || !(context instanceof ApplContext) ? dims : getSpatialDims((ApplContext) context, d);
    }
    default com.zentaria.applapi.util.FrameInfo[] getFrames(Object a0) { return new com.zentaria.applapi.util.FrameInfo[0]; }
    default String getTypeName() { return null; }
    default void defineExtraConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void defineWeakContributions(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.model.automodeling.IAutoMeshSuggestion getAutoMeshSuggestion(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.model.applapi.IApplMode a1) { return null; }
    default com.zentaria.applapi.DimensionProvider[] getContributingFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.DimensionProvider[0]; }
    default com.zentaria.applapi.WeakContribution[] getContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.WeakContribution[0]; }
    default com.zentaria.model.applapi.SDimType[] getDimTypes() { return new com.zentaria.model.applapi.SDimType[0]; }
    default com.zentaria.applapi.EquationDisplay getEquationDisplay(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplEnvironment a2) { return null; }
    default com.zentaria.applapi.VariableProvider[] getExtraFeatures() { return new com.zentaria.applapi.VariableProvider[0]; }
    default com.zentaria.applapi.FeatureCondition getModeFilter() { return null; }
    default String[] getOverwrites(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    default String[] getOverwrittenBy(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    /** The plot variables of the feature's sub-feature, defined on the sub-feature's node (see ChildFeature). */
    @StandInHost.CalledByBase
    default com.zentaria.applapi.VariableDefiner[] getPlotFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableDefiner[0]; }
    default com.zentaria.applapi.ShapeMaker[] getShapeMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.ShapeMaker[0]; }
    default int[] getSpaceDims(com.zentaria.applapi.ApplEnvironment a0, int a1) { return new int[0]; }
    default int[] getSpatialDims(com.zentaria.applapi.ApplEnvironment a0, int a1) { return new int[0]; }
    default int[] getSpatialDims(com.zentaria.applapi.ApplContext a0, int a1) { return new int[0]; }
    default com.zentaria.applapi.VariableDefiner[] getSubFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableDefiner[0]; }
    /** The sub-feature types users add below the feature; they are built on their own nodes. */
    @StandInHost.CalledByBase
    default com.zentaria.applapi.FeatureDefinition[] getSubModes(com.zentaria.applapi.ApplEnvironment a0) { return new com.zentaria.applapi.FeatureDefinition[0]; }
    default com.zentaria.util.license.LicenseType[] requiredLicenses(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
}
