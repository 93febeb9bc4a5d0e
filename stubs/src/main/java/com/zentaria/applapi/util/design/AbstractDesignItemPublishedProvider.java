// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

public class AbstractDesignItemPublishedProvider {
    public AbstractDesignItemPublishedProvider() {}
    protected String getBasePackage() { return null; }
    public String getProviderDescription() { return null; }
    public com.zentaria.applapi.util.design.DesignHelper getProviderHelper(com.zentaria.applapi.util.design.LnkConstrPropContainer.LINK_TYPE a0) { return null; }
}
