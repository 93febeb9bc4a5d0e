/*
 * Defines the single Maxwell design-time property, the port sweep settings, and builds its object.
 * The static helper exposes the constants through MaxwellDesignItemProvider for the PROPERTY link
 * type. Unlike the potential features in FEATURES, it uses the default property container and
 * empty design settings. createFeature is the only place that decides which object each constant
 * becomes.
 */
package com.zentaria.maxwell.util.design;

import com.zentaria.applapi.ApiProperty;
import com.zentaria.applapi.ApplicationApi;
import com.zentaria.applapi.util.design.BasicDesignSettings;
import com.zentaria.applapi.util.design.DesignHelper;
import com.zentaria.applapi.util.design.DesignItems;
import com.zentaria.applapi.util.design.DesignSettings;
import com.zentaria.applapi.util.design.LnkConstrPropContainer;
import com.zentaria.maxwell.makers.PortSweepFeature;
import com.zentaria.model.internal.PropFeature;

public enum PROPERTIES implements DesignItems.PropertyItem {

    PortSweepSettings;
    
    private String id;
    private String description;
    private String constructorDescription; 

    /**
     * PortSweepSettings is declared without arguments, so this is only reached through the
     * no-argument constructor with null for all three fields.
     */
    PROPERTIES(final String id,final String description, final String constructorDescription) {
        this.id = id;
        this.description = description;
        this.constructorDescription = constructorDescription;
    }

    PROPERTIES() {
        this(null, null, null);
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getConstructorDescription() {      
        return constructorDescription;
    }
    
    private static DesignHelper.PropertyHelper<PROPERTIES> helper = 
            new DesignHelper.PropertyHelper<PROPERTIES>(PROPERTIES.class);
        
    public static DesignHelper.PropertyHelper<PROPERTIES> getHelper() {
        return helper; 
    }
    
    /**
     * Reuses the feature helper's default container, since the sweep settings need no user choices
     * at construction.
     */
    public LnkConstrPropContainer[] createPropContainers(final PropFeature prop) {
        return new LnkConstrPropContainer[] { DesignHelper.FeatureHelper.defaultContainer() };
    }
    
    @Override
    public ApiProperty createFeature(
                PropFeature prop, LnkConstrPropContainer constrPropContainer, ApplicationApi api) {
        switch(this) {
            // The true flag is passed on every time, whatever the container holds.
            case PortSweepSettings: return 
                    new PortSweepFeature(api, true);
            // Only reached if a constant is added without its own case.
            default: throw new RuntimeException("Internal_design_error.");
        }        
    }

    @Override
    public DesignSettings createDesignSettings(
                final PropFeature prop,
                final LnkConstrPropContainer constrPropContainer) {
        // Declares no variables or quantities for the property.
        return new BasicDesignSettings();
    }

    /**
     * Delegates to createFeature, so it returns a new PortSweepFeature each time.
     */
    public Object createFeatureObject(
            final PropFeature                    prop,
            final LnkConstrPropContainer constrPropContainer, 
            final ApplicationApi               api) {
        
        return createFeature(prop, constrPropContainer, api);
    }
}
