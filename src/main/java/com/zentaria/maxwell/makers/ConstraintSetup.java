/*
 * Ties one variable to a new degree of freedom. addConstraints creates a dof named by the
 * variable's id and constrains the variable minus that dof to zero on the feature's selection.
 * addVariables supplies the variable's value, and addEquations contributes nothing.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ConstraintContribution;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.DofVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

public class ConstraintSetup
implements EquationMaker, VariableMaker, ConstraintContribution
{
    protected VariableDataBase variableData;

    public ConstraintSetup(VariableDataBase variableData)
    {
        this.variableData = variableData;
    }

    public void addConstraints(Appl2Model model, ApplModeContext element, PhysicsFeature feature) throws FlException
    {
        DofVariable variable = model.createDof(variableData.id(), new String[0]);
        model.addConstraint(model.variable(variableData).minusDof(variable), feature.selection(), VariableInfo.constraint(variable.getName(), feature));
    }

    public void addEquations(Appl2Model model, ApplModeContext element, PhysicsFeature feature) throws FlException
    { }

    public void addVariables(Appl2Model model, ApplModeContext element, PhysicsFeature feature) throws FlException
    {
        // A feature parameter with the variable's name takes priority. Otherwise a three-component
        // zero vector is assigned as a fallback, so the constrained variable always has a value.
        if (feature.hasParam(variableData.name())) {
            model.defineFromParameter(variableData.name(), feature, model.variableInfo().doPlot(false));
        }
        else {
            model.assign(variableData, new Expression(element.getSDim(model.frame()), null, new String[] {"0", "0", "0"}), feature.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.fallback});
        }
    }
}
