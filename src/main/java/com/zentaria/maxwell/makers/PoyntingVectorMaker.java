package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Defines the Poynting vector and its product with eta0 for the feature.
 */
public class PoyntingVectorMaker implements VariableMaker
{
  public void addVariables(Appl2Model m, App appl, PhysicsFeature feature)
  {
    // E comes from the electric-field quantity lookup, while H is read as a variable directly.
    Expression E = m.resolve(QuantityUtil.lookup((ParameterContainer)feature, (IPhysicalQuantity)PhysicalQuantityID.ELECTRICFIELD, new String[0]), feature);

    Expression H = m.variable(MaxwellDB.Var.H);
    int selectionDim = SelectionUtil.getDimension(feature.selection());
    Expression eta0 = m.apiVariable(VariableDB.ApiVar.a);
    // The product with eta0 lives on entities one dimension below the feature selection.
    Selection endSelection = SelectionUtil.adjacent(feature.selection(), selectionDim - 1);
    VariableInfo vi = m
      .variableInfo()
      .group(MaxwellDB.Res.EnergyAndPowerGroup.name());
    // Frequency and mode analyses use time-averaged quantities. Any analysis other than these and
    // Transient defines nothing.
    if (m.isAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ModeAnalysisOperationProvider.ModeAnalysisID.a }))
    {
      // Time-averaged power flow: 0.5 * real(E x conj(H))
      Expression Po_av = E.cross(H.apply("conj")).times("0.5").apply("real");

      m.defineVariable(MaxwellDB.Var.Poav, Po_av, feature.selection(), vi);

      m.defineVariable(MaxwellDB.Var.nPoav, eta0
        .dot(Po_av), endSelection, vi);
      // Defined only when the PhysicsDB.Res.aI property exists and Eb is active in it.
      if ((appl.hasProp(PhysicsDB.Res.aI
        .name())) && ((appl.getModelApplProp(PhysicsDB.Res.aI
        .name())).isActive(MaxwellDB.Var.Eb
        .name())))
      {
        // Po_av is reused here, after Poav and nPoav have already been defined from the total
        // field.
        Po_av = 
          ((Expression)
          m.quantity(PhysicalQuantityID.ELECTRICFIELD, 
          new String[0]))
          .cross(m.variable(MaxwellDB.Var.relH).apply("conj"))
          .times("0.5").apply("real");
        m.defineVariable(MaxwellDB.Var.relPoav, Po_av, feature.selection(), vi);
      }
    }
    else if (m.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      // Transient gives instantaneous values with no conjugate or 1/2 factor.
      Expression Po = E.cross(H);
      m.defineVariable(MaxwellDB.Var.Po, Po, feature.selection(), vi);

      m.defineVariable(MaxwellDB.Var.nPo, eta0
        .dot(Po), endSelection, vi);
    }
  }
}
