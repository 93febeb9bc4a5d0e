// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.makers;

public class PhysicsSetting implements com.zentaria.applapi.FeatureSetting {
    public PhysicsSetting() {}
    public PhysicsSetting(Object a0) {}
}
