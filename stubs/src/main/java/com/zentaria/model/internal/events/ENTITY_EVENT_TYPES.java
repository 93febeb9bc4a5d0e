// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public enum ENTITY_EVENT_TYPES {
    RENAME;
}
