// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface IPhysicalQuantityProvider {
    default void addMaterialModels(com.zentaria.model.internal.MaterialModelList a0, com.zentaria.model.internal.physics.IPhysicalQuantityProvider.TYPE a1) { }
    default java.util.List createConstants() { return null; }
    default com.zentaria.model.applapi.IMultiphysicsItem createMultiphysicsInstance(com.zentaria.model.internal.ModelEntity a0) { return null; }
    default String[][] getMMPropertyFor3XProperty(String a0) { return new String[0][]; }
    default com.zentaria.model.applapi.IVariableData getVariableData(com.zentaria.model.internal.Model a0) { return null; }
    public enum TYPE {
        ALL, BUILDER, BUILT_IN;
    }
}
