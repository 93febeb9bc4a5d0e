// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface VariableInfo {
    default com.zentaria.model.applapi.VariableInfo add(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo announce(Object a0) { return null; }
    static com.zentaria.applapi.variables.k constraint(Object a0, Object a1) { return null; }
    default com.zentaria.model.applapi.VariableInfo copy() { return null; }
    default com.zentaria.model.applapi.VariableInfo description(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo doPlot(Object a0) { return null; }
    static com.zentaria.model.applapi.VariableInfo expression(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo group(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo id(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo noEval(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo rightHandSide(Object a0) { return null; }
    static com.zentaria.model.applapi.VariableInfo shape(Object a0, Object a1) { return null; }
    default com.zentaria.model.applapi.VariableInfo unit(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo useSlit(Object a0) { return null; }
    static com.zentaria.model.applapi.VariableInfo xmesh(Object a0) { return null; }
}
