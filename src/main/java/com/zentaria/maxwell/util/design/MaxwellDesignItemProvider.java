/*
 * Registers the Maxwell design items: it hands out the FEATURES or PROPERTIES helper according to
 * the requested link type and gives the package under which the items are looked up.
 */
package com.zentaria.maxwell.util.design;

import com.zentaria.applapi.util.design.AbstractDesignItemPublishedProvider;
import com.zentaria.applapi.util.design.DesignHelper;
import com.zentaria.applapi.util.design.LnkConstrPropContainer;

public class MaxwellDesignItemProvider extends AbstractDesignItemPublishedProvider {

    public String getProviderDescription() {
        return "Maxwell";
    }

    public DesignHelper getProviderHelper(LnkConstrPropContainer.LINK_TYPE item_type) {
        switch(item_type) {
            case PROPERTY: return PROPERTIES.getHelper();
            case FEATURE: return FEATURES.getHelper();
            // The module defines no material or geometry items, so callers get null for these
            // types.
            case MATERIAL: 
            case GEOMETRY: return null;
            // Only reached if LINK_TYPE gains a value not listed here.
            default: throw new RuntimeException("Internal_design_error.");
        }
    }

    @Override
    protected String getBasePackage() {
        return "com.zentaria.maxwell";
    }
}
