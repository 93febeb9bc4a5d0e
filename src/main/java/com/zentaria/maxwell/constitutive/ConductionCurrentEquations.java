/*
 * Assembles five displayed equations for current conduction, in this fixed order: current
 * continuity, Ampère's law, the current-density relation, E from the electric potential, and B
 * from the magnetic potential. Two private helpers turn the optional physics feature into the H
 * and D expressions. With no feature, the plain H and D symbols are used. The study type decides
 * whether frequency-domain terms are added to J and E.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.AnalysisUtil;
import com.zentaria.applapi.ApplModel;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ConductionCurrentEquations extends EquationSet {
   /**
    * Model-level form: with no feature, the plain H and D symbols are shown and nothing is
    * highlighted.
    */
   public ConductionCurrentEquations(ApplModel model, StudyFeature studyFeature) {
      this(studyFeature, null, model);
   }

   public ConductionCurrentEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplModel model) {
      String magneticPotential = VectorFormulas.getMagneticPotential(model);
      String electricPotential = VectorFormulas.getElectricPotential(model);
      Physics physics = model.getModelApplMode();
      Equation continuity = new Equation();
      Equation ampere = new Equation();
      Equation current = new Equation();
      Equation electricField = new Equation();
      Equation magneticField = new Equation();
      Equation currentDensity = new Equation();
      // dTerm is built for every call, but it is only appended in a frequency study.
      Equation hTerm = magneticFieldTerm(feature);
      Equation dTerm = electricFluxTerm(feature);
      continuity.divergence(Var.J.symbol());
      ampere.curl(hTerm.toString());
      // Only feature-level equations are highlighted, and highlighting happens before the
      // right-hand sides are appended.
      if (feature != null) {
         continuity.highlight();
         ampere.highlight();
      }

      continuity.append(" = 0");
      ampere.append(" = ").append(Var.J.symbol());
      currentDensity.append(Var.sigma.symbol() + Var.E.symbol());
      electricField.append(Var.E.symbol() + " = -").gradient(electricPotential);
      magneticField.append(Var.B.symbol() + " = ").curl(magneticPotential);
      // In a frequency study, J gains j omega times the D term and E gains -j omega times the
      // magnetic potential; other studies keep only sigma E.
      if (AnalysisUtil.isAnalysis(model, studyFeature, physics, new AnalysisID[]{ComAnalysisID.Frequency})) {
         currentDensity.append(" + j" + VariableDB.ApiVar.omega.symbol()).append(dTerm);
         electricField.append(" -j" + VariableDB.ApiVar.omega.symbol() + magneticPotential);
      }

      // Je is appended after the frequency terms, so a frequency study reads sigma E + j omega D +
      // Je.
      currentDensity.append(" + " + Var.Je.symbol());
      current.append(Var.J.symbol() + " = " + currentDensity.toString());
      this.addEquation(continuity);
      this.addEquation(ampere);
      this.addEquation(current);
      this.addEquation(electricField);
      this.addEquation(magneticField);
   }

   /**
    * Picks the H expression by checking, in order: M active, Br active, an H-B curve relation, and
    * otherwise the relative-permeability form. The first match wins, so an active M hides Br.
    */
   private static Equation magneticFieldTerm(PhysicsFeature feature) {
      Equation term = new Equation();
      if (feature == null) {
         term.append(Var.H.symbol());
      } else if (feature.isActive(Var.M.name())) {
         term.append("(\\mu_0^{-1}").append(Var.B.symbol()).append(" - ").append(Var.M.symbol()).append(")");
      } else if (feature.isActive(Var.Br.name())) {
         term.append("(\\mu_0^{-1}").append(Var.murinv.symbol()).append("(").append(Var.B.symbol()).append(" - ");
         term.append(Var.Br.symbol()).append("))");
      } else if (feature.getParamValue(Res.ConstitutiveRelationH.name()).get().equals(Res.HBCurve.name())) {
         term.append(Var.H.symbol());
      } else {
         term.append("(\\mu_0^{-1}").append(Var.murinv.symbol()).append(Var.B.symbol()).append(")");
      }

      return term;
   }

   /**
    * Chooses the D expression: an active P gives epsilon_0 E + P. Otherwise it is epsilon_0
    * epsilon_r E, with Dr added only when Dr is active. P takes precedence over Dr.
    */
   private static Equation electricFluxTerm(PhysicsFeature feature) {
      Equation term = new Equation();
      if (feature == null) {
         term.append(Var.D.symbol());
      } else if (feature.isActive(Var.P.name())) {
         term.append("(\\epsilon_0").append(Var.E.symbol()).append(" + ").append(Var.P.symbol()).append(")");
      } else {
         term.append("(\\epsilon_0").append(Var.epsilonr.symbol()).append(Var.E.symbol());
         if (feature.isActive(Var.Dr.name())) {
            term.append(" + ").append(Var.Dr.symbol());
         }

         term.append(")");
      }

      return term;
   }
}
