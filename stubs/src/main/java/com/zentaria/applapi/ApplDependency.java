// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplDependency extends com.zentaria.applapi.bf {
    default void cleanupModel(com.zentaria.applapi.ApplSetup a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineDescription(com.zentaria.applapi.ApplSetup a0, com.zentaria.applapi.ApplContext a1) { }
    default void finishModel(com.zentaria.applapi.ApplSetup a0, com.zentaria.applapi.ApplContext a1) { }
    default void prepareModel(com.zentaria.applapi.ApplSetup a0, com.zentaria.applapi.ApplContext a1) { }
    default void registerVariables(com.zentaria.applapi.ApplSetup a0, com.zentaria.applapi.ApplContext a1) { }
}
