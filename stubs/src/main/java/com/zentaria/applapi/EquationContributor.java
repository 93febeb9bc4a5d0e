// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface EquationContributor extends com.zentaria.applapi.ModelContributor {
    default void addDefinitions(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addMaterialEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnv a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addPortEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void contributeGlobalEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void contributeWeakForm(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.applapi.ApiMaker[] getContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnv a1) { return new com.zentaria.applapi.ApiMaker[0]; }
    default com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplEnv a1) { return new com.zentaria.applapi.DomainType[0]; }
    default com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.FeatureContext a1) { return new com.zentaria.applapi.DomainType[0]; }
    default boolean useModelInputs() { return false; }
}
