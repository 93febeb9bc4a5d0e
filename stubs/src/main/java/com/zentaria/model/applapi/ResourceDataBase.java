// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface ResourceDataBase {
    String descr();
    String name();
    String shortName();
}
