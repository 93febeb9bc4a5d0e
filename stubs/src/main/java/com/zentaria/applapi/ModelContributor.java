// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ModelContributor {
    default boolean includeCoordinateSystemSetting() { return false; }
    default com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
}
