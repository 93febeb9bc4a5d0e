/*
 * Defines the surface current density Js and its magnitude normJs on boundaries one dimension
 * below the space dimension, both in the CurrentsAndCharge group. The constructor flag picks the
 * source of Js: the geometry vector, or the jump of H across the boundary.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ConstraintContribution;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.GeomExpressions;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CurrentDensity
 implements VariableMaker, ConstraintContribution
{
    private boolean fromGeometry;

    public CurrentDensity(boolean fromGeometry)
    {
        this.fromGeometry = fromGeometry;
    }

    public void addVariables(Appl2Model model, ApplModeContext element, PhysicsFeature feature)
    {
        // When no feature is given, the whole interface selection is used, lowered to boundary
        // dimension.
        Selection sel = SelectionUtil.toDimension(feature != null ? feature.selection() : element.getModelApplMode().selection(), element.getNSDims() - 1);
        Expression Hvec = model.variable(MaxwellDB.Var.H);
        Expression nvec = new Expression(element.getSDim(model.frame()), null, VariableDB.ApiVar.b.name(), VariableDB.ApiVar.b.size());
        VariableInfo groupVI = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
        Expression Js;

        if (fromGeometry) {
            Js = model.defineVariable(MaxwellDB.Var.Js, GeomExpressions.geometryVector(model.sDim()), sel, groupVI);
        }
        else {
            // Js is n × (H on the up side − H on the down side), where n is read from the API
            // variable b in the element's space dimension.
            Js = model.defineVariable(MaxwellDB.Var.Js, nvec.cross(Hvec.side("up").minus(Hvec.side("down"))), sel, groupVI);
        }
            
        // normJs is taken from whichever Js was defined, so both branches produce the same pair of
        // variables.
        model.defineVariable(MaxwellDB.Var.normJs, Js.magnitude(), sel, groupVI);
    }
}
