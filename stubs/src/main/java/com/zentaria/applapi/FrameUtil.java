// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FrameUtil {
    public FrameUtil() {}
    /** The frame of the given type in the geometry of the feature's interface. */
    public static com.zentaria.applapi.util.Frame getFrame(Object feature, Object frameType) {
        if (feature instanceof com.zentaria.model.internal.physics.PhysicsFeature && frameType instanceof com.zentaria.model.internal.FrameType) {
            com.zentaria.model.internal.physics.Physics physics = ((com.zentaria.model.internal.physics.PhysicsFeature) feature).getApplmode();
            if (physics != null && physics.getApp() instanceof StandInContext) {
                return ((StandInContext) physics.getApp()).getSDim(frameType);
            }
        }
        return null;
    }
}
