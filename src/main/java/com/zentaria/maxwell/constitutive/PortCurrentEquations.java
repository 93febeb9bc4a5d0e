/*
 * Builds two boundary equations across a boundary between sides 1 and 2. On each side, n·J equals
 * an admittance times the potential difference seen from that side. The study type (stationary,
 * frequency or transient) and the active parameter group on the feature select the admittance.
 * Material parameters use sigma over ds, with permittivity terms outside stationary studies. Layer
 * parameters use 1/rhos, with Csr terms outside stationary studies. In 2D both right sides are
 * scaled by d. feature must be non-null, since isActive is called on it.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.AnalysisUtil;
import com.zentaria.applapi.ApplModel;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PortCurrentEquations extends EquationSet {
   public PortCurrentEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplModel model) {
      String potential = VectorFormulas.getElectricPotential(model);
      Equation rhs1 = new Equation();
      Equation rhs2 = new Equation();
      Equation potentialDiff12 = new Equation();
      Equation potentialDiff21 = new Equation();
      Equation lhs1 = new Equation();
      Equation lhs2 = new Equation();
      // Potential difference across the boundary, seen from each side
      potentialDiff12.append("(").append(potential).append("_1 - ").append(potential).append("_2)");
      potentialDiff21.append("(").append(potential).append("_2 - ").append(potential).append("_1)");
      lhs1.dot(VariableDB.ApiVar.normal.symbol(), Var.J.symbol()).append("_1");
      lhs2.dot(VariableDB.ApiVar.normal.symbol(), Var.J.symbol()).append("_2");
      // A stationary study uses a pure conductance: sigma/ds for material parameters or 1/rhos for
      // layer parameters. If neither group is active, the right sides stay empty.
      if (AnalysisUtil.isAnalysis(model, studyFeature, feature, new AnalysisID[]{ComAnalysisID.Stationary})) {
         if (feature.isActive("matparsgrp")) {
            rhs1.fraction(Var.sigma.symbol(), Var.ds.symbol()).append(potentialDiff12);
            rhs2.fraction(Var.sigma.symbol(), Var.ds.symbol()).append(potentialDiff21);
         } else if (feature.isActive("layparsgrp")) {
            rhs1.fraction("1", Var.rhos.symbol()).append(potentialDiff12);
            rhs2.fraction("1", Var.rhos.symbol()).append(potentialDiff21);
         }
      } else if (AnalysisUtil.isAnalysis(model, studyFeature, feature, new AnalysisID[]{ComAnalysisID.Frequency})) {
         if (feature.isActive("matparsgrp")) {
            // The admittance is built once and shared by both sides, so the sides differ only in
            // the potential difference.
            Equation admittance = new Equation();
            admittance.fraction("1", Var.ds.symbol()).append("(").append(Var.sigma.symbol()).append(" + j");
            admittance.append(VariableDB.ApiVar.omega.symbol()).append("\\epsilon_0").append(Var.epsilonr.symbol()).append(")");
            rhs1.append(admittance).append(potentialDiff12);
            rhs2.append(admittance).append(potentialDiff21);
         } else if (feature.isActive("layparsgrp")) {
            rhs1.append("(").fraction("1", Var.rhos.symbol()).append(" + j").append(VariableDB.ApiVar.omega.symbol()).append(" ").append(Var.Csr.symbol()).append(")").append(potentialDiff12);
            rhs2.append("(").fraction("1", Var.rhos.symbol()).append(" + j").append(VariableDB.ApiVar.omega.symbol()).append(" ").append(Var.Csr.symbol()).append(")").append(potentialDiff21);
         }
      } else if (AnalysisUtil.isAnalysis(model, studyFeature, feature, new AnalysisID[]{ComAnalysisID.Transient})) {
         if (feature.isActive("matparsgrp")) {
            Equation admittance = new Equation();
            admittance.fraction("1", Var.ds.symbol()).append("(").append(Var.sigma.symbol()).append(" + ");
            admittance.append("\\epsilon_0").append(Var.epsilonr.symbol()).derivative("", "t").append(")");
            rhs1.append(admittance).append(potentialDiff12);
            rhs2.append(admittance).append(potentialDiff21);
         } else if (feature.isActive("layparsgrp")) {
            rhs1.append("(").fraction("1", Var.rhos.symbol()).append(" + ").append(Var.Csr.symbol()).derivative("", "t").append(")").append(potentialDiff12);
            rhs2.append("(").fraction("1", Var.rhos.symbol()).append(" + ").append(Var.Csr.symbol()).derivative("", "t").append(")").append(potentialDiff21);
         }
      }

      // In 2D the current is scaled by the out-of-plane thickness
      if (model.getNSDims() == 2) {
         rhs1.prepend(Var.d.symbol());
         rhs2.prepend(Var.d.symbol());
      }

      // The right sides are highlighted, and side 1's equation is added before side 2's.
      this.addEquation(lhs1.append(" = ").append(rhs1.highlight()));
      this.addEquation(lhs2.append(" = ").append(rhs2.highlight()));
   }
}
