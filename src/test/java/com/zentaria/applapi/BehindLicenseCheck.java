package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** For tests, which start behind the licence check: adds the feature object the registration created. */
public class BehindLicenseCheck {

    public static PhysicsFeature add(StandInHost host, String tag, String type, Object definition) {
        return host.addBehindLicenseCheck(tag, type, definition);
    }

    public static PhysicsFeature add(StandInHost host, PhysicsFeature parent, String tag, String type, Object definition) {
        return host.addBehindLicenseCheck(parent, tag, type, definition);
    }
}
