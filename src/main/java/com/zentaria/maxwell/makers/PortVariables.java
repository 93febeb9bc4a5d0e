/*
 * Reads a port feature's parameters wPort, hPort, ahPort, V0, Thetap and Zref by name. It then
 * writes back the excitation mode tEmode, the reference impedance etaRef, the unscaled PortMode
 * and the geometric parameters on the feature selection, each with VarAssign.f.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class PortVariables implements l, EquationMaker {

	@Override
	public void a(Appl2Model model, e env, PhysicsFeature feature) {

		k wPort = model.a(Var.wPort.name(), feature);
		k hPort = model.a(Var.hPort.name(), feature);
		k ahPort = model.a(Var.ahPort.name(),feature);
		k V0 = model.a(Var.V0.name(),feature);
		// Thetap is combined with "j" and passed through "exp"; tEmode and PortMode both carry
		// this phase term.
		k Thetap= model.a(Var.Thetap.name(),feature).e("j").h("exp");
		
		String sweepValue=PortSweepFeature.getSweepParamValue(feature.getApplmode());
		k tEmode; 
		// With a sweep parameter value, the port is excited when its aR string equals that value.
		// Without one, it is excited when PortExcitation is "on". Only excited ports scale
		// the mode by V0.
		if( (sweepValue != null) ? feature.getString(PhysicsDB.Res.aR.name()).equals(sweepValue) : feature.getString(Res.PortExcitation.name()).equals("on"))
			tEmode = V0.e( ahPort.g(hPort)).e(Thetap);
		else
			tEmode =n.a(model.j());
		
		// PortMode has the excited tEmode's form without V0 and is set for every port, excited or
		// not.
		k portMode = ahPort.g(hPort).e(Thetap);
		
		// etaRef combines this feature's Zref with wPort and hPort.
		k etaRef =  model.a(Var.Zref.name(),feature).e(wPort).g(hPort);
		
		// ahPort, hPort and wPort are written back under their own keys after being read by name
		// above.
		model.a(Var.tEmode, tEmode, feature.selection() , new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
	  model.a(Var.etaRef, etaRef, feature.selection() , new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
		model.a(Var.ahPort, ahPort, feature.selection() , new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
	  model.a(Var.hPort, hPort, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
	  model.a(Var.wPort, wPort, feature.selection() , new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
		model.a(Var.PortMode, portMode, feature.selection() , new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
		
	}

}
