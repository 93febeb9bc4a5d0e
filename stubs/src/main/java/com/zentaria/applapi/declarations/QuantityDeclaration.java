// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.declarations;

public class QuantityDeclaration implements com.zentaria.applapi.VariableDeclaration {
    public QuantityDeclaration() {}
    public QuantityDeclaration(Object a0, Object a1) {}
    public com.zentaria.model.applapi.VariableInfo createInfo(Object a0, Object a1, Object a2) { return null; }
    public com.zentaria.model.applapi.VariableInfo createInfo(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, String a2) { return null; }
}
