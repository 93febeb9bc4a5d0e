package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class VectorFormulas {
   /**
    * Example: differenceTerm("a", "b") yields n · (a - b).
    */
   public static Equation differenceTerm(String n1, String n2) {
      Equation innerTermAvg = new Equation();
      innerTermAvg.append("(" + n1 + " - " + n2 + ")");
      return (new Equation()).dot(VariableDB.ApiVar.n.symbol(), innerTermAvg.toString());
   }

   public static Equation pairDifferenceTerm(String var) {
      // Example: pairDifferenceTerm("J") yields n · (J_1 - J_2).
      return differenceTerm(var + "_1", var + "_2");
   }

   public static Equation crossDifferenceTerm(String n1, String n2) {
      Equation termAvg = new Equation();
      // Example: crossDifferenceTerm("a", "b") yields "n \times {(a - b)}" as plain text, without
      // dot().
      termAvg.append(VariableDB.ApiVar.n.symbol()).append(" \\times {(" + n1 + " - " + n2 + ")}");
      return termAvg;
   }

   public static Equation pairCrossTerm(String var) {
      return crossDifferenceTerm(var + "_1", var + "_2");
   }

   public static String getMagneticPotential(Appl appl) {
      return getQuantitySymbol(appl, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, true);
   }

   public static String getElectricPotential(Appl appl) {
      return getQuantitySymbol(appl, PhysicalQuantityID.ELECTRICPOTENTIAL, false);
   }

   public static String getQuantitySymbol(Appl appl, IPhysicalQuantity quant, boolean bold) {
      // The magnetic potential is requested bold and the electric potential is not.
      return bold ? "\\mathbf{" + ApplUtil.getSymbol(appl, quant, new String[0]) + "}" : ApplUtil.getSymbol(appl, quant, new String[0]);
   }
}
