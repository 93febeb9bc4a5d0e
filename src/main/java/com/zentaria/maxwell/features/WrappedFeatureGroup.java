/*
 * Groups one or more feature definitions under a magnetic-insulation feature, taking its spatial
 * dimensions and wrapped feature name from the first one given. The constructor rejects an empty
 * list, so index 0 exists after construction.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.util.exceptions.FlException;

public class WrappedFeatureGroup extends MagneticInsulation
{

	protected FeatureDefinition[] wrappedFeatures;
    
    public WrappedFeatureGroup(final ResourceDataBase meta, final ApplContext appContext, final FeatureDefinition... wrappedFeatures) throws FlException {
        super(meta, appContext);
        if (wrappedFeatures.length == 0) {
            throw new RuntimeException("Need_at_least_one_wrapped_feature");
        }
        this.wrappedFeatures = wrappedFeatures;
    }
    
    public FeatureDefinition[] getWrappedFeatures(final ApplContext appContext) {
        // Returns the stored array itself, so changes a caller makes to it show up here.
        return this.wrappedFeatures;
    }
    
    @Override
    public int[] getSpatialDims(final ApplContext appContext, final int applModeDim) {
        return this.wrappedFeatures[0].getAllowedEDims(appContext, applModeDim);
    }
        
    protected String[] getWrappedFeatureNames(final IApplMode mode, final int edim) {
        // Always a single name, whatever the mode and edim.
        return new String[] { this.wrappedFeatures[0].getTypeName() };
    }
}
