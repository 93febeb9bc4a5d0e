/*
 * Sets the current-source variables nJ and Qj to the expression "0" on the feature's selection, or
 * on the physics interface selection when no feature is given. Both use one VariableInfo from the
 * currents and charge group, flagged add and right-hand side.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

public class CurrentSourceVariables implements l{

  public void a(Appl2Model model, e env, PhysicsFeature feature) throws FlException {
	    // without a feature the whole physics interface selection is used
	    LocalSelection sel = null;
	    if (feature == null) {
	      sel = env.getModelApplMode().selection();
	    } else {
	      sel = feature.selection();
	    }
	    
    VariableInfo vi = model.f().group(Res.CurrentsAndChargeGroup.name()).add(true).rightHandSide(true);
    // nJ goes on the selection derived for dimension getSDimMax() - 1, one below the maximum,
    // while Qj uses sel directly.
    model.a(Var.nJ, new k("0"), com.zentaria.applapi.util.m.a(sel, env.getSDimMax() - 1), vi);
    model.a(Var.Qj, new k("0"), sel, vi);
  }

}
