// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public enum PhysicalQuantityID implements IPhysicalQuantity {
    AREA("m^2"),
    CAPACITANCE("F"),
    CHARGE("C"),
    CONDUCTANCE("S"),
    CURRENT("A"),
    CURRENTDENSITY("A/m^2", "J"),
    CURRENTSOURCE("A/m^3"),
    DIMENSIONLESS("1"),
    DISPLACEMENTFIELD("C/m^2", "D"),
    ELECTRICCONDUCTIVITY("S/m", "sigma", "0"),
    ELECTRICFIELD("V/m", "E"),
    ELECTRICPOTENTIAL("V", "V"),
    ENERGY("J"),
    ENERGYDENSITY("J/m^3"),
    FACELOAD("N/m^2"),
    FORCE("N"),
    FORCEDENSITY("N/m^3"),
    FREQUENCY("Hz"),
    HEATFLUX("W/m^2"),
    INDUCTANCE("H"),
    LENGTH("m"),
    LINECHARGE("C/m"),
    LINECURRENTSOURCE("A/m"),
    LOGARITHMICRATIO("dB"),
    MAGNETICFIELD("A/m", "H"),
    MAGNETICFLUX("Wb"),
    MAGNETICFLUXDENSITY("T", "B"),
    MAGNETICSCALARPOTENTIAL("A", "Vm"),
    MAGNETICVECTORPOTENTIAL("Wb/m", "A"),
    NORMALELECTRONCURRENTDENSITY("A/m^2"),
    NORMALIONCURRENTDENSITY("A/m^2"),
    PERMEABILITY("H/m"),
    PERMITTIVITY("F/m"),
    PLANEANGLE("rad"),
    POINTCURRENTSOURCE("A"),
    POWER("W"),
    POWERDENSITY("W/m^3"),
    POWERFLOW("W/m^2"),
    PRESSURE("Pa"),
    RELPERMEABILITY("1", "mur", "1"),
    RELPERMITTIVITY("1", "epsilonr", "1"),
    RESISTANCE("ohm"),
    RESISTIVITY("ohm*m"),
    SPACECHARGEDENSITY("C/m^3"),
    SURFACECAPACITANCE("F/m^2"),
    SURFACECHARGEDENSITY("C/m^2"),
    SURFACECONDUCTIVITY("S/m^2"),
    SURFACECURRENTDENSITY("A/m"),
    SURFACERESISTANCE("ohm"),
    TEMPERATURE("K", "T"),
    TORQUE("N*m"),
    VELOCITY("m/s", "v"),
    VOLUME("m^3"),
    WAVENUMBER("rad/m");

    private final String unit;
    private final String field;
    private final String defaultValue;

    PhysicalQuantityID(String unit) {
        this(unit, null);
    }

    /** field: the name the host gives the quantity's field variable, e.g. V for the electric potential. */
    PhysicalQuantityID(String unit, String field) {
        this(unit, field, null);
    }

    /** defaultValue: the value a material input of the quantity has until one is entered, e.g. 1 for a relative permeability. */
    PhysicalQuantityID(String unit, String field, String defaultValue) {
        this.unit = unit;
        this.field = field;
        this.defaultValue = defaultValue;
    }

    public String unit() { return unit; }

    public String descr() { return name().toLowerCase(); }

    public String fieldName() { return field != null ? field : name().toLowerCase(); }

    public String varName() { return fieldName(); }

    public String defaultValue() { return defaultValue; }

    public String toString() { return fieldName(); }
}
