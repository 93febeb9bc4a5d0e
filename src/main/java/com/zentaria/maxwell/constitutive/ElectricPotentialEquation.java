/*
 * Displays the electric-potential equations for a conducting domain or shell, added in this order:
 * charge continuity, Ohm's law with an external current Je, and E = -∇V. The static
 * conductivityTerm supplies the right side of Ohm's law from the study type and, when a feature is
 * given, from that feature's P and Dr states. It is public and can be called on its own. A null
 * feature, as from the two-argument constructor, leaves the continuity term unhighlighted and
 * gives conductivityTerm its generic D-based forms.
 */
package com.zentaria.maxwell.constitutive;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.StudyAnalysis;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ElectricPotentialEquation extends EquationDisplay {

    /**
     * Delegates with a null feature, which skips the continuity highlight and selects the D-based
     * terms in conductivityTerm.
     */
    public ElectricPotentialEquation(com.zentaria.applapi.ApplModeContext env, StudyFeature std) {
        this(std, null, env);
    }

    public ElectricPotentialEquation(StudyFeature std, PhysicsFeature pf, com.zentaria.applapi.ApplModeContext env) {
        String potential = VectorFormulas.getElectricPotential(env);
        com.zentaria.applapi.Formula fieldEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula ohmsEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula continuityEq = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula currentDensity = new com.zentaria.applapi.Formula();
        com.zentaria.applapi.Formula currentSource = new com.zentaria.applapi.Formula();

        currentDensity.append(MaxwellDB.Var.J.symbol());
        currentSource.append(MaxwellDB.Var.Qj.symbol());

        // In the shell mode both J and its source Qj are multiplied by ds before the divergence
        // and the right side are formed.
        if(env.getApplModeID().getID().equals("ConductiveMediaShell")) {
            currentDensity.multiplyBy(MaxwellDB.Var.ds.symbol());
            currentSource.multiplyBy(MaxwellDB.Var.ds.symbol());
        }

        fieldEq.append(MaxwellDB.Var.E.symbol()).append(" = - ").gradient(potential);
        continuityEq.divergence(currentDensity);

        if(pf != null)
            continuityEq.highlight();

        continuityEq.append(" = ").append(currentSource);
        // Je is appended after the conductivity term for every study type, even when
        // conductivityTerm returns an empty formula.
        ohmsEq.append(MaxwellDB.Var.J.symbol()).append(" = ").append(conductivityTerm(std, pf, env));
        ohmsEq.append(" + ").append(MaxwellDB.Var.Je.symbol());

        addEquation(continuityEq);
        addEquation(ohmsEq);
        addEquation(fieldEq);
    }

    public static com.zentaria.applapi.Formula conductivityTerm(StudyFeature std, PhysicsFeature pf, com.zentaria.applapi.ApplModeContext env) {
        Physics mph = env.getModelApplMode();
        com.zentaria.applapi.Formula s = new com.zentaria.applapi.Formula();

        // The study type is tested against the model's application mode rather than pf, so the
        // choice also works when pf is null.
        if(StudyAnalysis.isAnalysis(env, std, mph, new AnalysisID[]{ComAnalysisID.Stationary})) {
            s.append(MaxwellDB.Var.sigma.symbol()).append(MaxwellDB.Var.E.symbol());
        } else if(StudyAnalysis.isAnalysis(env, std, mph, new AnalysisID[]{ComAnalysisID.Frequency})) {
            // Without a feature the frequency form is σE + j h D, using the displacement symbol
            // instead of expanding it.
            if(pf == null) {
                s.append(MaxwellDB.Var.sigma.symbol()).append(MaxwellDB.Var.E.symbol()).append(" + j");
                s.append(VariableDB.ApiVar.h.symbol()).append(MaxwellDB.Var.D.symbol());
            }
            else {
                s.append("(").append(MaxwellDB.Var.sigma.symbol()).append(" + j").append(VariableDB.ApiVar.h.symbol());
                s.append("\\epsilon_0");
                // An active P removes εr and adds a separate P term. With P active and Dr inactive
                // the result is (σ + j h ε0)E + j h P; with neither active it is (σ + j h ε0 εr)E.
                if (!pf.isActive(MaxwellDB.Var.P.name()))
                    s.append(MaxwellDB.Var.epsilonr.symbol());
                s.append(")").append(MaxwellDB.Var.E.symbol());

                if (pf.isActive(MaxwellDB.Var.P.name()))
                    s.append(" + ").append("j").append(VariableDB.ApiVar.h.symbol()).append(MaxwellDB.Var.P.symbol());
                if (pf.isActive(MaxwellDB.Var.Dr.name()))
                    s.append(" + ").append("j").append(VariableDB.ApiVar.h.symbol()).append(MaxwellDB.Var.Dr.symbol());
            }
        } else if(StudyAnalysis.isAnalysis(env, std, mph, new AnalysisID[]{ComAnalysisID.Transient})) {
            if(pf == null) {
                s.append(MaxwellDB.Var.sigma.symbol()).append(MaxwellDB.Var.E.symbol()).append(" + ");
                s.partialDerivative(MaxwellDB.Var.D.symbol(), "t");
            }
            else {
                s.append("(").append(MaxwellDB.Var.sigma.symbol()).append(" + \\epsilon_0");
                if (!pf.isActive(MaxwellDB.Var.P.name()))
                    s.append(MaxwellDB.Var.epsilonr.symbol());
                // The empty-operand derivative writes ∂/∂t after ε0 εr, giving (σ + ε0 εr ∂/∂t)E
                // when P is inactive.
                s.partialDerivative("", "t").append(")").append(MaxwellDB.Var.E.symbol());

                if (pf.isActive(MaxwellDB.Var.P.name()))
                    s.append(" + ").partialDerivative(MaxwellDB.Var.P.symbol(), "t");
                if (pf.isActive(MaxwellDB.Var.Dr.name()))
                    s.append(" + ").partialDerivative(MaxwellDB.Var.Dr.symbol(), "t");
            }
        }
        // If no study type matched, s is returned empty.
        return s;
    }

}
