// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.automodeling;

public class AutoMeshSuggestion implements com.zentaria.model.automodeling.IAutoMeshSuggestion {
    public AutoMeshSuggestion() {}
    public void addBoundaryLayer(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    public void addPreferredTable(Object a0, Object a1, Object a2) { }
}
