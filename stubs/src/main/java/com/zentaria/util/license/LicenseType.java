// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.license;

public enum LicenseType {
    ACDC, CHARGE_SOURCES, CORE, CURRENT_SOURCE, ELECTRIC, ELECTRIC_CURRENTS, ELECTROMAGNETICS, ELECTROSTATICS, FAR_FIELD, INFINITE_ELEMENTS, MAXWELL, MECHANICS, MICROSYSTEMS, PLASMA, POINT_SOURCES, PORT_FEATURES, RF, ReducedField, THIN_LAYERS, e, o, t, v;
}
