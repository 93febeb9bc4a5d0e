// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface Appl2Model {
    default com.zentaria.applapi.variables.k a(Object a0) { return null; }
    default com.zentaria.applapi.variables.k a(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.k a(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.k a(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.k a(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void addConstraint(Object a0, Object a1, Object a2) { }
    default void addConstraint(Object a0, Object a1, Object a2, Object a3) { }
    default void addContribution(Object a0, Object a1, Object a2) { }
    default void addDependentVariable(Object a0, Object a1, Object a2) { }
    default void addEquation(Object a0, Object a1) { }
    default void addField(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression addFrameVariable(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void addGlobalEquation(Object a0, Object a1, Object a2) { }
    default void addGlobalEquations(Object a0, Object a1, Object a2) { }
    default String addIntegrationOperator(Object a0, Object a1, Object a2, Object a3) { return null; }
    default void addOde(Object a0, Object a1, Object a2) { }
    default void addShape(Object a0, Object a1, Object a2) { }
    default void addTerm(Object a0, Object a1, Object a2) { }
    default void addVariable(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression addVariable(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void addWeak(Object a0, Object a1) { }
    default void addWeak(Object a0, Object a1, Object a2) { }
    default void addWeakContribution(Object a0, Object a1, Object a2) { }
    default void addWeakExpression(Object a0, Object a1, Object a2) { }
    default void addWeakForm(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expr apiVar(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expr apiVarRef(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expression apiVariable(Object a0) { return null; }
    default void assign(Object a0, Object a1, Object a2, Object a3) { }
    default void assignSuffixed(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.variables.Expr assignVar(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expression assignVariable(Object a0, Object a1, Object a2) { return null; }
    default void assignVariable(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.variables.k b(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.model.applapi.VariableInfo baseVariableInfo() { return null; }
    default void boundaryDim() { }
    default com.zentaria.applapi.Result components() { return null; }
    default com.zentaria.applapi.variables.Expression constant(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expr constantRef(Object a0) { return null; }
    default com.zentaria.applapi.util.CoordFrame coordFrame() { return null; }
    default void coordinateSystem() { }
    default void coordinates() { }
    default com.zentaria.applapi.variables.DofVariable createDof(Object a0, Object a1) { return null; }
    default String createDomainOperator(Object a0, Object a1, Object a2) { return null; }
    default void createExtrusionOperator(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default com.zentaria.model.internal.Init createInit() { return null; }
    default void createIntegrationOp(Object a0, Object a1, Object a2, Object a3) { }
    default void createIntegrationOperator(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.model.internal.Ode createOde(Object a0, Object a1) { return null; }
    default void createOperator(Object a0, Object a1, Object a2, Object a3) { }
    default String createOperatorName(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.VarExpression createVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.model.applapi.VariableInfo createVariableInfo() { return null; }
    default com.zentaria.model.applapi.VariableInfo createVariableInfo(Object a0) { return null; }
    default void declarePropertyVar(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.VariableExpression declareVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expr define(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.Result define(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default com.zentaria.applapi.variables.Expr defineAssigned(Object a0, Object a1, Object a2, Object a3) { return null; }
    default void defineDependentVariable(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expr defineFromFeature(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expr defineFromMaterial(Object a0, Object a1, Object a2) { return null; }
    default void defineFromParameter(Object a0, Object a1, Object a2) { }
    default void defineGlobal(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression defineGlobal(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expr defineGlobalVar(Object a0, Object a1, Object a2, Object a3) { return null; }
    default void defineGlobalVariable(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression defineGlobalVariable(Object a0, Object a1, Object a2, Object a3) { return null; }
    default void defineInputVariable(Object a0, Object a1, Object a2) { }
    default void defineLayerVariable(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default com.zentaria.applapi.variables.Expression defineMaterialProperty(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.VariableExpression defineOnSelection(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.VariableExpression defineParameter(Object a0, Object a1, Object a2) { return null; }
    default void defineParameterVariable(Object a0, Object a1, Object a2) { }
    default void defineScopedVar(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.variables.Expression defineSuffixed(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void defineSuffixedVariable(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.variables.Expr defineVar(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expression defineVar(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void defineVariable(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression defineVariable(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expression defineVariable(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    default void defineVariableOnSelection(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.variables.DependentVariable dependentVariable(Object a0) { return null; }
    default com.zentaria.applapi.variables.DependentVariable dependentVariable(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.Result dependentVariableInfo(Object a0) { return null; }
    default void dependentVariableScope() { }
    default com.zentaria.applapi.Result dependentVariables() { return null; }
    default void describeVariable(Object a0, Object a1, Object a2) { }
    default void dimension() { }
    default void dimensionIndex() { }
    default void e() { }
    default void entityDim() { }
    default com.zentaria.applapi.variables.Expression expression(Object a0, Object a1) { return null; }
    default com.zentaria.model.applapi.VariableInfo f() { return null; }
    default com.zentaria.applapi.variables.Expression featureExpr(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expression featureExpression(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression featureInput(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression featureProperty(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expr featureValue(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expr featureVar(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression featureVariable(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.FieldVariable field(Object a0) { return null; }
    default com.zentaria.applapi.util.ParameterUtil fieldTable() { return null; }
    default com.zentaria.applapi.variables.FieldExpression fieldVariable(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.FieldVariable findField(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.util.CoordinateFrame frame() { return null; }
    default void frameType() { }
    default com.zentaria.applapi.variables.Expression frameVariable() { return null; }
    default void frames() { }
    default com.zentaria.applapi.Result functions() { return null; }
    default void geom() { }
    default void geomIndex() { }
    default void geometry() { }
    default void geometryIndex() { }
    default void geometryTag() { }
    default com.zentaria.applapi.variables.Expression getApiVar(Object a0) { return null; }
    default com.zentaria.model.internal.physics.Physics getApplMode() { return null; }
    default com.zentaria.applapi.variables.Expression getConstant(Object a0) { return null; }
    default void getCoordinateSystem() { }
    default void getCoordinates() { }
    default void getDefaultFieldIndex() { }
    default com.zentaria.applapi.variables.Expr getDependentVar(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.FieldVariable getDependentVariable(Object a0, Object a1) { return null; }
    default void getDimension() { }
    default void getEvaluationScope() { }
    default com.zentaria.applapi.variables.Expression getExpression(Object a0) { return null; }
    default void getExpressionType() { }
    default com.zentaria.applapi.variables.Expression getFeatureExpression(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression getFeatureInput(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expr getFeatureQuantity(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression getFeatureVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.FieldVariable getField(Object a0, Object a1) { return null; }
    default void getFieldIndex(Object a0) { }
    default com.zentaria.model.applapi.VariableInfo getFieldInfo(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expr getFieldVar(Object a0, Object a1) { return null; }
    default void getFrame() { }
    default void getFrameIndex() { }
    default com.zentaria.model.internal.FrameType getFrameType() { return null; }
    default void getGeomDim() { }
    default void getGeometry() { }
    default void getGlobalSelection() { }
    default com.zentaria.applapi.variables.Expression getGlobalVariable(Object a0, Object a1, Object a2) { return null; }
    default void getIdentifierPrefix() { }
    default com.zentaria.model.internal.Init getInit() { return null; }
    default com.zentaria.applapi.Result getMatrixVariables() { return null; }
    default com.zentaria.model.internal.Ode getOde(Object a0, Object a1) { return null; }
    default void getOperatorPrefix() { }
    default com.zentaria.applapi.variables.Expr getParamVar(Object a0, Object a1) { return null; }
    default void getParameter(Object a0, Object a1) { }
    default com.zentaria.applapi.variables.Expression getParameterVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression getPhysicsVar(Object a0) { return null; }
    default String getPrefix() { return null; }
    default com.zentaria.applapi.variables.Expr getQuantity(Object a0) { return null; }
    default com.zentaria.applapi.variables.FieldVariable getQuantity(Object a0, Object a1) { return null; }
    default void getSDim() { }
    default String getScope() { return null; }
    default void getScopePrefix() { }
    default com.zentaria.applapi.variables.Expr getScopedVar(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression getScopedVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.model.internal.Selection getSelection() { return null; }
    default void getSpaceDim() { }
    default com.zentaria.model.internal.StudyFeature getStudyFeature() { return null; }
    default com.zentaria.applapi.variables.Expression getSuffixedVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression getTypedExpression(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expr getVar(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expression getVariable(Object a0) { return null; }
    default com.zentaria.applapi.variables.FieldVariable getVariable(Object a0, Object a1) { return null; }
    default com.zentaria.model.applapi.VariableInfo getVariableGroups() { return null; }
    default com.zentaria.applapi.util.ParameterUtil getVariableScope() { return null; }
    default com.zentaria.applapi.util.VariableSuffix getVariableSuffix() { return null; }
    default void getVariableType() { }
    default com.zentaria.applapi.Appl2Model getVariables() { return null; }
    default void getVolumeFactor() { }
    default com.zentaria.applapi.Result globalEquations(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression globalExpression(Object a0, Object a1) { return null; }
    default void globalLevel() { }
    default void globalScope() { }
    default void globalSelection() { }
    default void globalValue() { }
    default void hasAnalysis(Object a0) { }
    default void hasAnalysis(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default void hasStudyType(Object a0) { }
    default void i() { }
    default void identifierPrefix() { }
    default com.zentaria.model.internal.Init init() { return null; }
    default String integrationOperator(Object a0, Object a1, Object a2, Object a3) { return null; }
    default void isAnalysis(Object a0) { }
    default com.zentaria.applapi.util.ap j() { return null; }
    default com.zentaria.applapi.util.ap k() { return null; }
    default com.zentaria.applapi.variables.Expression layerVariable(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.Appl2Model m() { return null; }
    default com.zentaria.applapi.Result materialExpression(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression materialProperty(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expr materialVar(Object a0, Object a1, Object a2) { return null; }
    default void n() { }
    default void namePrefix() { }
    default void nameScope() { }
    default com.zentaria.model.applapi.VariableInfo newInfo() { return null; }
    default com.zentaria.model.applapi.VariableInfo newVarInfo() { return null; }
    default com.zentaria.model.applapi.VariableInfo newVariableInfo() { return null; }
    default com.zentaria.model.internal.StudyFeature o() { return null; }
    default void odeName(Object a0, Object a1) { }
    default void operatorPrefix() { }
    default com.zentaria.applapi.variables.Expr paramExpr(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.Result paramRef(Object a0, Object a1) { return null; }
    default void parameter(Object a0, Object a1) { }
    default com.zentaria.applapi.variables.Expression physicsVariable(Object a0) { return null; }
    default void prefix() { }
    default com.zentaria.applapi.variables.Expression property(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.QuantityVariable quantity(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.QuantityVariable quantityById(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression quantityExpr(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expression quantityVariable(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression quantityVariableById(Object a0, Object a1) { return null; }
    default void r() { }
    default com.zentaria.applapi.variables.Expression registerFeatureVariable(Object a0, Object a1, Object a2) { return null; }
    default void registerVariable(Object a0, Object a1, Object a2) { }
    default com.zentaria.applapi.variables.Expression resolve(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.variables.Expression resolveParameter(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.util.SpaceDim sDim() { return null; }
    default void scope() { }
    default void scopePrefix() { }
    default com.zentaria.applapi.variables.Expression scopedVariable(Object a0, Object a1, Object a2) { return null; }
    default void sdim() { }
    default void setInitialValues(Object a0, Object a1, Object a2) { }
    default void setOdeEquations(Object a0, Object a1, Object a2) { }
    default void setSDim(Object a0) { }
    default void setSpaceDim(Object a0) { }
    default com.zentaria.model.internal.physics.Physics settings() { return null; }
    default void shape(Object a0) { }
    default void shapeFunction(Object a0) { }
    default com.zentaria.applapi.Result shapes() { return null; }
    default void spaceDimension() { }
    default com.zentaria.applapi.util.Frame spatialFrame() { return null; }
    default com.zentaria.applapi.variables.Expression specExpr(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.Result suffixedRef(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression suffixedVariable(Object a0, Object a1, Object a2) { return null; }
    default String uniqueName(Object a0, Object a1, Object a2, Object a3) { return null; }
    default String uniqueOperatorName(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.applapi.variables.Expr var(Object a0) { return null; }
    default com.zentaria.model.applapi.VariableInfo varInfo() { return null; }
    default com.zentaria.applapi.variables.Expr varRef(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expr varRef(Object a0, Object a1, Object a2) { return null; }
    default com.zentaria.applapi.variables.Expression variable(Object a0) { return null; }
    default com.zentaria.model.applapi.IVariableData variableData() { return null; }
    default com.zentaria.model.applapi.VariableInfo variableInfo() { return null; }
    default com.zentaria.applapi.util.ParameterUtil variableRegistry() { return null; }
    default void variableScope() { }
    default void vectorDim() { }
    default void weakFrame() { }
    default com.zentaria.applapi.Result xmesh() { return null; }
    public enum VarAssign {
        ACCUMULATE, ADD, CONSTANT, CONSTRAINED, CONTRIBUTE, FIXED, GLOBAL, Global, HARMONIC, Hidden, LOCAL, NO_PLOT, Property, b, e, f, fallback, hidden, perFeature;
    }
}
