// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModel extends Appl {
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    boolean hasProp(String name);
    boolean isAxisymmetric();
}
