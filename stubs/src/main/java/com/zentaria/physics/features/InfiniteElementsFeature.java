// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

/**
 * Infinite elements: a layer that stretches a domain to infinity, acting on one variable for the
 * features of the given types; its boundary is built by the maker the feature creates.
 */
public class InfiniteElementsFeature extends com.zentaria.applapi.ApiFeature {
    private Object variable;
    private String[] featureTypes = new String[0];

    public InfiniteElementsFeature() {}
    public InfiniteElementsFeature(Object variable, Object api, Object featureTypes) {
        this.variable = variable;
        this.featureTypes = ((String[]) featureTypes).clone();
    }

    public Object getVariable() { return variable; }
    public String[] getFeatureTypes() { return featureTypes.clone(); }

    /** The host's side: the maker that builds the boundary, as the feature creates it. */
    public com.zentaria.physics.features.FeatureMakers.Maker getMaker() { return createMaker(); }

    protected com.zentaria.physics.features.FeatureMakers.Maker createMaker() { return null; }
}
