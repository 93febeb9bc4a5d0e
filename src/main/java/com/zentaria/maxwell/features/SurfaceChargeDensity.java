/*
 * Defines a contributing feature that adds a surface charge density rhoqs and shows it as the pair
 * difference of D equal to rhoqs. One instance serves as its own ad, bf and l, so
 * b(PhysicsFeature, e), a(PhysicsFeature, e) and c() each return this. a(Appl2Model, e,
 * PhysicsFeature) passes rhoqs as nD. b(Appl2Model, e, PhysicsFeature) then reads nD back through
 * model.a and combines it with V.b() on the feature selection.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class SurfaceChargeDensity extends ai
        implements ad, com.zentaria.applapi.bf, l {
    public SurfaceChargeDensity(e context) throws FlException {
        super(MaxwellDB.Res.SurfaceChargeDensity.name(),
                MaxwellDB.Res.SurfaceChargeDensity.descr(),
                MaxwellDB.Res.SurfaceChargeDensity.shortName(), context);
    }

    @Override
    public void a(com.zentaria.applapi.v vars, e context) {
    }

    @Override
    public void b(com.zentaria.applapi.v vars, e context) {
    }


    @Override
    public void c(com.zentaria.applapi.v vars, e context) {
    }

    /**
     * Of the five v callbacks, only this one acts; it passes rhoqs to vars.a.
     */
    @Override
    public void d(com.zentaria.applapi.v vars, e context) {
        vars.a(MaxwellDB.Var.rhoqs);
    }

    @Override
    public void e(com.zentaria.applapi.v vars, e context) {
    }

    public ad[] b(PhysicsFeature feature, e context) {
        return new ad[]{this};
    }

    public l[] a(PhysicsFeature feature, e context) {
        return new l[]{this};
    }

    public int[] a(e context, int fid) {
        // Returns one less than getSDimMax(), e.g. {2} when getSDimMax() is 3, which is one below
        // ExternalCurrentDensity's value.
        return new int[]{context.getSDimMax() - 1};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    @Override
    protected bf[] c() {
        return new bf[]{this};
    }


    public void a(Appl2Model model, e context, PhysicsFeature feature) {
        // Fetches rhoqs for this feature and passes it as nD on the feature selection in the
        // electric group with add(true).
        k rhoqs = model.a(MaxwellDB.Var.rhoqs.name(), feature);
        VariableInfo info = model.f().group(MaxwellDB.Res.ElectricGroup.name()).add(true);
        model.a(MaxwellDB.Var.nD, rhoqs,
                feature.selection(),
                info);
    }


    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }


    public void b(Appl2Model model, e context, PhysicsFeature feature) {
        // Uses the same optional d factor as PairContactImpedance, applied only when the context
        // has property d.
        h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        k nD = model.a(MaxwellDB.Var.nD);
        if (context.hasProp(MaxwellDB.Var.d.name()))
            nD = nD.e(model.a(MaxwellDB.Var.d));
        // nD combined with V.b() goes through m and is passed with the feature selection and a
        // single true flag.
        model.a(nD.e(V.b()).m(), feature.selection(), new boolean[]{true});
    }

    public void c(Appl2Model model, e context, PhysicsFeature feature) {
    }

    public bh a(StudyFeature standalone, PhysicsFeature ps, e context) {
        bh bh = new bh();
        // The left side comes from VectorFormulas.pairDifferenceTerm applied to the D symbol.
        g jump = VectorFormulas.pairDifferenceTerm(MaxwellDB.Var.D.symbol());
        bh.a(jump.a(" = ").q(MaxwellDB.Var.rhoqs.symbol()));
        return bh;
    }
}
