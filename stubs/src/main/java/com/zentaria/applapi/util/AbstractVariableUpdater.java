// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class AbstractVariableUpdater implements com.zentaria.applapi.update.VariableUpdater, com.zentaria.applapi.ports.PortVariableUpdater, com.zentaria.applapi.updaters.VariableUpdater {
    public AbstractVariableUpdater() {}
    public void updateVariables(com.zentaria.model.internal.ModelEntity a0, boolean a1) { }
}
