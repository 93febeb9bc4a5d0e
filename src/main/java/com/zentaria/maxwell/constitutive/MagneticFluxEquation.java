/*
 * Builds the display text of the magnetic-field equations for a vector-potential formulation. The
 * first is a current balance whose left side comes from buildCurrentTerm and whose right side is
 * Je; the second writes B as the curl of the potential. buildCurrentTerm takes the curl of a field
 * term picked by buildFieldTerm. It adds an induction prefix that depends on the study type and,
 * in two dimensions, a motion term.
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
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MagneticFluxEquation extends EquationSet {
   public MagneticFluxEquation(Appl env, StudyFeature study, IPhysicalQuantity quantity) {
      // Passes a null feature, so buildFieldTerm falls back to plain H and the single-turn coil
      // check is skipped.
      this(study, null, env, quantity);
   }

   public MagneticFluxEquation(StudyFeature study, PhysicsFeature feat, Appl appl, IPhysicalQuantity quantity) {
      String potential = VectorFormulas.getQuantitySymbol(appl, quantity, true);
      Equation ampere = new Equation();
      Equation fluxDensity = new Equation();
      fluxDensity.append(MaxwellDB.Var.B.symbol()).append(" = ").curl(potential);
      // The ampere equation is added before the flux-density equation, which fixes their order in
      // the set.
      ampere.append(buildCurrentTerm(study, feat, appl, quantity));
      ampere.append(" = ").append(MaxwellDB.Var.Je.symbol());
      this.add(ampere);
      this.add(fluxDensity);
   }

   public static Equation buildCurrentTerm(StudyFeature study, PhysicsFeature feat, Appl appl, IPhysicalQuantity quantity) {
      String potential = VectorFormulas.getQuantitySymbol(appl, quantity, true);
      Physics physics = appl.getModelApplMode();
      Equation fieldTerm = new Equation();
      fieldTerm.curl(buildFieldTerm(feat).toString());
      // In a frequency study the prefix (jωσ − ω²ε0εr)A + goes in front of the curl term, so the
      // result reads (jωσ − ω²ε0εr)A + ∇×(...).
      if (ApplUtil.isAnalysis(appl, study, physics, new AnalysisID[]{ComAnalysisID.Frequency})) {
         Equation prefix = new Equation();
         prefix.append("(j").append(VariableDB.ApiVar.omega.symbol()).append(MaxwellDB.Var.sigma.symbol()).append(" - ");
         prefix.append(VariableDB.ApiVar.omega.symbol()).append("^2 \\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol()).append(")");
         prefix.append(potential).append(" + ");
         fieldTerm.prepend(prefix);
      } else if (ApplUtil.isAnalysis(appl, study, physics, new AnalysisID[]{ComAnalysisID.Transient})) {
         Equation prefix = new Equation();
         // In a transient study the prefix is σ ∂A/∂t; any other study type leaves only the curl
         // term.
         prefix.append(MaxwellDB.Var.sigma.symbol()).partialDerivative(potential, "t").append(" + ");
         fieldTerm.prepend(prefix);
      }

      // close is skipped when there is no feature or when the feature is a single-turn coil
      // domain.
      if (feat != null && !feat.getApplfeatureID().equals(MaxwellDB.Res.SingleTurnCoilDomain.name())) {
         fieldTerm.close();
      }

      // The velocity term −σ v × B is appended only when the maximum space dimension is 2.
      if (appl.getSDimMax() == 2) {
         fieldTerm.append(" - " + MaxwellDB.Var.sigma.symbol() + " " + MaxwellDB.Var.v.symbol()).cross(MaxwellDB.Var.B.symbol());
      }

      return fieldTerm;
   }

   /**
    * Checks run in a fixed order: M active, then Br active, then a relative-permeability or
    * magnetic-losses constitutive relation. An active M therefore wins over Br. With no feature,
    * or with none of these settings, the term is plain H.
    */
   private static Equation buildFieldTerm(PhysicsFeature feat) {
      Equation fieldTerm = new Equation();
      if (feat == null) {
         fieldTerm.append(MaxwellDB.Var.H.symbol());
      } else if (feat.isActive(MaxwellDB.Var.M.name())) {
         fieldTerm.append("(\\mu_0^{-1}").append(MaxwellDB.Var.B.symbol()).append(" - ").append(MaxwellDB.Var.M.symbol()).append(")");
      } else if (feat.isActive(MaxwellDB.Var.Br.name())) {
         fieldTerm.append("(\\mu_0^{-1}").append(MaxwellDB.Var.murinv.symbol()).append("(").append(MaxwellDB.Var.B.symbol()).append(" - ").append(MaxwellDB.Var.Br.symbol()).append("))");
      } else if (feat.hasParam(MaxwellDB.Res.ConstitutiveRelationH.name()) && (feat.getParamValue(MaxwellDB.Res.ConstitutiveRelationH.name()).get().equals(MaxwellDB.Res.RelativePermeability.name()) || feat.getParamValue(MaxwellDB.Res.ConstitutiveRelationH.name()).get().equals(MaxwellDB.Res.MagneticLosses.name()))) {
         fieldTerm.append("(\\mu_0^{-1}").append(MaxwellDB.Var.murinv.symbol()).append(MaxwellDB.Var.B.symbol()).append(")");
      } else {
         fieldTerm.append(MaxwellDB.Var.H.symbol());
      }

      return fieldTerm;
   }
}
