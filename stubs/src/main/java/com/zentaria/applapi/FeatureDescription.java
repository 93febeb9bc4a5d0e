// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A feature's description for display: the formulas added, one a line. */
public class FeatureDescription extends bh {
    public FeatureDescription() {}
}
