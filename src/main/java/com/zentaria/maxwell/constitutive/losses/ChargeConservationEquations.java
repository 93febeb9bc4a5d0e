/*
 * Fills an equation set with the charge conservation and electric field equations shown for a loss
 * feature. A flux expression is first built from the scalar flag and from the P and Dr states of
 * the model feature. That flux is wrapped in a divergence: a plain one outside the frequency
 * domain, and one with an added current term divided by iω inside it. activeDesc[0] enables the
 * continuity equations and activeDesc[1] the field equations. Alternative symbols switch D and E
 * to Pm and Em with m subscripts and add s-subscripted equations.
 */
package com.zentaria.maxwell.constitutive.losses;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationSet;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.LossUtil;
import com.zentaria.physics.util.SymbolConvention;

public class ChargeConservationEquations extends EquationSet {

    public ChargeConservationEquations(ApplModeContext env, boolean isScalar, boolean[] activeDesc) {
        // With null study and feature, the symbol, conductivity and frequency flags are all false, so
        // the plain D divergence and E = -grad V are shown.
        this(null, null, env, isScalar, activeDesc);
    }

    /**
     * activeDesc needs at least two entries whenever the not-applicable path is not taken.
     */
    public ChargeConservationEquations(StudyFeature std, PhysicsFeature physicsFeature, ApplModeContext env, boolean isScalar, boolean[] activeDesc) {
        PhysicsFeature modelFeature = physicsFeature;
        boolean isModelFeature = false;
        // modelFeature becomes the grandparent when that is a PhysicsFeature. Otherwise it stays the
        // feature itself, and isModelFeature makes the base continuity term highlighted.
        if(physicsFeature != null) {
            // A feature whose grandparent container is a PhysicsFeature reads its P and Dr states
            // from that grandparent.
            if(physicsFeature.getContainer().getContainer() instanceof PhysicsFeature) {
                modelFeature = (PhysicsFeature)physicsFeature.getContainer().getContainer();
            } else {
                isModelFeature = true;
            }
        }

        boolean alternativeSymbols = physicsFeature != null && SymbolConvention.useAlternativeSymbols(physicsFeature, std);
        // Either of the two electrical-conductivity feature IDs counts, and both take the same
        // branches below.
        boolean isConductivity = physicsFeature != null && (physicsFeature.getApplfeatureID().equals(EQMDB.Res.ElectricalConductivitySymmetric.name()) || physicsFeature.getApplfeatureID().equals(EQMDB.Res.ElectricalConductivity.name()));
        // isFrequencyDomain is true only when a study is given and LossUtil reports the frequency
        // domain.
        boolean isFrequencyDomain = std != null && LossUtil.isFrequencyDomain(std, physicsFeature, env);

        String electroPotentialStr = VectorFormulas.getElectricPotential(env);
        com.zentaria.applapi.Formula flux = new com.zentaria.applapi.Formula();

        String displacementStr = alternativeSymbols ? MaxwellDB.Var.Pm.symbol() : MaxwellDB.Var.D.symbol();
        String electricFieldStr = alternativeSymbols ? MaxwellDB.Var.Em.symbol() : MaxwellDB.Var.E.symbol();
        String epsilon0Str = "\\epsilon_0";

        // A vector formulation or a missing feature shows just the displacement symbol, D or Pm,
        // without expanding it.
        if(!isScalar || physicsFeature == null) {
            flux.append(displacementStr);
        } else if(modelFeature.isActive(MaxwellDB.Var.P.name())) {
            if(alternativeSymbols) {
                flux.append(MaxwellDB.Var.P.symbol());
            }
            else {
                flux.append("(" + epsilon0Str).append(electricFieldStr).append(" + ").append(MaxwellDB.Var.P.symbol()).append(")");
            }
        } else {
            // Otherwise the flux is ε0 εr E, or ε0(εr - I)Em with alternative symbols, plus Dr
            // when that is active. For example, standard symbols with Dr active give (ε0 εr E +
            // Dr).
            if(alternativeSymbols) {
                flux.append("(" + epsilon0Str + "(").append(MaxwellDB.Var.epsilonr.symbol()).append(" - ").append("\\mathbf{I} )").append(electricFieldStr);
            }
            else {
                flux.append("(" + epsilon0Str).append(MaxwellDB.Var.epsilonr.symbol()).append(electricFieldStr);
            }
            if(modelFeature.isActive(MaxwellDB.Var.Dr.name())) {
                flux.append(" + ").append(MaxwellDB.Var.Dr.symbol());
            }
            flux.append(")");
        }

        // A conductivity feature outside the frequency domain shows only
        // the not-applicable text.
        if(isConductivity && !isFrequencyDomain) {
            addEquation(new com.zentaria.applapi.Formula(LossUtil.notApplicableText()));
        } else {
            // The continuity equation is shown only when activeDesc[0] is set; its form depends on
            // the symbol convention and on the frequency domain.
            if(activeDesc[0]) {
                if(alternativeSymbols) {
                    if(!isFrequencyDomain) {
                        // Outside the frequency domain this is ∇_m · flux = rhoq, highlighted as a
                        // whole only for a feature without a PhysicsFeature grandparent.
                        com.zentaria.applapi.Formula baseContinuityEq = new com.zentaria.applapi.Formula()
                                .subscriptedDivergence(flux, "\\textrm{m}");
                        if(isModelFeature)
                            baseContinuityEq = baseContinuityEq.highlight();
                        addEquation(baseContinuityEq.append(" = ").append(MaxwellDB.Var.rhoq.symbol()));
                    } else {
                        // The frequency form is split into an opening divergence, the current term
                        // and a closing part, so a highlight can go on just one of them. They are
                        // then joined as ∇_m · (flux + Jim (iω)^-1) = rhoq.
                        com.zentaria.applapi.Formula baseContinuityEq = new com.zentaria.applapi.Formula("\\nabla _{\\textrm{m}} \\cdot (").append(flux);
                        com.zentaria.applapi.Formula secondPart = new com.zentaria.applapi.Formula(")")
                                .append(" = ").append(MaxwellDB.Var.rhoq.symbol());
                        com.zentaria.applapi.Formula currentTerm = new com.zentaria.applapi.Formula(" + ")
                                .append(MaxwellDB.Var.Jim.symbol()).append("(\\textrm{i} \\omega ) ^{-1}");
                        // The conductivity features highlight the added current term. Other features
                        // highlight the base divergence, unconditionally here but only under
                        // isModelFeature in the standard-symbol branch.
                        if(isConductivity) { currentTerm = currentTerm.highlight(); }
                        else { baseContinuityEq = baseContinuityEq.highlight(); }
                        addEquation(baseContinuityEq.append(currentTerm).append(secondPart));
                    }
                    // With alternative symbols, the other features also get a separate
                    // source-free equation for epsilon0 E with the s subscript.
                    if(!isConductivity) {
                        com.zentaria.applapi.Formula continuityEq = new com.zentaria.applapi.Formula()
                                .subscriptedDivergenceOf(epsilon0Str + " " + MaxwellDB.Var.E.symbol(), "\\textrm{s}");
                        if(isModelFeature)
                            continuityEq = continuityEq.highlight();
                        addEquation(continuityEq.append(" = 0"));
                    }
                } else {
                    if(!isFrequencyDomain) {
                        com.zentaria.applapi.Formula baseContinuityEq = new com.zentaria.applapi.Formula().divergence(flux);
                        if(isModelFeature)
                            baseContinuityEq = baseContinuityEq.highlight();
                        addEquation(baseContinuityEq.append(" = ").append(MaxwellDB.Var.rhoq.symbol()));
                    } else {
                        // The standard-symbol counterpart of the split frequency form gives ∇ ·
                        // (flux + Ji (iω)^-1) = rhoq, with Ji in place of Jim.
                        com.zentaria.applapi.Formula baseContinuityEq = new com.zentaria.applapi.Formula("\\nabla \\cdot (").append(flux);
                        com.zentaria.applapi.Formula secondPart = new com.zentaria.applapi.Formula(")")
                                .append(" = ").append(MaxwellDB.Var.rhoq.symbol());
                        com.zentaria.applapi.Formula currentTerm = new com.zentaria.applapi.Formula(" + ")
                                .append(MaxwellDB.Var.Ji.symbol()).append("(\\textrm{i} \\omega ) ^{-1}");
                        if(isConductivity) {
                            currentTerm = currentTerm.highlight();
                        }
                        else {
                            if(isModelFeature)
                                baseContinuityEq = baseContinuityEq.highlight();
                        }
                        addEquation(baseContinuityEq.append(currentTerm).append(secondPart));
                    }
                }
            }

            // The field equations are shown only when activeDesc[1] is set.
            if(activeDesc[1]) {
                if(alternativeSymbols) {
                    // This checks P on physicsFeature itself, not on modelFeature. When P is active
                    // the Em gradient equation is omitted, while the E equation with the s
                    // subscript is always added.
                    if(!(physicsFeature.isActive(MaxwellDB.Var.P.name())))
                        addEquation(new com.zentaria.applapi.Formula(electricFieldStr).append(" = -")
                            .subscriptedGradient(electroPotentialStr, "\\textrm{m}"));
                    addEquation(new com.zentaria.applapi.Formula(MaxwellDB.Var.E.symbol()).append(" = -").subscriptedGradient(electroPotentialStr,
                            "\\textrm{s}"));
                } else {
                    // Standard symbols give a single E = -∇V with no subscripted gradient.
                    addEquation(new com.zentaria.applapi.Formula(MaxwellDB.Var.E.symbol()).append(" = -")
                            .gradient(electroPotentialStr));
                }
            }
        }
    }

}
