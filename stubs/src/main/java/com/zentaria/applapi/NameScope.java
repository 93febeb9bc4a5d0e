// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface NameScope {
    default com.zentaria.applapi.Result setPrefix(Object a0) { return null; }
}
