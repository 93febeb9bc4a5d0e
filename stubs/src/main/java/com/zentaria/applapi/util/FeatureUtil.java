// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.applapi.StandInContext;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureUtil {
    public FeatureUtil() {}

    /** Whether the feature's interface is solved in a linear perturbation (linearized frequency) study. */
    public static boolean isLinearPerturbation(Object feature) {
        if (!(feature instanceof PhysicsFeature) || ((PhysicsFeature) feature).getApplmode() == null) {
            return false;
        }
        Object app = ((PhysicsFeature) feature).getApplmode().getApp();
        return app instanceof StandInContext && ((StandInContext) app).getStudy().equals(SpecialAnalysisID.Frequencylinearized.name());
    }
}
