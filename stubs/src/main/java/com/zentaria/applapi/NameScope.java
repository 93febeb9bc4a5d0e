// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A naming scope for expression names: prefix + name + suffix, e.g. "root." + "j". */
public interface NameScope {
    default NameScope setPrefix(Object prefix) { return this; }
    default NameScope setSuffix(Object suffix) { return this; }
    default String qualify(String name) { return name; }
}
