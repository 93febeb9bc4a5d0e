package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.StudyAnalysis;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Displays the tangential current balance across a pair. The result is a single highlighted
 * equation.
 */
public class CurrentDensityEquation extends EquationDisplay {

    public CurrentDensityEquation(StudyFeature std, PhysicsFeature pf, com.zentaria.applapi.ApplModeContext env) {
        String ves = VectorFormulas.getElectricPotential(env);
        com.zentaria.applapi.Formula varPairName = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula ohmsEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula conductivityMultipliedEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula modifierStr = new com.zentaria.applapi.Formula();

        // The shell case scales by dA only. Otherwise ds is used, prefixed by d in 2D; for
        // example, 2D gives "d ds" and 3D gives "ds".
        if(env.getApplModeID().getID().equals("ConductiveMediaShell"))
            modifierStr.append(MaxwellDB.Var.dA.symbol());
        else {
            if(env.getNSDims() == 2)
                modifierStr.append(MaxwellDB.Var.d.symbol());
            modifierStr.append(MaxwellDB.Var.ds.symbol());
        }

        varPairName.dotProduct(new com.zentaria.applapi.Formula("- \\nabla_t ").toString(), modifierStr.toString());
        conductivityMultipliedEq.append("\\nabla_t ").append(ves);
        // The left side is the jump of J across the pair. The right side is filled in below from
        // the study type.
        ohmsEq.append(VectorFormulas.pairDifferenceTerm(MaxwellDB.Var.J.symbol())).append(" = ");

        if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Stationary})) {
            varPairName.append("(").append(MaxwellDB.Var.sigma.symbol()).append(conductivityMultipliedEq).append(")");
        } else if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Frequency})) {
            varPairName.append("((").append(MaxwellDB.Var.sigma.symbol()).append(" + j").append(VariableDB.ApiVar.h.symbol());
            varPairName.append("\\epsilon_0").append(MaxwellDB.Var.epsilonr.symbol()).append(")").append(conductivityMultipliedEq).append(")");
        } else if(StudyAnalysis.isAnalysis(env, std, pf, new AnalysisID[]{ComAnalysisID.Transient})) {
            varPairName.append("(").append(MaxwellDB.Var.sigma.symbol()).append(conductivityMultipliedEq).append(" + ").append("\\epsilon_0");
            // In the transient case the gradient term appears twice: once after sigma and once
            // after the time derivative of epsilon0 epsilonr.
            varPairName.append(MaxwellDB.Var.epsilonr.symbol()).partialDerivative("", "t").append(conductivityMultipliedEq).append(")");
        }

        // If no study type matches, the right side shows only the gradient-and-modifier dot
        // product, without a material term.
        addEquation(ohmsEq.append(varPairName.highlight()));
    }

}
