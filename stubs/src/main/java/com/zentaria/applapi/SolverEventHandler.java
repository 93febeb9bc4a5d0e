// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SolverEventHandler extends com.zentaria.applapi.DeclarationProvider {
}
