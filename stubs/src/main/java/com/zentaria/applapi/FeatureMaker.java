// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureMaker extends com.zentaria.applapi.ModelContributor, com.zentaria.applapi.VariableMaker, com.zentaria.applapi.l {
}
