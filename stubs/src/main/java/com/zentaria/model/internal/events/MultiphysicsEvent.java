// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface MultiphysicsEvent {
    default com.zentaria.model.internal.StudyFeature getAnalysis() { return null; }
    default EventType getEventType() { return null; }
    default com.zentaria.model.applapi.SolEventInfo getSolutionInfo() { return null; }
    public enum EventType {
        POSTSOLVERMULTIPHYSICS;
    }
}
