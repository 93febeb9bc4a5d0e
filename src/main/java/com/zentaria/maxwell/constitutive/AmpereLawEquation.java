/*
 * Assembles the display text of a boundary equation set. Its first equation ties the
 * surface-impedance-weighted term n × H to the tangential parts of E and of Es. A second equation,
 * on normal current, is added only when the application mode ID is "ElectricInductionCurrents".
 * Small Equation fragments are built first and nested, as strings or groups, into the expressions
 * added to this set.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class AmpereLawEquation extends EquationSet {
   public AmpereLawEquation(StudyFeature study, PhysicsFeature feat, Appl iAppl) {
      Equation eqn = new Equation();
      Equation tangentialE = new Equation();
      Equation negTangentialEs = new Equation();
      Equation permeability = new Equation();
      Equation permittivity = new Equation();
      Equation sigma = new Equation();
      Equation complexPermittivity = new Equation();
      Equation muOverEps = new Equation();
      permeability.append("\\mu_0").append(MaxwellDB.Var.mur.symbol());
      permittivity.append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol());
      sigma.append("j").frac(MaxwellDB.Var.sigma.symbol(), VariableDB.ApiVar.omega.symbol());
      // Complex permittivity is written as permittivity minus j·sigma/omega, so with sigma = 0 it
      // reduces to epsilon_0 epsilon_r.
      complexPermittivity.append(permittivity).append(" - ").append(sigma);
      muOverEps.frac(permeability.toString(), complexPermittivity.toString());
      eqn.sqrt(muOverEps.toString()).normalCross(MaxwellDB.Var.H.symbol()).append(" + ");
      tangentialE.append(MaxwellDB.Var.E.symbol());
      // E minus (n·E)n removes the normal component and leaves the tangential field. The right
      // side uses the same form with the operands swapped, which gives its negative for Es.
      tangentialE.append(" - (").dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.E.symbol()).append(")").append(VariableDB.ApiVar.n.symbol());
      negTangentialEs.append("(").dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.Es.symbol()).append(")").append(VariableDB.ApiVar.n.symbol());
      negTangentialEs.append(" - ").append(MaxwellDB.Var.Es.symbol());
      this.add(eqn.appendGroup(tangentialE).append(" = ").appendGroup(negTangentialEs));
      if (iAppl.getApplModeID().getID().equals("ElectricInductionCurrents")) {
         Equation J = new Equation();
         J.dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.J.symbol()).append(" = ").appendGroup((new Equation()).dot(MaxwellDB.Var.Js.symbol()));
         this.add(J);
      }

   }
}
