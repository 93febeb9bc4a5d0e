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

/**
 * Pair feature that writes currents and heating separately on the source side and the destination
 * side.
 */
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
    protected void d(Appl2Model mb, e context, PhysicsFeature feature) {
        int domainID = mb.e();
        VariableInfo srcvinf = mb.a(domainID, context.getSelectedFrameType()).src2dst(true);
        VariableInfo dstvinf = mb.a(domainID, context.getSelectedFrameType());
        // The flag picks the side: true for the source side, false for the destination side.
        String v2src = a(feature, true);
        String v2dst = a(feature, false);
        k sigma = mb.a(MaxwellDB.Var.sigmas);
        k Csr = mb.a(MaxwellDB.Var.Csr);
        k v = mb.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        k J2Dsrc = null;
        k J2Ddst = null;
        // Frequency is checked first, so a study matching both Frequency and Transient takes this
        // branch. The final else covers every other analysis.
        if (mb.a(new AnalysisID[]{ComAnalysisID.Frequency})) {
            k omega = mb.a(VariableDB.ApiVar.i);
            J2Dsrc = sigma.c(omega.e(Csr)).e(v.h(v2src).d(v));
            J2Ddst = sigma.c(omega.e(Csr)).e(v.h(v2dst).d(v));
        } else if (mb.a(new AnalysisID[]{ComAnalysisID.Transient})) {
            ap time = mb.j();
            // In the transient case Csr acts on the potential across the pair combined with the
            // time variable from mb.j().
            k vSrcTime = v.h(v2src).g(time).d(v.g(time));
            k vDstTime = v.h(v2dst).g(time).d(v.g(time));
            J2Dsrc = sigma.e(v.h(v2src).d(v)).c(Csr.e(vSrcTime));
            J2Ddst = sigma.e(v.h(v2dst).d(v)).c(Csr.e(vDstTime));
        } else {
            J2Dsrc = sigma.e(v.h(v2src).d(v));
            J2Ddst = sigma.e(v.h(v2dst).d(v));
        }
        // Property d is applied to both sides alike.
        if (context.hasProp(MaxwellDB.Var.d.name())) {
            J2Dsrc = J2Dsrc.e(mb.a(MaxwellDB.Var.d));
            J2Ddst = J2Ddst.e(mb.a(MaxwellDB.Var.d));
        }
        J2Dsrc = J2Dsrc.e(v.b());
        J2Ddst = J2Ddst.e(v.b());
        // Both sides are shaped with the selected frame's dimension and getSDimMax(). Only the
        // source side uses the src2dst info.
        mb.a(J2Dsrc.b(context.getSDim(context.getSelectedFrameType()),
                context.getSDimMax()), (Selection) d(feature), srcvinf);
        mb.a(J2Ddst.b(context.getSDim(context.getSelectedFrameType()),
                context.getSDimMax()), (Selection) e(feature), dstvinf);
        VariableInfo hinf = mb.f().group(MaxwellDB.Res.HeatGroup.name()).add(true);
        k Qsrh = null;
        k Qdst = null;
        // The frequency-domain heating uses the 0.25 factor with normE.m(normE); the other
        // analyses use the "2" arguments instead, so the branches must stay paired with the
        // current branches above.
        if (mb.a(new AnalysisID[]{ComAnalysisID.Frequency})) {
            k normEsrc = v.h(v2src).d(v);
            normEsrc = normEsrc.m(normEsrc);
            // Both sides define Qsrh under the same name, but on the different selections
            // d(feature) and e(feature).
            Qsrh = mb.a(MaxwellDB.Var.Qsrh, normEsrc.e("0.25").e(sigma), d(feature), hinf);
            k normEdst = v.h(v2dst).d(v);
            normEdst = normEdst.m(normEdst);
            Qdst = mb.a(MaxwellDB.Var.Qsrh, normEdst.e("0.25").e(sigma), e(feature), hinf);
        } else {
            Qsrh = mb.a(MaxwellDB.Var.Qsrh, v.h(v2src).d(v).g("2").e(sigma).f("2"), d(feature), hinf);
            Qdst = mb.a(MaxwellDB.Var.Qsrh, v.h(v2dst).d(v).g("2").e(sigma).f("2"), e(feature), hinf);
        }
        // Qsh on each side is set to that side's Qsrh.
        mb.a(MaxwellDB.Var.Qsh, Qsrh, d(feature), hinf);
        mb.a(MaxwellDB.Var.Qsh, Qdst, e(feature), hinf);
    }

    @Override
    protected com.zentaria.applapi.bf[] c() {
        // ThinLayerMaker comes before b(this) in the returned order.
        return new bf[]{new ThinLayerMaker(), new b(this)};
    }

    public bh a(StudyFeature standalone, PhysicsFeature ps, e context) {
        return new PortCurrentEquations(standalone, ps, context);
    }
}
