// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public class StandardGaugeFixing<T> extends com.zentaria.applapi.SubFeature {
    public StandardGaugeFixing() {}
    public StandardGaugeFixing(Object a0, Object a1) {}
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
}
