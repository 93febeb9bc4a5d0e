// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class Expression {
    public Expression() {}
    public Expression(Object a0) {}
    public Expression(Object a0, Object a1) {}
    public Expression(Object a0, Object a1, Object a2) {}
    public Expression(Object a0, Object a1, Object a2, Object a3) {}
    public static final com.zentaria.applapi.variables.Expression VECTOR = new com.zentaria.applapi.variables.Expression();
    public Object length;
    public void addDims(Object a0) { }
    public com.zentaria.applapi.variables.Expression apply(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression applyFunction(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression applyOperator(Object a0) { return null; }
    public com.zentaria.applapi.Result at(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression binary(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression binaryOp(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression combine(Object a0, Object a1, Object a2) { return null; }
    public com.zentaria.applapi.variables.Expression compare(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression component() { return null; }
    public com.zentaria.applapi.variables.Expression component(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression contract(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression cross(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression curl(Object a0) { return null; }
    public void differentiate(Object a0) { }
    public com.zentaria.applapi.variables.Expression dimensionWeight(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression div(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression divide(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression divideBy(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression dot(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression dotConj(Object a0) { return null; }
    public void element(Object a0) { }
    public void evaluateAt(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.Expression exclude(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression forDim(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression forDimension(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression forEntityDim(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression getEntry(Object a0) { return null; }
    public void getExpressions(Object a0) { }
    public String getName() { return null; }
    public void getSDim(Object a0) { }
    public void getShape() { }
    public com.zentaria.applapi.variables.Expression gradient(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression inFrame(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression inPlane(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression inverse() { return null; }
    public com.zentaria.applapi.variables.Expression length() { return null; }
    public void magnitude() { }
    public com.zentaria.applapi.variables.Expression minus(Object a0) { return null; }
    public void minusDof(Object a0) { }
    public void minusVariable(Object a0) { }
    public com.zentaria.applapi.variables.Expr mul(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr mulBy(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression mulConst(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression multiply(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression multiplyConjugate(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression negate() { return null; }
    public com.zentaria.applapi.variables.Expression norm() { return null; }
    public com.zentaria.applapi.variables.Expression normalized() { return null; }
    public void onDimension(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.Expression outOfPlane(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression plus(Object a0) { return null; }
    public void plusTerm(Object a0) { }
    public com.zentaria.applapi.variables.Expression pow(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression power(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression qualify(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression realDot(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression realProduct(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression restrict(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression scale(Object a0) { return null; }
    public void set(Object a0) { }
    public com.zentaria.applapi.variables.Expression side(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression test() { return null; }
    public com.zentaria.applapi.variables.Expression timeDerivative() { return null; }
    public com.zentaria.applapi.variables.Expression timeDerivative(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression times(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression timesConj(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression timesConjugate(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression timesLiteral(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression timesTerm(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression timesValue(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression toDimension(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression toWeak(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expression transpose() { return null; }
    public void withCoordinates(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.Expression withSuffix(Object a0, Object a1) { return null; }
}
