// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface DeclarationProvider {
    default void declareMaterials(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    default void declareOutputs(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    default void declareProperties(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    /** The variables the feature offers as inputs. */
    default void declareVariables(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
    default void declareResources(com.zentaria.applapi.DeclarationList a0, com.zentaria.applapi.ApplKernel a1) { }
}
