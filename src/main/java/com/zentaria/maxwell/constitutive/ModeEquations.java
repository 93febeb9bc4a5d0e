/*
 * Builds the displayed wave equation with a zero right side, and optionally an eigenvalue
 * definition. The main equation starts from permeabilityTerm: curl of mu_r^{-1} times (curl of the
 * quantity minus any magnetization). For the magnetic vector potential, displacementTerm adds
 * conduction and displacement terms. For the electric field, electricFieldTerm subtracts
 * k0^2(epsilon_r - j sigma/(omega epsilon_0)) E. Any other quantity keeps only the curl term. A
 * second equation defining lambda is added for eigenfrequency or mode analyses.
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
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;

public class ModeEquations extends EquationSet {
   public ModeEquations(ApplModel model, StudyFeature studyFeature, IPhysicalQuantity quantity) {
      // Model-level form: with no feature, every material factor is written and nothing is
      // highlighted.
      this(studyFeature, null, model, quantity);
   }

   public ModeEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplModel model, IPhysicalQuantity quantity) {
      Equation equation = new Equation();
      equation.append(this.permeabilityTerm(model, quantity, feature));
      if (quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
         equation.plus(this.displacementTerm(model, feature).toString());
      } else if (quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD)) {
         Equation fieldTerm = this.electricFieldTerm(model);
         if (feature != null) {
            // The electric-field term is highlighted only at feature level, before it is turned
            // into a string for minus.
            fieldTerm.highlight();
         }

         equation.minus(fieldTerm.toString());
      }

      equation.append(" = ").append("\\mathbf{0}");
      this.addEquation(equation);
      // Eigenvalue definition depends on the study type
      if (AnalysisUtil.isAnalysis(model, studyFeature, model.getModelApplMode(), new AnalysisID[]{ComAnalysisID.Eigenfrequency})) {
         this.addEquation(new Equation("\\lambda = -j " + VariableDB.ApiVar.omega.symbol() + " + " + Var.damp.symbol()));
      } else if (AnalysisUtil.isAnalysis(model, studyFeature, model.getModelApplMode(),
            new AnalysisID[]{ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis,
            ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryModeAnalysis})) {
         this.addEquation(new Equation("\\lambda = -j " + Var.beta.symbol() + " - " + Var.dampz.symbol()));
      }

   }

   /**
    * The mu_r^{-1} factor appears when there is no feature or either the mur or murPrim material
    * property is active. Otherwise the parentheses stand alone.
    */
   private Equation permeabilityTerm(ApplModel model, IPhysicalQuantity quantity, PhysicsFeature feature) {
      Equation term = new Equation();
      Equation inner = new Equation();
      if (feature == null || feature.isActive(Var.mur.matName()) || feature.isActive(Var.murPrim.matName())) {
         inner.append(Var.mur.symbol()).power("-1");
      }

      inner.append("(").append(this.magnetizationTerm(feature, model, quantity)).append(")");
      term.curl(inner.toString());
      if (feature != null) {
         term.highlight();
      }

      return term;
   }

   /**
    * Renders mu0 sigma times the time derivative of the magnetic potential, plus mu0 times the
    * time derivative of (epsilon_0 [epsilon_r] polarizationTerm). epsilon_r is included when there
    * is no feature or when the epsilonr or n material property is active.
    */
   private Equation displacementTerm(ApplModel model, PhysicsFeature feature) {
      Equation term = new Equation();
      String mu0 = PhysicalConstantID.PERMEABILITY_OF_VACUUM.symbol();
      String potential = VectorFormulas.getMagneticPotential(model);
      Equation permittivity = new Equation();
      permittivity.append(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.symbol());
      if (feature == null || feature.isActive(Var.epsilonr.matName()) || feature.isActive(Var.n.matName())) {
         permittivity.append(Var.epsilonr.symbol());
      }

      permittivity.append(this.polarizationTerm(feature, model));
      term.append(mu0).append(Var.sigma.symbol()).derivative(potential, "t")
            .plus((new Equation(mu0)).fraction("\\partial", "\\partial t").append("\\left(").append(permittivity).append("\\right)").toString());
      if (feature != null) {
         term.highlight();
      }

      return term;
   }

   /**
    * Ignores the feature: the field symbol always comes from VectorFormulas for the electric
    * field, and the complex permittivity is epsilon_r - j sigma/(omega epsilon_0).
    */
   private Equation electricFieldTerm(ApplModel model) {
      Equation term = new Equation();
      term.append(Var.k0.symbol()).power("2").append("(").append(Var.epsilonr.symbol()).minus((new Equation())
            .fraction("j" + Var.sigma.symbol(), VariableDB.ApiVar.omega.symbol() + PhysicalConstantID.PERMITTIVITY_OF_VACUUM.symbol()).toString()).append(")")
            .append(VectorFormulas.getQuantitySymbol(model, PhysicalQuantityID.ELECTRICFIELD, true));
      return term;
   }

   /**
    * Returns the time derivative of the magnetic potential, minus P when P is active, or else
    * minus Dr when Dr is active. With no feature there is no subtraction.
    */
   private Equation polarizationTerm(PhysicsFeature feature, ApplModel model) {
      Equation term = new Equation();
      term.derivative(VectorFormulas.getMagneticPotential(model), "t");
      if (feature == null) {
         return term;
      } else {
         if (feature.isActive(Var.P.name())) {
            term.minus(Var.P.symbol());
         } else if (feature.isActive(Var.Dr.name())) {
            term.minus(Var.Dr.symbol());
         }

         return term;
      }
   }

   /**
    * Takes the curl of the quantity's symbol. For features it subtracts M, or else Br, but never
    * for the electric field; M takes precedence over Br.
    */
   private Equation magnetizationTerm(PhysicsFeature feature, ApplModel model, IPhysicalQuantity quantity) {
      Equation term = new Equation();
      term.curl(VectorFormulas.getQuantitySymbol(model, quantity, true));
      if (feature != null && !quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD)) {
         if (feature.isActive(Var.M.name())) {
            term.minus(Var.M.symbol());
         } else if (feature.isActive(Var.Br.name())) {
            term.minus(Var.Br.symbol());
         }

         return term;
      } else {
         return term;
      }
   }
}
