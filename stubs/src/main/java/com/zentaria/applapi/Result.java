// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Result {
    public Result Z() { return this; }
    public Result a() { return this; }
    public Result a(Object a0) { return this; }
    public Result add(Object a0) { return this; }
    public Result add(Object a0, Object a1) { return this; }
    public Result addFunctions(Object a0, Object a1) { return this; }
    public Result addScalarVariable(Object a0, Object a1, Object a2, Object a3) { return this; }
    public Result annotate() { return this; }
    public Result append(Object a0) { return this; }
    public Result apply() { return this; }
    public Result apply(Object a0) { return this; }
    public Result asSection() { return this; }
    public Result asStack() { return this; }
    public Result asSubgroup() { return this; }
    public Result b(Object a0, Object a1) { return this; }
    public Result batch() { return this; }
    public Result border() { return this; }
    public Result c(Object a0) { return this; }
    public Result commit() { return this; }
    public Result compact() { return this; }
    public Result complete() { return this; }
    public Result component() { return this; }
    public Result component(Object a0) { return this; }
    public Result coordSystem(Object a0) { return this; }
    public Result create(Object a0) { return this; }
    public Result cross(Object a0) { return this; }
    public Result d(Object a0) { return this; }
    public Result dataset() { return this; }
    public Result defineMatrix(Object a0, Object a1, Object a2, Object a3, Object a4) { return this; }
    public Result description(Object a0) { return this; }
    public Result disable() { return this; }
    public Result divide(Object a0) { return this; }
    public Result done() { return this; }
    public Result e(Object a0) { return this; }
    public Result enable() { return this; }
    public Result end() { return this; }
    public Result feature() { return this; }
    public Result field() { return this; }
    public Result fieldName() { return this; }
    public Result g() { return this; }
    public Result g(Object a0) { return this; }
    public Result geom() { return this; }
    public Result geom(Object a0) { return this; }
    public Result get() { return this; }
    public Result get(Object a0) { return this; }
    public Result getComponent(Object a0) { return this; }
    public Result getCoordNames() { return this; }
    public Result getDims(Object a0) { return this; }
    public Result getField() { return this; }
    public String getFieldDescr() { return toString(); }
    public Result getID() { return this; }
    public Result getInPlaneInd() { return this; }
    public Result getInt() { return this; }
    public Result getMatrix(Object a0) { return this; }
    public Result getOutOfPlaneInd() { return this; }
    public Result getProp(Object a0) { return this; }
    public Result getRadialAxis() { return this; }
    public Result getRepository() { return this; }
    public Result getString(Object a0) { return this; }
    public Result getUnit(Object a0) { return this; }
    /** A geometry's up and down domain of each boundary; the stand-in has no geometry, so no boundaries. */
    public int[][] getUpDown() { return new int[][] {{}, {}}; }
    public Result getValidValues(Object a0) { return this; }
    public Result getVarData() { return this; }
    public Result global() { return this; }
    public Result gradient(Object a0) { return this; }
    public Result group(Object a0) { return this; }
    public Result h(Object a0) { return this; }
    public Result hasProp(Object a0) { return this; }
    public Result hasSameID(Object a0) { return this; }
    public Result hidden() { return this; }
    public Result hide() { return this; }
    public Result hist() { return this; }
    public Result id(Object a0) { return this; }
    public Result inline() { return this; }
    public Result isActive(Object a0) { return this; }
    public Result isAxi() { return this; }
    public Result isODEOnly() { return this; }
    public Result isZero() { return this; }
    public Result iterator() { return this; }
    public Result labels(Object a0) { return this; }
    public Result length() { return this; }
    public Result linkedTo(Object a0) { return this; }
    public Result lookup(Object a0, Object a1) { return this; }
    public Result makeNSDimVector(Object a0) { return this; }
    public Result minus(Object a0) { return this; }
    public Result name() { return this; }
    public Result negate() { return this; }
    public Result numerical() { return this; }
    public Result param() { return this; }
    public Result physics() { return this; }
    public Result plus(Object a0) { return this; }
    public Result register() { return this; }
    public Result resizable() { return this; }
    public Result result() { return this; }
    public Result scope(Object a0) { return this; }
    public Result scopeDot() { return this; }
    public Result section() { return this; }
    public Result set(Object a0) { return this; }
    public Result setBrowse(Object a0, Object a1, Object a2) { return this; }
    public Result setCompact() { return this; }
    public Result setDependency(Object a0) { return this; }
    public Result setExpression(Object a0) { return this; }
    public Result setField(Object a0) { return this; }
    public Result setInfo(Object a0) { return this; }
    public Result setPhysicalIdentifier(Object a0) { return this; }
    public Result setPrefix(Object a0) { return this; }
    public Result setQuantity(Object a0) { return this; }
    public Result setSection() { return this; }
    public Result setSuffix(Object a0) { return this; }
    public Result setUnit(Object a0) { return this; }
    public Result show() { return this; }
    public Result showUnit() { return this; }
    public Result sol(Object a0) { return this; }
    public Result spec() { return this; }
    public Result src2dst(Object a0) { return this; }
    public Result stacked() { return this; }
    public Result startsWith(Object a0) { return this; }
    public Result state(Object a0) { return this; }
    public Result suffix(Object a0) { return this; }
    public Result symbol() { return this; }
    public Result symbol(Object a0) { return this; }
    public Result test() { return this; }
    public Result text() { return this; }
    public Result text(Object a0) { return this; }
    public Result times(Object a0) { return this; }
    public Result timesSymbol(Object a0) { return this; }
    public Result toWeakInSDim(Object a0, Object a1) { return this; }
    public Result valueAt(Object a0) { return this; }
    public Result width(Object a0) { return this; }
}
