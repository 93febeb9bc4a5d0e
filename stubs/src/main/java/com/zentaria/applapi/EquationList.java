// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Display equations of a feature, in the order added (see bh). */
public class EquationList extends EquationDisplay {
    public EquationList() {}
}
