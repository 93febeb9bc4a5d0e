// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface DeclarationProvider {
    default void declareMaterials(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    default void declareOutputs(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    default void declareResources(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
}
