/*
 * Builds the displayed charge equations: the time derivative of rhoqs equals nF plus nFe. When
 * surface charge is included, a boundary equation also sets minus the normal component of D equal
 * to rhos. twoSided chooses between a single D and the jump D_1 - D_2.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.ApplModel;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB.Var;

import java.util.Vector;

public class ChargeContinuityEquations extends EquationSet {
   public ChargeContinuityEquations(ApplModel model, boolean includeSurfaceCharge, boolean twoSided) {
      Vector equations = new Vector();
      Equation chargeEquation = new Equation();
      chargeEquation.derivative(Var.rhoqs.symbol(), "t").append(" = ").append(Var.nF.symbol());
      chargeEquation.append(" + ").append(Var.nFe.symbol());
      equations.add(chargeEquation);
      // When includeSurfaceCharge is false, neither branch runs and only the first equation is
      // added, whatever twoSided is.
      if (includeSurfaceCharge && !twoSided) {
         Equation boundaryEquation = new Equation();
         boundaryEquation.append(" - ").dot(VariableDB.ApiVar.normal.symbol(), Var.D.symbol()).append(" = ").append(Var.rhos.symbol());
         equations.add(boundaryEquation);
      } else if (includeSurfaceCharge && twoSided) {
         Equation boundaryEquation = new Equation();
         // fluxJump is only turned into a string for the dot product, so it is never added as an
         // equation of its own.
         Equation fluxJump = new Equation("(").append(Var.D.symbol()).append("_1").append(" - ");
         fluxJump.append(Var.D.symbol()).append("_2").append(")");
         boundaryEquation.append(" - ").dot(VariableDB.ApiVar.normal.symbol(), fluxJump.toString()).append(" = ").append(Var.rhos.symbol());
         equations.add(boundaryEquation);
      }

      // The untyped Vector needs the cast; the set receives one or two equations, in the order
      // they were built.
      this.addEquations((Equation[])equations.toArray(new Equation[0]));
   }
}
