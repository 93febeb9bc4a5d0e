// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

/** A feature input of a physical quantity, from the material or the models given (declared as a MaterialPropertyInput). */
public class QuantitySettings extends MaterialPropertyInput implements com.zentaria.applapi.FeatureSettings {
    public QuantitySettings() {}
    public QuantitySettings(Object quantity, com.zentaria.model.applapi.ResourceDataBase[] models) {
        super(quantity, null);
    }
}
