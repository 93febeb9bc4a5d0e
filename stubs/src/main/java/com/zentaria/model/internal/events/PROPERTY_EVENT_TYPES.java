// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public enum PROPERTY_EVENT_TYPES {
    PROPERTY;
}
