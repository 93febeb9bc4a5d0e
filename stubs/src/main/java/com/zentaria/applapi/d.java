// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class d<T> {
    public d() {}
    /** The frame of that frame type in the feature's interface. */
    public static com.zentaria.applapi.util.ap a(Object feature, Object frameType) {
        return ((StandInContext) ((com.zentaria.model.internal.physics.PhysicsFeature) feature).getApplmode().getApp()).getSDim(frameType);
    }
    /** The name of the interface's field of a quantity, e.g. "electricpotential". */
    public static String a(Object context, Object quantity, Object components) { return com.zentaria.applapi.util.ae.a(null, quantity, components); }
    public static boolean a(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
}
