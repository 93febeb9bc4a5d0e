// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public enum PhysicalQuantityID implements IPhysicalQuantity {
    AREA("m^2"),
    CAPACITANCE("F"),
    CHARGE("C"),
    CONDUCTANCE("S"),
    CURRENT("A"),
    CURRENTDENSITY("A/m^2"),
    CURRENTSOURCE("A/m^3"),
    DIMENSIONLESS("1"),
    DISPLACEMENTFIELD("C/m^2"),
    ELECTRICCONDUCTIVITY("S/m"),
    ELECTRICFIELD("V/m"),
    ELECTRICPOTENTIAL("V"),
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
    MAGNETICFIELD("A/m"),
    MAGNETICFLUX("Wb"),
    MAGNETICFLUXDENSITY("T"),
    MAGNETICSCALARPOTENTIAL("A"),
    MAGNETICVECTORPOTENTIAL("Wb/m"),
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
    RELPERMEABILITY("1"),
    RELPERMITTIVITY("1"),
    RESISTANCE("ohm"),
    RESISTIVITY("ohm*m"),
    SPACECHARGEDENSITY("C/m^3"),
    SURFACECAPACITANCE("F/m^2"),
    SURFACECHARGEDENSITY("C/m^2"),
    SURFACECONDUCTIVITY("S/m^2"),
    SURFACECURRENTDENSITY("A/m"),
    SURFACERESISTANCE("ohm"),
    TEMPERATURE("K"),
    TORQUE("N*m"),
    VELOCITY("m/s"),
    VOLUME("m^3"),
    WAVENUMBER("rad/m");

    private final String unit;

    PhysicalQuantityID(String unit) {
        this.unit = unit;
    }

    public String unit() { return unit; }

    public String descr() { return name().toLowerCase(); }

    public String fieldName() { return name().toLowerCase(); }

    public String varName() { return name().toLowerCase(); }

    public String toString() { return fieldName(); }
}
