/*
 * Checks FeatureUpdateEventHandler, which on fire gives the feature named by its tag a copy of the
 * event's physics as spec physics. Other features are left unchanged. The tag is looked up when
 * the event arrives, so a handler may be built before its feature exists. Current sources are
 * added behind the licence check because a plain add of them is refused.
 */
package com.zentaria.maxwell.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.events.Event;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.physics.Physics;

import org.junit.jupiter.api.Test;

/** On its event, the handler updates the spec of the feature it is named for. */
class FeatureUpdateEventHandlerTest {

    /**
     * JUnit builds a new instance per test by default, so each test gets its own host and context.
     */
    private final StandInHost host = TestHost.create("ConductiveMedia", 3, "Stationary");
    private final StandInContext context = host.getContext();

    private void addCurrentSource(String tag) {
        // the current source asks for a licence: added behind the check
        BehindLicenseCheck.add(host, tag, "CurrentSource", MaxwellFeatures.CurrentSource.create(context));
    }

    @Test
    void onItsEventTheNamedFeatureGetsACopyOfThePhysics() {
        addCurrentSource("cs1");
        addCurrentSource("cs2");
        Physics physics = context.getModelApplMode();
        // Only cs2 is named, so only cs2 receives a spec physics. The copy is a different object
        // with the same tag and mode id, while cs1's stays null.
        new FeatureUpdateEventHandler(physics.scopeDot(), context, "cs2").fire(new Event(physics));
        Physics updated = (Physics) context.getFeature("cs2").getSpecPhysics();
        assertNotSame(physics, updated);
        assertEquals(physics.tag(), updated.tag());
        assertEquals(physics.getApplmodeID(), updated.getApplmodeID());
        assertNull(context.getFeature("cs1").getSpecPhysics());
    }

    @Test
    void theFeatureIsLookedUpWhenTheEventComes() {
        // created before the feature exists: the tag is resolved at the event
        FeatureUpdateEventHandler handler = new FeatureUpdateEventHandler("comp.", context, "cs1");
        Physics physics = context.getModelApplMode();
        addCurrentSource("cs1");
        handler.fire(new Event(physics));
        assertEquals(physics.tag(), ((Physics) context.getFeature("cs1").getSpecPhysics()).tag());
    }
}
