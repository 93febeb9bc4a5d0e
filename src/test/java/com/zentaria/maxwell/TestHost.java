package com.zentaria.maxwell;

import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.util.MaxwellFeatures;

/** The stand-in host with the plug-in's registration, as the example starts it. */
public class TestHost {

    public static StandInHost create(String interfaceId, int dim, String study) {
        StandInHost host = new StandInHost(new StandInContext(interfaceId, "comp", dim, false), new StandInHost.Registration() {
            public Object create(String type, PhysicsApplication context) {
                return MaxwellFeatures.valueOf(type).create(context);
            }
        });
        host.setStudy(study);
        return host;
    }
}
