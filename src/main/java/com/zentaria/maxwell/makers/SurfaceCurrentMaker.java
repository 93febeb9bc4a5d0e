/*
 * Adds a weak constraint on each side of a boundary feature and defines the boundary vector
 * variable Ab. For each side it builds the negated product of that side's normal crossed with
 * Ab/mu0, evaluated on the same side, dotted with the test function of A. That term is restricted
 * to one dimension below the feature's edim and added on the matching side selection. The model's
 * space dimension is set for the whole constraint step and cleared in the finally block.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.boundary.BoundaryFeatureMaker;

public class SurfaceCurrentMaker extends BoundaryFeatureMaker
{
  public void addBoundaryConstraints(Appl2Model model, App appl, PhysicsFeature feature)
  {
    // forDim and the later restrict calls depend on this space dimension; the finally block resets
    // it to null even if a step throws.
    model.setSpaceDim(appl
      .getSDim(model.getFrame()));
    try {
      int edim = feature.getEdim();

      Expression A = 
        model.quantity(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, 
        new String[0]);

      Expression mu0 = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
      Expression abOverMu0 = 
        model.variable(MaxwellDB.Var.Ab)
        .forDim(model.getSpaceDim())
        .divide(mu0);
      // The side order is used below: down terms go to sides[1] and up terms to sides[0].
      Selection[] sides = sideSelections(appl, feature);
      Expression downNormal = new Expression(appl
        .getSDim(model.getFrame()), null, "dn", 
        Expression.VECTOR);

      // adaptToDim is applied to the normal only when the model has fewer than three space
      // dimensions, and the same is done for the up normal.
      if (appl.getNSDims() < 3)
        ExpressionUtil.adaptToDim(downNormal);
      Expression ndnpAb = downNormal
        .cross(abOverMu0
        .apply("down"))
        .negate()
        .dot(
        A.test());

      // Restricts the term to edim - 1; for example, an edim of 3 puts it on entities of dimension
      // 2.
      ndnpAb = ndnpAb.restrict(appl
        .getSDim(model.getFrame()), edim - 1);
      // Index 1 holds the "down" side, index 0 the "up" side
      model.addConstraint(ndnpAb, sides[1], new boolean[0]);

      Expression upNormal = new Expression(appl
        .getSDim(model.getFrame()), null, "un", 
        Expression.VECTOR);

      if (appl.getNSDims() < 3)
        ExpressionUtil.adaptToDim(upNormal);
      Expression nupAb = upNormal
        .cross(abOverMu0
        .apply("up"))
        .negate()
        .dot(
        A.test());

      // The up term is restricted in the same way as the down term.
      nupAb = nupAb.restrict(appl.getSDim(model.getFrame()), edim - 1);

      model.addConstraint(nupAb, sides[0], new boolean[0]);
    }
    finally
    {
      model.setSpaceDim((SpaceDim)null);
    }
  }

  public void defineMagneticPotential(Appl2Model model, App appl, PhysicsFeature feature)
  {
    VariableInfo vi = model
      .variableInfo()
      .group(MaxwellDB.Res.MagneticGroup.name());
    // Ab is a vector sized by model.getSpaceDim() at the time of this call, so its length follows
    // whatever space dimension the model holds then.
    model.defineVariable(MaxwellDB.Var.Ab, 
      ExpressionUtil.vectorOf(
      model.getSpaceDim()), feature.selection(), 
      vi);
  }

  /**
   * Does nothing after the solve.
   */
  public void afterSolve(Appl2Model model, App appl, PhysicsFeature feature)
  {
  }
}
