// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

public interface DesignItems {
    public interface FeatureItem {
        default com.zentaria.applapi.util.design.DesignSettings createDesignSettings(com.zentaria.model.internal.PropFeature a0, com.zentaria.applapi.util.design.LnkConstrPropContainer a1) { return null; }
        default Object createFeatureObject(com.zentaria.model.internal.PropFeature a0, com.zentaria.applapi.util.design.LnkConstrPropContainer a1, com.zentaria.applapi.ApplicationApi a2) { return null; }
        default com.zentaria.applapi.util.design.LnkConstrPropContainer[] createPropContainers(com.zentaria.model.internal.PropFeature a0) { return new com.zentaria.applapi.util.design.LnkConstrPropContainer[0]; }
        default String getConstructorDescription() { return null; }
        default String getDescription() { return null; }
        default String getId() { return null; }
    }
    public interface PropertyItem {
        default com.zentaria.applapi.util.design.DesignSettings createDesignSettings(com.zentaria.model.internal.PropFeature a0, com.zentaria.applapi.util.design.LnkConstrPropContainer a1) { return null; }
        default com.zentaria.applapi.ApiProperty createFeature(com.zentaria.model.internal.PropFeature a0, com.zentaria.applapi.util.design.LnkConstrPropContainer a1, com.zentaria.applapi.ApplicationApi a2) { return null; }
        default Object createFeatureObject(com.zentaria.model.internal.PropFeature a0, com.zentaria.applapi.util.design.LnkConstrPropContainer a1, com.zentaria.applapi.ApplicationApi a2) { return null; }
        default com.zentaria.applapi.util.design.LnkConstrPropContainer[] createPropContainers(com.zentaria.model.internal.PropFeature a0) { return new com.zentaria.applapi.util.design.LnkConstrPropContainer[0]; }
        default String getConstructorDescription() { return null; }
        default String getDescription() { return null; }
        default String getId() { return null; }
    }
}
