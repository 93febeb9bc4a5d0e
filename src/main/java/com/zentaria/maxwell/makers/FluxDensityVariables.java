/*
 * Defines the magnetic field H, the magnetization M, their norms, hidden time-rate variables,
 * magnetic heat sources and the remanent flux density for one feature, all built from the flux
 * density B. One of three constitutive branches sets H: a given magnetization, a material |H|(|B|)
 * curve, or a relative permeability with optional remanence. Each branch must leave h set, because
 * the later steps for M, losses, reduced field and Br all use it. The tangential variants tB, tH
 * and dtBdt are used when the feature's selection has lower dimension than the space.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.CoordFrame;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.MaterialUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.MphAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

public class FluxDensityVariables implements VariableMaker {

    @Override
    public void defineVariables(Appl2Model model, ApplModeContext applMode, PhysicsFeature feature) throws FlException {
        int selectionDim = SelectionUtil.dimension(feature.selection());
        // Features on lower-dimensional entities work with the tangential field variables
        boolean tangential = applMode.getNSDims() > selectionDim;
        // True only when the physics has the aI property and Ab is active in it; only the redH
        // block at the end uses it.
        boolean backgroundField = applMode.hasProp(PhysicsDB.Res.aI.name())
                && applMode.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(MaxwellDB.Var.Ab.name());
        Expr mu0 = new Expr(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
        Expr b = model.varRef(tangential ? MaxwellDB.Var.tB : MaxwellDB.Var.B);
        // Starts as a zero vector so that Br and normBr are always defined at the end; only the
        // permeability branch with Br active replaces it.
        Expr br = ExprUtil.zeroVector(model.coordFrame());

        VariableInfo info = model.newVarInfo().group(MaxwellDB.Res.MagneticGroup.name());
        // A copy, so turning on announce affects only the H definitions and not the variables that
        // use info.
        VariableInfo announcedInfo = info.copy().announce(true);
        VariableInfo materialInfo = model.newVarInfo().group(MaxwellDB.Res.MaterialPropsGroup.name());

        Expr h;
        // Given magnetization: H = B/mu0 - M, so M comes from the feature rather than from B and
        // H.
        if (feature.isActive(MaxwellDB.Var.M.name())) {
            Expr m = model.defineFromFeature(MaxwellDB.Var.M.name(), feature, info);
            // normM is defined here because the block that derives M from B and H is skipped
            // whenever M is active.
            model.defineAssigned(MaxwellDB.Var.normM, m.norm(), feature.selection(), new Appl2Model.VarAssign[0]);
            h = model.define(tangential ? MaxwellDB.Var.tH : MaxwellDB.Var.H, b.div(mu0).minus(m), feature.selection(),
                    announcedInfo);
            model.define(tangential ? MaxwellDB.Var.normtH : MaxwellDB.Var.normH, h.norm(), feature.selection(), info);
            // In frequency and eigenfrequency studies the hidden rate dHdt = dBdt/mu0 - iomega*M.
            if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
                Expr iomega = model.apiVarRef(VariableDB.ApiVar.iomega);
                Expr hRate = model.varRef(tangential ? MaxwellDB.Var.dtBdt : MaxwellDB.Var.dBdt).div(mu0)
                        .minus(iomega.times(m));
                model.defineAssigned(tangential ? MaxwellDB.Var.dtHdt : MaxwellDB.Var.dHdt, hRate, feature.selection(),
                        new Appl2Model.VarAssign[]{Appl2Model.VarAssign.hidden});
            }
        } else if (feature.isActive(MaxwellDB.Var.normH.matName())) {
            Expr normH = model.defineFromMaterial(tangential ? MaxwellDB.Var.normtH : MaxwellDB.Var.normH, feature,
                    new Appl2Model.VarAssign[0]);
            Expr normB = model.varRef(tangential ? MaxwellDB.Var.normtB : MaxwellDB.Var.normB);
            // Where |B| is zero, H follows the initial slope of the H(B) curve
            Expr initialSlope = ExprUtil.call("subst",
                    new Expr[]{normH, b.component(0), new Expr("1e-6[T]")})
                    .minus(normH).divBy("1e-6[T]").apply("nojac");
            // Away from zero, H has length normH and points along B (normH*B/|B|); the zero case
            // avoids dividing by a zero |B|.
            Expr hValue = ExprUtil.call("if",
                    new Expr[]{normB.binaryOp("==", new Expr("0")), initialSlope.times(b),
                    normH.times(b).div(b.length())});
            h = model.define(tangential ? MaxwellDB.Var.tH : MaxwellDB.Var.H, hValue, feature.selection(), announcedInfo);
        } else {
            Expr mur;
            // mur comes from the feature's relative permeability, from the complex parts murPrim
            // and murBis, or defaults to the 3x3 identity.
            if (feature.isActive(MaxwellDB.Var.mur.matName())) {
                mur = model.defineFromFeature(
                        MaterialUtil.propertyVar(feature, PhysicalQuantityID.RELPERMEABILITY, new String[0]),
                        feature, materialInfo);
            } else if (feature.isActive(MaxwellDB.Var.murBis.matName())) {
                Expr murBis = model.defineFromMaterial(MaxwellDB.Var.murBis, feature, new Appl2Model.VarAssign[0]);
                Expr murPrim = model.defineFromMaterial(MaxwellDB.Var.murPrim, feature, new Appl2Model.VarAssign[0]);
                // Complex permeability mur' - i*mur''; e.g. murPrim 1000 and murBis 50 give 1000 -
                // 50i.
                mur = model.define(MaxwellDB.Var.mur, murPrim.minus(murBis.scale("i")), feature.selection(), materialInfo);
            } else {
                mur = model.define(MaxwellDB.Var.mur,
                        ExprUtil.identity(3, new CoordFrame[]{model.coordFrame()}),
                        feature.selection(), materialInfo);
            }
            Expr murAv;
            // A rank-2 (tensor) mur is averaged according to the feature's mur spec; any other
            // rank is used as it is.
            if (mur.rank() == 2) {
                murAv = ExprUtil.average(applMode, feature.getSpec(MaxwellDB.Var.mur.name()), mur);
            } else {
                murAv = mur;
            }
            model.define(MaxwellDB.Var.murAv, murAv, feature.selection(), materialInfo);
            Expr murinv = model.defineAssigned(MaxwellDB.Var.murinv, mur.inverse(), feature.selection(),
                    new Appl2Model.VarAssign[]{Appl2Model.VarAssign.hidden});
            Expr hValue = murinv.div(mu0).times(b);
            // With remanence, H = murinv/mu0 * (B - Br), and br keeps the feature value for the Br
            // definition at the end.
            if (feature.isActive(MaxwellDB.Var.Br.name())) {
                br = model.featureValue(MaxwellDB.Var.Br.name(), feature);
                hValue = hValue.minus(murinv.div(mu0).times(br));
            }
            h = model.define(tangential ? MaxwellDB.Var.tH : MaxwellDB.Var.H, hValue, feature.selection(), announcedInfo);
            model.define(tangential ? MaxwellDB.Var.normtH : MaxwellDB.Var.normH, h.norm(), feature.selection(), info);
            // A hidden dHdt = murinv/mu0 * dBdt is defined for frequency, eigenfrequency, mode and
            // MphFrequency studies.
            if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency,
                    ModeAnalysisOperationProvider.ModeAnalysisID.Mode, MphAnalysisOperationProvider.MphAnalysisID.MphFrequency})) {
                Expr bRate = model.varRef(tangential ? MaxwellDB.Var.dtBdt : MaxwellDB.Var.dBdt);
                Expr hRate = murinv.div(mu0).times(bRate);
                model.defineAssigned(tangential ? MaxwellDB.Var.dtHdt : MaxwellDB.Var.dHdt, hRate, feature.selection(),
                        new Appl2Model.VarAssign[]{Appl2Model.VarAssign.hidden});
            }
            // When Eb is active, relH = H - Hb is defined on the whole physics selection and
            // flagged, through a copy of info, as a right-hand side.
            if (applMode.hasProp(PhysicsDB.Res.aI.name())
                    && applMode.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(MaxwellDB.Var.Eb.name())) {
                Expr hb = model.varRef(MaxwellDB.Var.Hb);
                model.define(MaxwellDB.Var.relH, h.minus(hb), applMode.getModelApplMode().selection(),
                        info.copy().rightHandSide(true));
            }
        }

        // In the curve and permeability branches, M is derived as B/mu0 - H.
        if (!feature.isActive(MaxwellDB.Var.M.name())) {
            Expr m = model.define(MaxwellDB.Var.M, b.div(mu0).minus(h), feature.selection(), info);
            model.define(MaxwellDB.Var.normM, m.norm(), feature.selection(), info);
        }

        if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            VariableInfo heatInfo = model.newVarInfo().group(MaxwellDB.Res.HeatGroup.name());
            Expr iomega = model.apiVarRef(VariableDB.ApiVar.iomega);
            // Time-averaged loss density Qml = real(0.5 * iomega * B . conj(H)).
            Expr magneticLosses = model.define(MaxwellDB.Var.Qml,
                    b.dot(h.apply("conj")).scale("0.5").times(iomega).apply("real"),
                    feature.selection(), heatInfo);
            // heatInfo is changed only after Qml is defined, so the add and announce flags apply
            // to Qsh, Qe and N only.
            heatInfo.add(true).announce(true);
            // On a lower-dimensional feature the loss is a surface source Qsh. Otherwise Qsh is
            // zero on the adjacent entities one dimension lower, and Qe and N carry the volume
            // loss.
            if (tangential) {
                model.define(MaxwellDB.Var.Qsh, magneticLosses, feature.selection(), heatInfo);
            } else {
                model.define(MaxwellDB.Var.Qsh, new Expr("0"),
                        SelectionUtil.adjacent(feature.selection(), feature.getEdim() - 1), heatInfo);
                model.define(MaxwellDB.Var.Qe, magneticLosses, feature.selection(), heatInfo);
                model.define(PhysicsDB.Var.N, magneticLosses, feature.selection(), heatInfo);
            }
        }

        if (backgroundField) {
            // Reduced field redH = H - Hb, defined only when the Ab background field is active.
            Expr redH = model.define(MaxwellDB.Var.redH, h.minus(model.varRef(MaxwellDB.Var.Hb)),
                    feature.selection(), info);
            model.define(MaxwellDB.Var.normredH, redH.norm(), feature.selection(), info);
        }

        // Br is flagged as a right-hand side. The flag is set on info itself rather than on a
        // copy, so normBr below is defined with the same info.
        model.define(MaxwellDB.Var.Br, br, feature.selection(), info.rightHandSide(true));
        model.define(MaxwellDB.Var.normBr, br.norm(), feature.selection(), info);
    }
}
