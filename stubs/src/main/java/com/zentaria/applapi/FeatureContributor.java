// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureContributor {
    default com.zentaria.applapi.FeatureContributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplMode a1) { return new com.zentaria.applapi.FeatureContributor[0]; }
}
