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

/**
 * Adds the weak constraints on both sides of the boundary for the surface current condition.
 */
public class SurfaceCurrentMaker extends BoundaryFeatureMaker
{
  public void addBoundaryConstraints(Appl2Model m, App appl, PhysicsFeature feature)
  {
    // The space dimension is set only while the constraints are built, and it is cleared in
    // finally even if building throws.
    m.setSpaceDim(appl
      .getSDim(m.getFrame()));
    try {
      int edim = feature.getEdim();

      Expression Ab = 
        m.quantity(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, 
        new String[0]);

      Expression mu0 = m.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
      Expression mu = 
        m.variable(MaxwellDB.Var.Ab)
        .forDim(m.getSpaceDim())
        .divide(mu0);
      Selection[] sel = sideSelections(appl, feature);
      Expression curlAdn = new Expression(appl
        .getSDim(m.getFrame()), null, "dn", 
        Expression.VECTOR);

      // Fills the vector out to the expected length in models with fewer than three space
      // dimensions.
      if (appl.getNSDims() < 3)
        ExpressionUtil.adaptToDim(curlAdn);
      Expression ndnpAb = curlAdn
        .cross(mu
        .apply("down"))
        .negate()
        .dot(
        Ab.test());

      // Evaluated on entities one dimension below the feature's edim.
      ndnpAb = ndnpAb.restrict(appl
        .getSDim(m.getFrame()), edim - 1);
      // Index 1 holds the "down" side, index 0 the "up" side
      m.addConstraint(ndnpAb, sel[1], new boolean[0]);

      Expression curlAup = new Expression(appl
        .getSDim(m.getFrame()), null, "un", 
        Expression.VECTOR);

      if (appl.getNSDims() < 3)
        ExpressionUtil.adaptToDim(curlAup);
      // Same term for the "up" side, built with "un" instead of "dn".
      Expression nupAb = curlAup
        .cross(mu
        .apply("up"))
        .negate()
        .dot(
        Ab.test());

      nupAb = nupAb.restrict(appl.getSDim(m.getFrame()), edim - 1);

      m.addConstraint(nupAb, sel[0], new boolean[0]);
    }
    finally
    {
      m.setSpaceDim((SpaceDim)null);
    }
  }

  /**
   * Ab is a vector sized to the current space dimension, defined only on the feature selection.
   */
  public void defineMagneticPotential(Appl2Model m, App appl, PhysicsFeature feature)
  {
    VariableInfo vi = m
      .variableInfo()
      .group(MaxwellDB.Res.MagneticGroup.name());
    m.defineVariable(MaxwellDB.Var.Ab, 
      ExpressionUtil.vectorOf(
      m.getSpaceDim()), feature.selection(), 
      vi);
  }

  public void afterSolve(Appl2Model m, App appl, PhysicsFeature feature)
  {
  }
}
