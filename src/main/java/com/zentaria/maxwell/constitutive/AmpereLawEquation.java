package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Display-only boundary equation: sqrt(mu0 mur / (eps0 epsr - j sigma/omega)) n×H + (E - (n·E)n) =
 * (n·Es)n - Es.
 */
public class AmpereLawEquation extends EquationSet {
   public AmpereLawEquation(StudyFeature study, PhysicsFeature feat, Appl iAppl) {
      Equation eqn = new Equation();
      Equation sindDx = new Equation();
      Equation rhoDt = new Equation();
      Equation mu0 = new Equation();
      Equation eps0 = new Equation();
      Equation sigma = new Equation();
      Equation epsr = new Equation();
      Equation muepsr = new Equation();
      mu0.append("\\mu_0").append(MaxwellDB.Var.mur.symbol());
      eps0.append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol());
      // Writing the conductivity as j sigma/omega makes the denominator the complex permittivity
      // eps0 epsr - j sigma/omega.
      sigma.append("j").frac(MaxwellDB.Var.sigma.symbol(), VariableDB.ApiVar.omega.symbol());
      epsr.append(eps0).append(" - ").append(sigma);
      muepsr.frac(mu0.toString(), epsr.toString());
      eqn.sqrt(muepsr.toString()).normalCross(MaxwellDB.Var.H.symbol()).append(" + ");
      sindDx.append(MaxwellDB.Var.E.symbol());
      sindDx.append(" - (").dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.E.symbol()).append(")").append(VariableDB.ApiVar.n.symbol());
      rhoDt.append("(").dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.Es.symbol()).append(")").append(VariableDB.ApiVar.n.symbol());
      rhoDt.append(" - ").append(MaxwellDB.Var.Es.symbol());
      this.add(eqn.appendGroup(sindDx).append(" = ").appendGroup(rhoDt));
      // The normal-current line is added only when the application mode ID is exactly
      // "ElectricInductionCurrents".
      if (iAppl.getApplModeID().getID().equals("ElectricInductionCurrents")) {
         Equation J = new Equation();
         J.dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.J.symbol()).append(" = ").appendGroup((new Equation()).dot(MaxwellDB.Var.Js.symbol()));
         this.add(J);
      }

   }
}
