/*
 * Sets the surface conductance and surface capacitance on the feature's selection, and in
 * frequency studies combines them into a surface admittance-like quantity Zs. When the layer
 * material group is active, both values come from the layer's bulk material properties divided by
 * the layer thickness. Otherwise they come from the feature's own sheet resistivity and
 * capacitance inputs. Both values are always assigned as properties, so later code can rely on
 * sigmas and Csr existing on the selection.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

public class ConductivityVariables
  implements FeatureMaker
{
  public void apply(Appl2Model model, ApplModeContext context, PhysicsFeature feature) throws FlException {
    // Both values start at zero so that stationary studies, which skip the capacitance branches,
    // still assign a defined Csr of zero.
    Expression conductance = new Expression("0");

    Expression capacitance = new Expression("0");

    VariableInfo variableInfo = model.variableInfo().group(MaxwellDB.Res.MaterialPropsGroup.name());

    // Layer material properties divided by the layer thickness
    if (feature.isActive("matparsgrp")) {

      // The thickness is kept as a symbolic expression built from the feature's ds string, so a
      // parameter name works as well as a number.
      Expression thickness = new Expression(feature.getString(MaxwellDB.Var.ds.name()));

      // Bulk conductivity over thickness gives a per-area conductance, e.g. 1e3 S/m over a
      // thickness of 1e-3 m gives 1e6 S/m².
      conductance = model.materialExpression(QuantityUtil.featureVariable(feature, MaxwellDB.Var.sigmabnd), feature, variableInfo)

        .divide(thickness);

      // Capacitance matters only when fields vary in time, so only frequency and transient studies
      // compute it.
      if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Transient })) {

        capacitance = model
          .constant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM)
          .times(model.materialExpression(QuantityUtil.featureVariable(feature, MaxwellDB.Var.epsilonrbnd), feature, variableInfo))

          .divide(thickness);
      }

    } else {

      // Conductance is the reciprocal of the sheet resistance, e.g. rhos = 50 gives 0.02.
      conductance = (new Expression("1")).divide(model.featureExpression(MaxwellDB.Var.rhos.name(), feature));

      if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Transient }))
      {
        capacitance = model.featureExpression(MaxwellDB.Var.Csr.name(), feature);
      }
    }

    model.assign(MaxwellDB.Var.sigmas, conductance, feature
        .selection(), new Appl2Model.VarAssign[] {
          Appl2Model.VarAssign.Property
        });

    model.assign(MaxwellDB.Var.Csr, capacitance, feature
        .selection(), new Appl2Model.VarAssign[] {
          Appl2Model.VarAssign.Property
        });

    // Zs is conductance plus iomega times capacitance and needs iomega, so it is defined only for
    // frequency studies; transient studies assign Csr but get no Zs.
    if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {

      Expression iomega = model.apiVariable(VariableDB.ApiVar.iomega);

      model.define(MaxwellDB.Var.Zs, conductance.plus(iomega
            .times(capacitance)), feature.selection(), variableInfo
          .announce(true));
    }
  }
}
