// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public class ab implements com.zentaria.applapi.bf {
    public ab() {}
}
