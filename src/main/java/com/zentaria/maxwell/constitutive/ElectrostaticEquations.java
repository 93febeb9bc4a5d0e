/*
 * Builds Gauss's law and the relation giving E as minus the gradient of the potential, for
 * electrostatics. With expandFlux and a feature, D is written out from the feature's polarization
 * or permittivity state; otherwise the plain D symbol is used.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.ApplModel;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ElectrostaticEquations extends EquationSet {
   public ElectrostaticEquations(ApplModel model, PhysicsFeature feature, boolean expandFlux) {
      String potential = VectorFormulas.getElectricPotential(model);
      Equation gauss = new Equation();
      Equation flux = new Equation();
      if (expandFlux && feature != null) {
         // An active P wins; Dr is added only on the relative-permittivity branch.
         if (feature.isActive(Var.P.name())) {
            flux.append("(\\epsilon_0").append(Var.E.symbol()).append(" + ").append(Var.P.symbol()).append(")");
         } else {
            flux.append("(\\epsilon_0").append(Var.epsilonr.symbol()).append(Var.E.symbol());
            if (feature.isActive(Var.Dr.name())) {
               flux.append(" + ").append(Var.Dr.symbol());
            }

            flux.append(")");
         }
      } else {
         flux.append(Var.D.symbol());
      }

      gauss.divergenceOf(flux);
      // Only feature-level equations are highlighted.
      if (feature != null) {
         gauss.highlight();
      }

      gauss.append(" = ").append(Var.rhoq.symbol());
      this.addEquation(gauss);
      this.addEquation((new Equation(Var.E.symbol())).append(" = -").gradient(potential));
   }

   /**
    * With no feature, expandFlux has no effect and the plain D is shown.
    */
   public ElectrostaticEquations(ApplModel model, boolean expandFlux) {
      this(model, null, expandFlux);
   }
}
