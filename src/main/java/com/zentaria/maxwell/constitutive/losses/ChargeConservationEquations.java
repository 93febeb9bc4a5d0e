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

/**
 * Displays Gauss's law and the field-potential relation. activeDesc[0] enables the first,
 * activeDesc[1] the second, so the array needs at least two entries.
 */
public class ChargeConservationEquations extends EquationSet {

    public ChargeConservationEquations(ApplModeContext env, boolean isScalar, boolean[] activeDesc) {
        // With null study and feature, the symbol, symmetry and frequency flags are all false, so
        // the plain D divergence and E = -grad V are shown.
        this(null, null, env, isScalar, activeDesc);
    }

    public ChargeConservationEquations(StudyFeature std, PhysicsFeature physicsFeature, ApplModeContext env, boolean isScalar, boolean[] activeDesc) {
        PhysicsFeature piezFeat = physicsFeature;
        boolean containerPiez = false;
        // piezFeat becomes the grandparent when that is a PhysicsFeature. Otherwise it stays the
        // feature itself, and containerPiez makes the base continuity term highlighted.
        if(physicsFeature != null) {
            if(physicsFeature.getContainer().getContainer() instanceof PhysicsFeature) {
                piezFeat = (PhysicsFeature)physicsFeature.getContainer().getContainer();
            } else {
                containerPiez = true;
            }
        }

        boolean alternativeSymbols = physicsFeature != null && SymbolConvention.useAlternativeSymbols(physicsFeature, std);
        boolean translationallySymmetric = physicsFeature != null && (physicsFeature.getApplfeatureID().equals(EQMDB.Res.ElectricalConductivitySymmetric.name()) || physicsFeature.getApplfeatureID().equals(EQMDB.Res.ElectricalConductivity.name()));
        // isStationary is true only when a study is given and LossUtil reports the frequency
        // domain.
        boolean isStationary = std != null && LossUtil.isFrequencyDomain(std, physicsFeature, env);

        String electroPotentialStr = VectorFormulas.getElectricPotential(env);
        com.zentaria.applapi.Formula varStr = new com.zentaria.applapi.Formula();

        String displacementStr = alternativeSymbols ? MaxwellDB.Var.Pm.symbol() : MaxwellDB.Var.D.symbol();
        String electricFieldStr = alternativeSymbols ? MaxwellDB.Var.Em.symbol() : MaxwellDB.Var.E.symbol();
        String epsilon0Str = "\\epsilon_0";

        // A vector form or a missing feature shows D directly. Otherwise D is expanded from the
        // active P or epsilonr model, with Dr added when it is active.
        if(!isScalar || physicsFeature == null) {
            varStr.append(displacementStr);
        } else if(piezFeat.isActive(MaxwellDB.Var.P.name())) {
            if(alternativeSymbols) {
                varStr.append(MaxwellDB.Var.P.symbol());
            }
            else {
                varStr.append("(" + epsilon0Str).append(electricFieldStr).append(" + ").append(MaxwellDB.Var.P.symbol()).append(")");
            }
        } else {
            if(alternativeSymbols) {
                varStr.append("(" + epsilon0Str + "(").append(MaxwellDB.Var.epsilonr.symbol()).append(" - ").append("\\mathbf{I} )").append(electricFieldStr);
            }
            else {
                varStr.append("(" + epsilon0Str).append(MaxwellDB.Var.epsilonr.symbol()).append(electricFieldStr);
            }
            if(piezFeat.isActive(MaxwellDB.Var.Dr.name())) {
                varStr.append(" + ").append(MaxwellDB.Var.Dr.symbol());
            }
            varStr.append(")");
        }

        // A translationally symmetric conductivity feature outside the frequency domain shows only
        // the not-applicable text.
        if(translationallySymmetric && !isStationary) {
            addEquation(new com.zentaria.applapi.Formula(LossUtil.notApplicableText()));
        } else {
            if(activeDesc[0]) {
                if(alternativeSymbols) {
                    // Outside the frequency domain the continuity equation has no current term. In
                    // the frequency domain the divided current term Jim or Ji over i omega is
                    // inserted before the closing bracket.
                    if(!isStationary) {
                        com.zentaria.applapi.Formula BaseContinuityEq = new com.zentaria.applapi.Formula()
                                .subscriptedDivergence(varStr, "\\textrm{m}");
                        if(containerPiez)
                            BaseContinuityEq = BaseContinuityEq.highlight();
                        addEquation(BaseContinuityEq.append(" = ").append(MaxwellDB.Var.rhoq.symbol()));
                    } else {
                        com.zentaria.applapi.Formula BaseContinuityEq = new com.zentaria.applapi.Formula("\\nabla _{\\textrm{m}} \\cdot (").append(varStr);
                        com.zentaria.applapi.Formula secondPart = new com.zentaria.applapi.Formula(")")
                                .append(" = ").append(MaxwellDB.Var.rhoq.symbol());
                        com.zentaria.applapi.Formula UpdatedBaseContinuityEq = new com.zentaria.applapi.Formula(" + ")
                                .append(MaxwellDB.Var.Jim.symbol()).append("(\\textrm{i} \\omega ) ^{-1}");
                        // The symmetric features highlight the added current term. Other features
                        // highlight the base divergence, unconditionally here but only under
                        // containerPiez in the standard-symbol branch.
                        if(translationallySymmetric) { UpdatedBaseContinuityEq = UpdatedBaseContinuityEq.highlight(); }
                        else { BaseContinuityEq = BaseContinuityEq.highlight(); }
                        addEquation(BaseContinuityEq.append(UpdatedBaseContinuityEq).append(secondPart));
                    }
                    // With alternative symbols, non-symmetric features also get a separate
                    // source-free equation for epsilon0 E with the s subscript.
                    if(!translationallySymmetric) {
                        com.zentaria.applapi.Formula continuityEq = new com.zentaria.applapi.Formula()
                                .subscriptedDivergenceOf(epsilon0Str + " " + MaxwellDB.Var.E.symbol(), "\\textrm{s}");
                        if(containerPiez)
                            continuityEq = continuityEq.highlight();
                        addEquation(continuityEq.append(" = 0"));
                    }
                } else {
                    if(!isStationary) {
                        com.zentaria.applapi.Formula BaseContinuityEq = new com.zentaria.applapi.Formula().divergence(varStr);
                        if(containerPiez)
                            BaseContinuityEq = BaseContinuityEq.highlight();
                        addEquation(BaseContinuityEq.append(" = ").append(MaxwellDB.Var.rhoq.symbol()));
                    } else {
                        com.zentaria.applapi.Formula BaseContinuityEq = new com.zentaria.applapi.Formula("\\nabla \\cdot (").append(varStr);
                        com.zentaria.applapi.Formula secondPart = new com.zentaria.applapi.Formula(")")
                                .append(" = ").append(MaxwellDB.Var.rhoq.symbol());
                        com.zentaria.applapi.Formula UpdatedBaseContinuityEq = new com.zentaria.applapi.Formula(" + ")
                                .append(MaxwellDB.Var.Ji.symbol()).append("(\\textrm{i} \\omega ) ^{-1}");
                        if(translationallySymmetric) {
                            UpdatedBaseContinuityEq = UpdatedBaseContinuityEq.highlight();
                        }
                        else {
                            if(containerPiez)
                                BaseContinuityEq = BaseContinuityEq.highlight();
                        }
                        addEquation(BaseContinuityEq.append(UpdatedBaseContinuityEq).append(secondPart));
                    }
                }
            }

            if(activeDesc[1]) {
                if(alternativeSymbols) {
                    // This checks P on physicsFeature itself, not on piezFeat. When P is active
                    // the Em gradient equation is omitted, while the E equation with the s
                    // subscript is always added.
                    if(!(physicsFeature.isActive(MaxwellDB.Var.P.name())))
                        addEquation(new com.zentaria.applapi.Formula(electricFieldStr).append(" = -")
                            .subscriptedGradient(electroPotentialStr, "\\textrm{m}"));
                    addEquation(new com.zentaria.applapi.Formula(MaxwellDB.Var.E.symbol()).append(" = -").subscriptedGradient(electroPotentialStr,
                            "\\textrm{s}"));
                } else {
                    addEquation(new com.zentaria.applapi.Formula(MaxwellDB.Var.E.symbol()).append(" = -")
                            .gradient(electroPotentialStr));
                }
            }
        }
    }

}
