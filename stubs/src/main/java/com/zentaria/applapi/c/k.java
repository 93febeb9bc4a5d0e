// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.c;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The host's constraint of a dependent variable to an assigned variable of the same quantity on
 * the feature's selection, e.g. V = V0: the constraint V0 - V = 0 with test(V).
 */
public class k implements com.zentaria.applapi.ad, com.zentaria.applapi.l {
    private VariableDataBase variable;

    public k() {}
    public k(Object variable, Object flags) {
        if (variable instanceof VariableDataBase) {
            this.variable = (VariableDataBase) variable;
        }
    }

    /** The constraint, once per feature, however many of the feature's maker lists hold this maker. */
    public void c(Appl2Model model, com.zentaria.applapi.e env, PhysicsFeature feature) {
        if (variable == null) {
            return;
        }
        FieldVariable field = model.getField(variable.id(), new String[0]);
        Expression constraint = model.getVariable(variable).minus(field);
        for (Appl2Model.Entry entry : model.getConstraints()) {
            if (entry.getExpression().equals(constraint.toString()) && entry.getSelection() == feature.selection()) {
                return;
            }
        }
        model.addConstraint(constraint, field.test(), feature.selection(), VariableInfo.constraint(field, feature));
    }
}
