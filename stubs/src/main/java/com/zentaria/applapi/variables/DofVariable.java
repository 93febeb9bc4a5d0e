// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public interface DofVariable {
    default void getName() { }
}
