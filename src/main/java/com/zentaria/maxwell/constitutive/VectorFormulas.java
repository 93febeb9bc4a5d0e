/*
 * Static helpers that produce shared pieces of equation text: normal-dot and normal-cross
 * differences between two fields, the same for a variable's _1/_2 pair, and the display symbol of
 * a physical quantity, wrapped in \mathbf when bold.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class VectorFormulas {
   public static Equation differenceTerm(String first, String second) {
      Equation difference = new Equation();
      difference.append("(" + first + " - " + second + ")");
      return (new Equation()).dot(VariableDB.ApiVar.n.symbol(), difference.toString());
   }

   public static Equation pairDifferenceTerm(String var) {
      // For var J this yields n · (J_1 − J_2).
      return differenceTerm(var + "_1", var + "_2");
   }

   public static Equation crossDifferenceTerm(String first, String second) {
      Equation term = new Equation();
      term.append(VariableDB.ApiVar.n.symbol()).append(" \\times {(" + first + " - " + second + ")}");
      return term;
   }

   public static Equation pairCrossTerm(String var) {
      return crossDifferenceTerm(var + "_1", var + "_2");
   }

   /**
    * The magnetic vector potential is rendered bold; the electric potential is not.
    */
   public static String getMagneticPotential(Appl appl) {
      return getQuantitySymbol(appl, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, true);
   }

   public static String getElectricPotential(Appl appl) {
      return getQuantitySymbol(appl, PhysicalQuantityID.ELECTRICPOTENTIAL, false);
   }

   public static String getQuantitySymbol(Appl appl, IPhysicalQuantity quant, boolean bold) {
      // Both branches ask ApplUtil for the same symbol with no extra arguments; bold only adds the
      // wrapper.
      return bold ? "\\mathbf{" + ApplUtil.getSymbol(appl, quant, new String[0]) + "}" : ApplUtil.getSymbol(appl, quant, new String[0]);
   }
}
