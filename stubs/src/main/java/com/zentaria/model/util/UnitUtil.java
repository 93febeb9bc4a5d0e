// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

public interface UnitUtil {
    public enum prefix {
        ;
        public void scale() { }
        public void symbol() { }
    }
}
