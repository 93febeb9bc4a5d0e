/*
 * Builds the per-feature variables of a coaxial lumped port from the radial extent of its boundary
 * selection. apply asks CoaxialPortSetup.findPortBounds for the inner and outer coordinates, then
 * derives the gap height, the natural logarithm of the outer-to-inner ratio, the port width, the
 * mode field and the reference impedance. Whether the port is driven depends on the port sweep
 * parameter when one is set, and otherwise on the port's excitation switch. Each result is
 * assigned per feature on the feature's own selection.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.internal.GeomInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class CoaxialLumpedPortSetup implements VariableMaker, EquationMaker {

	public void apply(Appl2Model model, ApplModeContext env, PhysicsFeature prop) {
		// A feature with no selected boundaries assigns nothing.
		if (prop.selection().isEmpty()) {
			return;
		}
		
		GeomInfo geomInfo = prop.getApplmode().getGeom().info();
		CoaxialPortSetup.PortBounds bounds = CoaxialPortSetup.findPortBounds(model, prop.selection(), geomInfo);
		// A null result means no usable bounds were found, so setup stops with an error that names
		// the feature and its tag.
		if (bounds == null) {
			FlException ex = new MultiphysicsException("Error_in_coaxial_port_setup");
			ex.addParameterPair("Feature", prop.name() + " (" + prop.tag() + ")");
			throw ex;
		}
		
		// The gap height and the log ratio are fixed numbers baked into expressions. For example,
		// minCoord 1 and maxCoord 3 give h = 2.0 and ln(3) ≈ 1.0986.
		Expr h = new Expr(Double.toString(bounds.maxCoord-bounds.minCoord));
		String logOfRadiiRatio = Double.toString(Math.log(bounds.maxCoord/bounds.minCoord));
		
		Expr V0 = model.featureVar(Var.V0.name(), prop);
		// The phase becomes the complex factor exp(j*Thetap), which multiplies both the driven
		// mode and PortMode.
		Expr thetap = model.featureVar(Var.Thetap.name(), prop).mulBy("j").applyFunc("exp");
		Expr w = bounds.normalization.mulBy("2*pi");
		
		boolean excited;
		
		Expr portmode;
		String sweepValue = PortSweepFeature.getSweepParamValue(prop.getApplmode());
		// During a port sweep, only the port whose aR value equals the current sweep value is
		// driven, and the excitation switch is ignored.
		if (sweepValue != null) {
			excited = prop.getString(PhysicsDB.Res.aR.name()).equals(sweepValue);
		} else {
			excited = prop.getString(MaxwellDB.Res.PortExcitation.name())
				.equals("on");
		}
		
		if (excited) {
			// The driven mode is V0 * modeField / (normalization * ln(max/min)) * exp(j*Thetap). A
			// port that is not driven gets a zero vector of the model's dimension instead.
			portmode = V0.mul(bounds.modeField.div(bounds.normalization.mulBy(logOfRadiiRatio)))
				.mul(thetap);
		} else {
			portmode = ExprUtil.zero(model.vectorDim());
		}
		
		// PortMode has the same shape as the driven mode without V0, and it is assigned whether or
		// not the port is driven.
		Expr Pm = bounds.modeField.div(bounds.normalization.mulBy(logOfRadiiRatio))
			.mul(thetap);
		// The assigned reference value is Zref * 2*pi / ln(max/min). With radii 1 and 3 this is
		// about 5.72 * Zref.
		Expr Zref = model.featureVar(Var.Zref.name(), prop)
			.mulBy("2*pi").divBy(logOfRadiiRatio);
		
		model.assignVar(Var.tEmode, portmode, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
		model.assignVar(Var.etaRef, Zref, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
		model.assignVar(Var.ahPort, bounds.modeField, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
		model.assignVar(Var.hPort, h, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
		model.assignVar(Var.wPort, w, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
		model.assignVar(Var.PortMode, Pm, prop.selection(),
			new Appl2Model.VarAssign[]{Appl2Model.VarAssign.perFeature});
	}
}
