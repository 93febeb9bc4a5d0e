// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public enum ModelFactory {
    eINSTANCE;
    public com.zentaria.model.internal.Selection createSelection() { return new LocalSelection(null, -1); }
}
