/*
 * Builds the current densities and resistive heating on both sides of a pair boundary from the
 * potential jump V.h(op).d(V), with the source and destination sides computed in parallel. The
 * analysis type picks one of three current forms: frequency, transient, or plain conductive.
 * d(feature) and e(feature) supply the source and destination selections. The heating uses a
 * second, matching branch and is then passed on as both Qsrh and Qsh. Conductivity variables come
 * from ConductivityVariables, and the displayed equations come from PortCurrentEquations.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.PortCurrentEquations;
import com.zentaria.maxwell.makers.ConductivityVariables;
import com.zentaria.maxwell.makers.ThinLayerMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PairContactImpedance extends com.zentaria.applapi.k {
    public PairContactImpedance(ResourceDataBase res, IApplMode applmode) {
        super(res, applmode);
    }

    public PairContactImpedance(IApplMode applmode) {
        super(MaxwellDB.Res.PairContactImpedance, applmode);
    }

    public l[] a(PhysicsFeature feature, e context) {
        return new l[]{new ConductivityVariables()};
    }

    // Current densities and resistive heating on both sides of the pair
    protected void d(Appl2Model model, e context, PhysicsFeature feature) {
        int domainID = model.e();
        // srcInfo differs from dstInfo only by src2dst(true); both use the model domain from
        // model.e() and the selected frame type.
        VariableInfo srcInfo = model.a(domainID, context.getSelectedFrameType()).src2dst(true);
        VariableInfo dstInfo = model.a(domainID, context.getSelectedFrameType());
        // a(feature, true) and a(feature, false) give the operator names that V.h applies for the
        // source and destination sides.
        String srcOperator = a(feature, true);
        String dstOperator = a(feature, false);
        k sigma = model.a(MaxwellDB.Var.sigmas);
        k Csr = model.a(MaxwellDB.Var.Csr);
        k V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        k Jsrc = null;
        k Jdst = null;
        // Frequency case: sigma is joined through c with iomega times Csr, and the result is
        // applied through e to each side's jump.
        if (model.a(new AnalysisID[]{ComAnalysisID.Frequency})) {
            k iomega = model.a(VariableDB.ApiVar.i);
            Jsrc = sigma.c(iomega.e(Csr)).e(V.h(srcOperator).d(V));
            Jdst = sigma.c(iomega.e(Csr)).e(V.h(dstOperator).d(V));
        } else if (model.a(new AnalysisID[]{ComAnalysisID.Transient})) {
            ap time = model.j();
            // In the transient case Csr acts on the potential across the pair combined with the
            // time variable from model.j().
            k vSrcTime = V.h(srcOperator).g(time).d(V.g(time));
            k vDstTime = V.h(dstOperator).g(time).d(V.g(time));
            // Transient case: sigma times the jump, joined through c with Csr times the
            // time-combined jump built just above.
            Jsrc = sigma.e(V.h(srcOperator).d(V)).c(Csr.e(vSrcTime));
            Jdst = sigma.e(V.h(dstOperator).d(V)).c(Csr.e(vDstTime));
        } else {
            // Any analysis other than Frequency or Transient keeps only the sigma term.
            Jsrc = sigma.e(V.h(srcOperator).d(V));
            Jdst = sigma.e(V.h(dstOperator).d(V));
        }
        // If the context has property d, both currents also go through e with the d variable, as
        // SurfaceChargeDensity does for nD.
        if (context.hasProp(MaxwellDB.Var.d.name())) {
            Jsrc = Jsrc.e(model.a(MaxwellDB.Var.d));
            Jdst = Jdst.e(model.a(MaxwellDB.Var.d));
        }
        // Both currents are combined with V.b() before being handed over.
        Jsrc = Jsrc.e(V.b());
        Jdst = Jdst.e(V.b());
        // Each current goes through b with the selected-frame dimension and getSDimMax(). Source
        // results use the d(feature) selection and destination results use e(feature), each with
        // its own info.
        model.a((k) Jsrc.b(context.getSDim(context.getSelectedFrameType()),
                context.getSDimMax()), (Selection) d(feature), srcInfo);
        model.a((k) Jdst.b(context.getSDim(context.getSelectedFrameType()),
                context.getSDimMax()), (Selection) e(feature), dstInfo);
        VariableInfo heatInfo = model.f().group(MaxwellDB.Res.HeatGroup.name()).add(true);
        k QsrhSrc = null;
        k QsrhDst = null;
        // The frequency-domain heating uses the 0.25 factor with the squared jump; the other
        // analyses use the "2" arguments instead, so the branches must stay paired with the
        // current branches above.
        if (model.a(new AnalysisID[]{ComAnalysisID.Frequency})) {
            k jumpSqSrc = V.h(srcOperator).d(V);
            jumpSqSrc = jumpSqSrc.m(jumpSqSrc);
            // Per side: the jump is passed through m with itself, then through e with "0.25" and
            // with sigma.
            QsrhSrc = model.a(MaxwellDB.Var.Qsrh, jumpSqSrc.e("0.25").e(sigma), d(feature), heatInfo);
            k jumpSqDst = V.h(dstOperator).d(V);
            jumpSqDst = jumpSqDst.m(jumpSqDst);
            QsrhDst = model.a(MaxwellDB.Var.Qsrh, jumpSqDst.e("0.25").e(sigma), e(feature), heatInfo);
        } else {
            QsrhSrc = model.a(MaxwellDB.Var.Qsrh, V.h(srcOperator).d(V).g("2").e(sigma).f("2"), d(feature), heatInfo);
            QsrhDst = model.a(MaxwellDB.Var.Qsrh, V.h(dstOperator).d(V).g("2").e(sigma).f("2"), e(feature), heatInfo);
        }
        // Each side's Qsrh result is passed again as Qsh on the same selection, so both variables
        // come from one expression per side.
        model.a(MaxwellDB.Var.Qsh, QsrhSrc, d(feature), heatInfo);
        model.a(MaxwellDB.Var.Qsh, QsrhDst, e(feature), heatInfo);
    }

    @Override
    protected com.zentaria.applapi.bf[] c() {
        // Lists ThinLayerMaker and then a b built on this feature as the bf entries.
        return new bf[]{new ThinLayerMaker(), new b(this)};
    }

    public bh a(StudyFeature standalone, PhysicsFeature ps, e context) {
        // The displayed equations come entirely from PortCurrentEquations.
        return new PortCurrentEquations(standalone, ps, context);
    }
}
