/*
 * Builds one displayed equation for a current density along a layer. The pair-difference term of J
 * equals a highlighted right side. That right side is -∇_t dotted with a thickness scale, followed
 * by a current expression in the tangential potential gradient chosen by study type. The scale and
 * the study term are assembled as separate formulas and joined into rhs before the single
 * addEquation call.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.StudyAnalysis;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CurrentDensityEquation extends EquationDisplay {

    public CurrentDensityEquation(StudyFeature std, PhysicsFeature pf, com.zentaria.applapi.ApplModeContext env) {
        String potential = VectorFormulas.getElectricPotential(env);
        com.zentaria.applapi.Formula rhs = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula ohmsEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula tangentialGradient = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula scale = new com.zentaria.applapi.Formula();

        // The shell mode uses dA alone; other modes use ds, preceded by d in 2D, so a 2D model
        // gets d ds and a 3D one just ds.
        if(env.getApplModeID().getID().equals("ConductiveMediaShell"))
            scale.append(MaxwellDB.Var.dA.symbol());
        else {
            if(env.getNSDims() == 2)
                scale.append(MaxwellDB.Var.d.symbol());
            scale.append(MaxwellDB.Var.ds.symbol());
        }

        rhs.dotProduct(new com.zentaria.applapi.Formula("- \\nabla_t ").toString(), scale.toString());
        tangentialGradient.append("\\nabla_t ").append(potential);
        ohmsEq.append(VectorFormulas.pairDifferenceTerm(MaxwellDB.Var.J.symbol())).append(" = ");

        // Only the first matching study type adds a term; if none matches, rhs ends with the dot
        // product and has no current expression.
        if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Stationary})) {
            rhs.append("(").append(MaxwellDB.Var.sigma.symbol()).append(tangentialGradient).append(")");
        } else if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Frequency})) {
            rhs.append("((").append(MaxwellDB.Var.sigma.symbol()).append(" + j").append(VariableDB.ApiVar.h.symbol());
            rhs.append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol()).append(")").append(tangentialGradient).append(")");
        } else if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Transient})) {
            // The transient form adds σ∇_tV and then a time derivative with an empty operand
            // written after ε0 εr, applied to ∇_tV.
            rhs.append("(").append(MaxwellDB.Var.sigma.symbol()).append(tangentialGradient).append(" + ").append("\\epsilon_0");
            rhs.append(MaxwellDB.Var.epsilonr.symbol()).partialDerivative("", "t").append(tangentialGradient).append(")");
        }

        addEquation(ohmsEq.append(rhs.highlight()));
    }

}
