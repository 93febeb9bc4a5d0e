/*
 * Builds the display text of one interface equation. It sets the jump of the normal current
 * density, n·(J_1 − J_2), equal to an admittance times the potential difference (V − Vref). The
 * admittance depends on the study type and on which parameter group is active. The material group
 * uses sigma over the thickness ds; the layer group uses 1/rhos plus Csr in dynamic studies.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ResistiveCurrentEquation extends EquationSet {
   public ResistiveCurrentEquation(StudyFeature study, PhysicsFeature feat, Appl iAppl) {
      String potential = VectorFormulas.getElectricPotential(iAppl);
      Equation rhs = new Equation();
      Equation potentialDiff = new Equation();
      Equation normalJump = VectorFormulas.pairDifferenceTerm(MaxwellDB.Var.J.symbol());
      potentialDiff.append("(").append(potential).append(" - ").append(MaxwellDB.Var.Vref.symbol()).append(")");
      // If the study is not stationary, frequency or transient, or if neither parameter group is
      // active, rhs gets no admittance term.
      if (ApplUtil.isAnalysis(iAppl, study, feat, new AnalysisID[]{ComAnalysisID.Stationary})) {
         if (feat.isActive("matparsgrp")) {
            // Stationary material case: sigma/ds times the potential difference; the layer case
            // uses 1/rhos instead.
            rhs.frac(MaxwellDB.Var.sigma.symbol(), MaxwellDB.Var.ds.symbol()).append(potentialDiff);
         } else if (feat.isActive("layparsgrp")) {
            rhs.frac("1", MaxwellDB.Var.rhos.symbol()).append(potentialDiff);
         }
      } else if (ApplUtil.isAnalysis(iAppl, study, feat, new AnalysisID[]{ComAnalysisID.Frequency})) {
         if (feat.isActive("matparsgrp")) {
            Equation admittance = new Equation();
            // The frequency case adds the displacement part jωε0εr to sigma inside the same 1/ds
            // factor.
            admittance.frac("1", MaxwellDB.Var.ds.symbol()).append("(").append(MaxwellDB.Var.sigma.symbol()).append(" + j");
            admittance.append(VariableDB.ApiVar.omega.symbol()).append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol()).append(")");
            rhs.append(admittance).append(potentialDiff);
         } else if (feat.isActive("layparsgrp")) {
            rhs.append("(").frac("1", MaxwellDB.Var.rhos.symbol()).append(" + j").append(VariableDB.ApiVar.omega.symbol()).append(" ").append(MaxwellDB.Var.Csr.symbol()).append(")").append(potentialDiff);
         }
      } else if (ApplUtil.isAnalysis(iAppl, study, feat, new AnalysisID[]{ComAnalysisID.Transient})) {
         if (feat.isActive("matparsgrp")) {
            Equation admittance = new Equation();
            admittance.frac("1", MaxwellDB.Var.ds.symbol()).append("(").append(MaxwellDB.Var.sigma.symbol()).append(" + ");
            // The time derivative is given an empty operand instead of a symbol, and the potential
            // difference is appended after the closing parenthesis.
            admittance.append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol()).partialDerivative("", "t").append(")");
            rhs.append(admittance).append(potentialDiff);
         } else if (feat.isActive("layparsgrp")) {
            rhs.append("(").frac("1", MaxwellDB.Var.rhos.symbol()).append(" + ").append(MaxwellDB.Var.Csr.symbol()).partialDerivative("", "t").append(")").append(potentialDiff);
         }
      }

      // With two space dimensions the whole right side is prefixed by d.
      if (iAppl.getNSDims() == 2) {
         rhs.prepend(MaxwellDB.Var.d.symbol());
      }

      // The single equation is n·(J_1 − J_2) = rhs; pairDifferenceTerm supplies the _1 and _2
      // suffixes.
      this.add(normalJump.append(" = ").append(rhs.close()));
   }
}
