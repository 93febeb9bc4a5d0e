/*
 * Builds one displayed boundary equation: a curl or H term, minus a wave-number factor times the
 * tangential field, equal to an incident-field term. Whether the quantity is the magnetic vector
 * potential changes the field symbol, the wave-number factor and the left-hand operator. The
 * feature's wave type may add a 1/r or 1/(2r) correction. incidentFieldTerm builds the right side
 * and returns 0 when no incident field is active.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.ApplModel;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class IncidentFieldEquations extends EquationSet {
   public IncidentFieldEquations(ApplModel model, PhysicsFeature feature, IPhysicalQuantity quantity) {
      // For the magnetic vector potential the equation is written in E and H; otherwise it uses
      // the quantity's own symbol.
      boolean isVectorPotential = quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
      String waveTerm = "";
      // Spherical waves get /r only outside axisymmetric models; cylindrical waves get /(2r) in
      // any model; any other wave type leaves waveTerm empty.
      if (feature.getString(Res.WaveType.name()).equals(Res.SphericalWave.name()) && !model.isAxisymmetric()) {
         waveTerm = "/r";
      } else if (feature.getString(Res.WaveType.name()).equals(Res.CylindricalWave.name())) {
         waveTerm = "/(2r)";
      }

      String mu0 = PhysicalConstantID.PERMEABILITY_OF_VACUUM.symbol();
      String mur = Var.mur.symbol();
      String field = isVectorPotential ? Var.E.symbol() : VectorFormulas.getQuantitySymbol(model, quantity, true);
      // For example, the vector-potential case gives "k/" followed by the mur symbol, and every
      // other quantity gives "jk".
      String waveNumber = isVectorPotential ? "k/" + mur : "jk";
      String background = "";
      // A scattered-field formulation includes the background field
      if (model.hasProp(PhysicsDB.Res.aI.name()) && model.getModelApplProp(PhysicsDB.Res.aI.name()).getParamValue(Res.SolveFor.name()).get().equals(Res.scatteredField.name())) {
         background = "+" + Var.Eb.symbol();
      }

      String normal = VariableDB.ApiVar.normal.symbol();
      // Forms n cross (field cross n), wrapped in parentheses, which the left side then reuses.
      String tangentialField = new Equation().normalCross(new Equation().append(field).cross(normal).prepend("(").append(")")).toString();
      // With a wave term the factor becomes, for example, "(jk+1/r)" for a spherical wave; without
      // one it is just the wave number.
      Equation equation = (isVectorPotential ? new Equation().normalCrossOf(Var.H.symbol()).prepend(mu0)
            : new Equation().normalCross(new Equation().curl(field + background).append(")").prepend("(")))
            .minus(new Equation(waveTerm.equals("") ? waveNumber : "(" + waveNumber + "+1" + waveTerm + ")")
                  .append(new Equation(tangentialField)).highlight().toString())
            .append(" = ");
      equation.append(this.incidentFieldTerm(feature, isVectorPotential, waveNumber, waveTerm).highlight());
      this.addEquation(equation);
   }

   /**
    * Requires an active incident field, otherwise it returns 0. The amplitude is kdir cross H0i
    * for an H incident field and E0i otherwise. The phase is waveNumber(n - kdir), plus n times
    * waveTerm when there is one. The result is n times amplitude times phase, with
    * sqrt(mu/epsilon) prepended for H and an exponential factor appended when the quantity is not
    * the vector potential. It is prefixed with " - ".
    */
   private Equation incidentFieldTerm(PhysicsFeature feature, boolean isVectorPotential, String waveNumber, String waveTerm) {
      String direction;
      Equation amplitude;
      if (!feature.isActive(Res.IncidentField.name())) {
         return new Equation("0");
      } else {
         direction = "";
         // Without an active kdir, direction stays empty, so the cross product, phase and exponent
         // are written with an empty operand.
         if (feature.isActive(Var.kdir.name())) {
            direction = Var.kdir.symbol();
         }

         amplitude = new Equation();
         if (feature.getString(Res.IncidentField.name()).equals(Res.HField.name())) {
            amplitude = (new Equation()).append(direction).cross(Var.H0i.symbol());
         } else {
            amplitude.append(Var.E0i.symbol());
         }

         Equation phase = new Equation(waveNumber + "(" + (new Equation(VariableDB.ApiVar.normal.symbol())).minus(direction).toString() + ")");
         if (!waveTerm.equals("")) {
            phase.plus((new Equation(VariableDB.ApiVar.normal.symbol())).append(waveTerm).toString());
         }

         Equation term = (new Equation(VariableDB.ApiVar.normal.symbol())).times(amplitude.times(phase.toString()).toString());
         if (feature.isActive(Res.IncidentField.name()) && feature.getString(Res.IncidentField.name()).equals(Res.HField.name())) {
            term.prepend((new Equation()).sqrt("\\mu / \\epsilon").toString());
         }

         if (!isVectorPotential) {
            // The exponent is -j times kdir dot r.
            term.append((new Equation()).append("e").power((new Equation()).dot(direction, "\\mathbf{r}").prepend("-j").toString()));
         }

         return term.prepend(" - ");
      }
   }
}
