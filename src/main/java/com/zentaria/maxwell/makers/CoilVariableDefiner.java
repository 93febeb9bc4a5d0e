/*
 * Defines a coil's lumped circuit variables on a model for one physics feature, and the coil kind
 * held in res picks which ones. defineCoilVariables builds suffixes from the feature's coil name
 * and creates per-coil variables over the model's current selection. It then assigns them to
 * global variable names that carry either the plain suffix or a coil-group suffix. The feature's
 * excitation setting, or which variables are active on it, decides which voltage and current
 * globals get bound. Resistance, inductance or impedance extras are added only when the model has
 * a frequency analysis and the geometry is axisymmetric.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.Appl2Model.VarAssign;
import com.zentaria.applapi.FeatureVariableDefiner;
import com.zentaria.applapi.GeometryInfo;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.VarExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

@Deprecated
public class CoilVariableDefiner implements FeatureVariableDefiner, VariableMaker {
   /**
    * Fixed at construction and read only by the switch in defineCoilVariables; a value with no
    * matching case makes that method do nothing past computing suffixes.
    */
   private MaxwellDB.Res res;

   public CoilVariableDefiner(MaxwellDB.Res type) {
      this.res = type;
   }

   public void defineCoilVariables(Appl2Model model, GeometryInfo geometry, PhysicsFeature feature) {
      // A feature with an empty selection creates and assigns no variables at all.
      if(!feature.selection().isEmpty()) {
         // For a coil named "A" this yields "_A", and the group suffix on the next branch yields
         // "_cgA", so per-coil and group globals never share a name.
         String suffix = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
         Selection selection = model.getSelection();
         switch(this.res) {
         case CoilGroupDomain:
            String groupSuffix = "_cg" + feature.getString(MaxwellDB.Res.CoilName.name());
            VarExpression current = model.createVariable(MaxwellDB.Var.ICoil, suffix, selection);
            model.assignVariable(MaxwellDB.Var.Itot, current, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            VarExpression voltage = model.createVariable(MaxwellDB.Var.VCoil, suffix, selection);
            // The excitation string is matched exactly against each constant's name. Voltage binds
            // VSum, VDrop and ICoil; Current and CircuitCurrent bind VDrop and ICoil; Power binds
            // only VSum; any other string binds none of them.
            if(feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.Voltage.name())) {
               model.assignVariable(MaxwellDB.Var.VSum, voltage, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.VDrop, voltage, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.ICoil, current, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            } else if(feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.Current.name())) {
               model.assignVariable(MaxwellDB.Var.VDrop, voltage, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.ICoil, current, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            } else if(feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.CircuitCurrent.name())) {
               model.assignVariable(MaxwellDB.Var.VDrop, voltage, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.ICoil, current, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            } else if(feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.Power.name())) {
               model.assignVariable(MaxwellDB.Var.VSum, voltage, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            }

            // Power is created and assigned for every group coil, whatever its excitation.
            VarExpression power = model.createVariable(MaxwellDB.Var.PCoil, suffix, selection);
            model.assignVariable(MaxwellDB.Var.PCoil, power, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            // Both conditions must hold; a frequency analysis on a non-axisymmetric geometry skips
            // every variable in this block.
            if(model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency}) && geometry.isAxisymmetric()) {
               VarExpression resistance = model.createVariable(MaxwellDB.Var.RCoil, suffix, selection);
               model.assignVariable(MaxwellDB.Var.Rcoil, resistance, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               VarExpression inductance = model.createVariable(MaxwellDB.Var.LCoil, suffix, model.getSelection());
               model.assignVariable(MaxwellDB.Var.Lc, inductance, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               VarExpression impedance = model.createVariable(MaxwellDB.Var.ZCoil, suffix, model.getSelection());
               model.assignVariable(MaxwellDB.Var.Z, impedance, groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               // X takes the imaginary part of the same impedance expression and Y takes its
               // inverse, so both stay tied to the one ZCoil variable.
               model.assignVariable(MaxwellDB.Var.X, impedance.applyFunction("imag"), groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.Y, impedance.inverse(), groupSuffix, new VarAssign[]{VarAssign.GLOBAL});
            }
            break;
         case MultiTurnCoilDomain:
            VarExpression coilResistance = model.createVariable(MaxwellDB.Var.RCoil, suffix, selection);
            model.assignVariable(MaxwellDB.Var.Rcoil, coilResistance, suffix, new VarAssign[]{VarAssign.GLOBAL});
            // The second assignment uses an empty suffix with ACCUMULATE added to GLOBAL, so every
            // multi-turn coil handled here targets the same unsuffixed Rcoil name rather than its
            // own.
            model.assignVariable(MaxwellDB.Var.Rcoil, coilResistance, "", new VarAssign[]{VarAssign.ACCUMULATE, VarAssign.GLOBAL});
            VarExpression coilVoltage = model.createVariable(MaxwellDB.Var.VCoil, suffix, selection);
            VarExpression coilCurrent = model.createVariable(MaxwellDB.Var.ICoil, suffix, selection);
            // CircuitCurrent is tested first and binds both totals. Otherwise an active ICoil wins
            // over an active VCoil, so a feature with both active binds only Vtot, and one with
            // neither binds no totals.
            if(feature.getString(MaxwellDB.Res.CoilExcitation.name()).equals(MaxwellDB.Res.CircuitCurrent.name())) {
               model.assignVariable(MaxwellDB.Var.Vtot, coilVoltage, suffix, new VarAssign[]{VarAssign.GLOBAL});
               model.assignVariable(MaxwellDB.Var.Itot, coilCurrent, suffix, new VarAssign[]{VarAssign.GLOBAL});
            } else if(feature.isActive(MaxwellDB.Var.ICoil.name())) {
               model.assignVariable(MaxwellDB.Var.Vtot, coilVoltage, suffix, new VarAssign[]{VarAssign.GLOBAL});
            } else if(feature.isActive(MaxwellDB.Var.VCoil.name())) {
               model.assignVariable(MaxwellDB.Var.Itot, coilCurrent, suffix, new VarAssign[]{VarAssign.GLOBAL});
            }

            // The impedance is built from the coil's resistance and the voltage-over-current
            // quotient, and it is assigned even when neither total was bound above.
            VarExpression coilImpedance = coilResistance.combine(coilVoltage.divide(coilCurrent));
            model.assignVariable(MaxwellDB.Var.Z, coilImpedance, suffix, new VarAssign[]{VarAssign.GLOBAL});
            if(model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency}) && geometry.isAxisymmetric()) {
               VarExpression coilInductance = model.createVariable(MaxwellDB.Var.LCoil, suffix, selection);
               model.assignVariable(MaxwellDB.Var.Lc, coilInductance, suffix, new VarAssign[]{VarAssign.GLOBAL});
            }
            break;
         case SingleTurnCoilDomain:
            // Single-turn coils bind both Itot and Vtot with no excitation check, and under
            // frequency analysis on an axisymmetric geometry they add only inductance, with no
            // resistance or impedance.
            VarExpression turnCurrent = model.createVariable(MaxwellDB.Var.ICoil, suffix, selection);
            model.assignVariable(MaxwellDB.Var.Itot, turnCurrent, suffix, new VarAssign[]{VarAssign.GLOBAL});
            VarExpression turnVoltage = model.createVariable(MaxwellDB.Var.VCoil, suffix, selection);
            model.assignVariable(MaxwellDB.Var.Vtot, turnVoltage, suffix, new VarAssign[]{VarAssign.GLOBAL});
            if(model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency}) && geometry.isAxisymmetric()) {
               VarExpression turnInductance = model.createVariable(MaxwellDB.Var.LCoil, suffix, selection);
               model.assignVariable(MaxwellDB.Var.Lc, turnInductance, suffix, new VarAssign[]{VarAssign.GLOBAL});
            }
         }

      }
   }
}
