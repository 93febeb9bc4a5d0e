/*
 * Builds Poynting-vector variables from E and H. On the feature selection it defines the vector,
 * and on adjacent entities one dimension lower it defines the dot product with the api variable a.
 * Frequency and the listed mode analysis get time-averaged forms, and transient gets the
 * instantaneous E cross H; any other analysis defines nothing. E is resolved through a quantity
 * lookup for this feature, while H is read as a model variable.
 */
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
 * Defines the Poynting vector and its normal component for the feature.
 */
public class PoyntingVectorMaker implements VariableMaker
{
  public void addVariables(Appl2Model model, App appl, PhysicsFeature feature)
  {
    // E comes from resolving the feature's ELECTRICFIELD quantity lookup, not from a plain model
    // variable like H.
    Expression E = model.resolve(QuantityUtil.lookup((ParameterContainer)feature, (IPhysicalQuantity)PhysicalQuantityID.ELECTRICFIELD, new String[0]), feature);

    Expression H = model.variable(MaxwellDB.Var.H);
    // For example, a domain selection of dimension 3 gives an adjacent selection of dimension 2.
    int selectionDim = SelectionUtil.getDimension(feature.selection());
    Expression normal = model.apiVariable(VariableDB.ApiVar.a);
    // The normal component lives on entities one dimension below the feature selection.
    Selection boundarySelection = SelectionUtil.adjacent(feature.selection(), selectionDim - 1);
    VariableInfo vi = model
      .variableInfo()
      .group(MaxwellDB.Res.EnergyAndPowerGroup.name());
    // Unlike the energy density maker, Eigenfrequency is not listed here, so it defines no
    // Poynting variables.
    if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ModeAnalysisOperationProvider.ModeAnalysisID.a }))
    {
      // Time-averaged power flow: 0.5 * real(E x conj(H))
      Expression Po_av = E.cross(H.apply("conj")).times("0.5").apply("real");

      model.defineVariable(MaxwellDB.Var.Poav, Po_av, feature.selection(), vi);

      model.defineVariable(MaxwellDB.Var.nPoav, normal
        .dot(Po_av), boundarySelection, vi);
      // relPoav is defined only when the aI property exists and has Eb active. It reassigns Po_av
      // using the model-level ELECTRICFIELD quantity and relH; this is safe only because Poav and
      // nPoav were already defined from the earlier value.
      if ((appl.hasProp(PhysicsDB.Res.aI
        .name())) && ((appl.getModelApplProp(PhysicsDB.Res.aI
        .name())).isActive(MaxwellDB.Var.Eb
        .name())))
      {
        Po_av = 
          ((Expression)
          model.quantity(PhysicalQuantityID.ELECTRICFIELD, 
          new String[0]))
          .cross(model.variable(MaxwellDB.Var.relH).apply("conj"))
          .times("0.5").apply("real");
        model.defineVariable(MaxwellDB.Var.relPoav, Po_av, feature.selection(), vi);
      }
    }
    else if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      // The transient form uses no conjugate, no 0.5 factor and no real part.
      Expression Po = E.cross(H);
      model.defineVariable(MaxwellDB.Var.Po, Po, feature.selection(), vi);

      model.defineVariable(MaxwellDB.Var.nPo, normal
        .dot(Po), boundarySelection, vi);
    }
  }
}
