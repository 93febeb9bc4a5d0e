// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public enum DomainType {
    EXTERIOR, EXTERIOR_BOUNDARY, INTERIOR, INTERIOR_BOUNDARY, PAIR, PAIR_BOUNDARY, c, f, g, h, i, j, l, m;
}
