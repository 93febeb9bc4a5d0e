/*
 * Derives lumped coil quantities from the coil voltage and current variables, both looked up in
 * the global scope under a suffix built from the coil's name. In frequency and eigenfrequency
 * analyses it forms the complex impedance V/I and derives resistance, inductance, impedance,
 * reactance and admittance from it. Other analyses define only the resistance, as real(V/I). The
 * power variable is defined in both branches.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoilVariables implements VariableMaker {

    /** Defines the lumped coil parameters. */
    public void defineVariables(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {      
        // Features with an empty selection define nothing.
        if (feature.selection().isEmpty()) return;
        // Every coil variable name gets this suffix, so coils with different names get separate
        // sets of variables; for example, the name c1 gives the suffix _c1.
        String coilSuffix = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
        VariableInfo info = model.varInfo().group(MaxwellDB.Res.CoilParametersGroup.name());
        Expr V = model.getScopedVar(MaxwellDB.Var.VCoil, coilSuffix, model.globalScope());
        Expr I = model.getScopedVar(MaxwellDB.Var.ICoil, coilSuffix, model.globalScope());
            
        // Impedance expressions
        Expr power = null;
        if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
               
            power = I.conjDot(V).times("0.5");
                
            Expr omega = model.getVar(VariableDB.ApiVar.omega);

            Expr Z = null;
            if (model.isAnalysis(new AnalysisID[] {SpecialAnalysisID.Frequencylinearized})) {
                Z = V.apply("lindev").divide(I.apply("lindev"));
            } else {
                Z = V.divide(I);  
            }

            model.defineScopedVar(MaxwellDB.Var.RCoil, coilSuffix, Z.apply("real"), info);
            // Inductance is imag(Z)/omega; for example, Z = 2+6i at omega = 3 gives L = 2.
            model.defineScopedVar(MaxwellDB.Var.LCoil, coilSuffix, Z.apply("imag").divide(omega), info);
            model.defineScopedVar(MaxwellDB.Var.ZCoil, coilSuffix, Z, info);
            model.defineScopedVar(MaxwellDB.Var.XCoil, coilSuffix, Z.apply("imag"), info);
            model.defineScopedVar(MaxwellDB.Var.YCoil, coilSuffix, Z.inverse(), info);
            
        } else {
            // Only the resistance is defined here, and the power is the plain product I·V without
            // the 0.5 factor.
            model.defineScopedVar(MaxwellDB.Var.RCoil, coilSuffix, V.divide(I).apply("real"), info);
            power = I.dot(V);
        }
        model.defineScopedVar(MaxwellDB.Var.PCoil, coilSuffix, power, info);
    }
}
