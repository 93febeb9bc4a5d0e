package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.events.Event;
import com.zentaria.applapi.events.EventHandler;
import com.zentaria.model.internal.physics.Physics;

/** Updates the specification of a feature when its physics changes.
*/
public class FeatureUpdateEventHandler extends EventHandler {

    /** The application mode holding the feature */
    private ApplMode model;
    /** Tag of the feature to update */
    private String featureTag;

    /** Class constructor.

    @param scope       Scope of event
    @param model       Application mode
    @param featureTag  Physics feature tag
    */
    public FeatureUpdateEventHandler(String scope, ApplMode model,
                                     String featureTag) {
        // The feature tag is appended to the handler name, so each feature gets a distinct handler
        // name.
        super(scope, "MaxwellUpdateFeatureSpecEventHandler" + featureTag);
        this.model = model;
        this.featureTag = featureTag;
    }

    /** Passes a copy of the event's physics to the feature.

    @param event  Event object
    */
    @Override
    protected void handle(Event event) {
        // The feature is looked up by tag on every event, so it follows whatever the mode holds
        // under that tag now.
        ApplFeature feature = this.model.getFeature(this.featureTag);

        // The event target must be a Physics or the cast fails; the copy keeps the feature from
        // sharing the target object.
        Physics physics = (Physics) event.getTarget().copy();

        feature.updateFeatureSpec(this.model, physics);
    }
}
