/*
 * Defines a contributing feature that adds an external current density Je and shows how Je enters
 * each interface's current equation. The same instance is returned by c() as its only bf and by
 * a(PhysicsFeature, e) as its only l. As a result, the v callbacks and the Appl2Model method below
 * both run on this one object. d(v, e) hands Je to vars.a. a(Appl2Model, e, PhysicsFeature) passes
 * Je on the feature's selection with add and rightHandSide flags set.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.ElectricPotentialEquation;
import com.zentaria.maxwell.constitutive.MagneticFluxEquation;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class ExternalCurrentDensity extends ai
        implements bf, l {
    public ExternalCurrentDensity(com.zentaria.applapi.e context) throws FlException {
        super(MaxwellDB.Res.ExternalCurrentDensity.name(),
                MaxwellDB.Res.ExternalCurrentDensity.descr(),
                MaxwellDB.Res.ExternalCurrentDensity.shortName(), context);
    }

    /**
     * Returns an empty array, so this feature offers no ad entries; SurfaceChargeDensity returns
     * itself here instead.
     */
    public com.zentaria.applapi.ad[] b(PhysicsFeature feature, e context) {
        return new com.zentaria.applapi.ad[0];
    }

    public l[] a(PhysicsFeature feature, e context) throws FlException {
        return new l[]{this};
    }

    /**
     * Returns the single value getSDimMax(), e.g. {3} when getSDimMax() is 3. SurfaceChargeDensity
     * returns one less for the same call.
     */
    public int[] a(e context, int fid) {
        return new int[]{context.getSDimMax()};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }


    /**
     * Fetches Je for this feature through mdl.a and passes it, with the feature selection, in the
     * currents-and-charge group with add(true) and rightHandSide(true).
     */
    public void a(Appl2Model mdl, e context, PhysicsFeature feature)
            throws FlException {
        k je = mdl.a(MaxwellDB.Var.Je.name(), feature);
        VariableInfo inf = mdl.f().group(MaxwellDB.Res.CurrentsAndChargeGroup
                .name()).add(true).rightHandSide(true);
        mdl.a(MaxwellDB.Var.Je, je, feature.selection(), inf);
    }

    @Override
    protected bf[] c() {
        return new bf[]{this};
    }

    @Override
    public boolean includeCoordinateSystemSetting() {
        return true;
    }

    @Override
    public void b(com.zentaria.applapi.v vars, e context) throws FlException {
    }

    /**
     * Of the five v callbacks, this is the only one that does anything; it passes Je to vars.a.
     */
    @Override
    public void d(com.zentaria.applapi.v vars, e context) throws FlException {
        vars.a(MaxwellDB.Var.Je);
    }

    @Override
    public void e(com.zentaria.applapi.v vars, e context) throws FlException {
    }

    @Override
    public void a(com.zentaria.applapi.v vars, e context) {
    }

    @Override
    public void c(com.zentaria.applapi.v vars, e context) throws FlException {
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    // The displayed current equation depends on the physics interface
    @Override
    public bh a(StudyFeature standalone, PhysicsFeature physics, e context) {
        // Every branch below adds to this one bh, so the order of the a calls is the display
        // order.
        bh equations = new bh();
        g currentEq = new g();
        // ConductiveMedia and its shell variant show two lines, J = Qj first, then J =
        // conductivity term + Je. The conductivity term comes from ElectricPotentialEquation with
        // a null second argument.
        if (context.getApplModeID().getID().equals("ConductiveMedia") || context
                .getApplModeID().getID().equals("ConductiveMediaShell")) {
            currentEq.a(MaxwellDB.Var.J.symbol()).a(" = ").a(ElectricPotentialEquation.conductivityTerm(standalone, null, (ApplModeContext) context));
            currentEq.a(" + ").q(MaxwellDB.Var.Je.symbol());
            equations.a(new g().f(MaxwellDB.Var.J.symbol()).a(" = ").a(MaxwellDB.Var.Qj.symbol()));
            equations.a(currentEq);
        } else if (context.getApplModeID().getID().equals("InductionCurrents")) {
            currentEq.a(MagneticFluxEquation.buildCurrentTerm(standalone, null, context, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL));
            currentEq.a(" = ").q(MaxwellDB.Var.Je.symbol());
            equations.a(currentEq);
        } else if (context.getApplModeID().getID().equals("ElectricInductionCurrents")) {
            currentEq.a(MaxwellDB.Var.J.symbol() + " = "
                    + MaxwellDB.Var.sigma.symbol() + MaxwellDB.Var.E.symbol());
            if (com.zentaria.applapi.d.a(context, standalone, physics, new AnalysisID[]{ComAnalysisID.Frequency})) {
                currentEq.a(" + j" + VariableDB.ApiVar.h.symbol() +
                        MaxwellDB.Var.D.symbol());
            }
            currentEq.a(" + ").q(MaxwellDB.Var.Je.symbol());
            equations.a(currentEq);
        }
        // Any other interface ID matches no branch, so nothing is added to equations before it is
        // returned.
        return equations;
    }


    /**
     * Requests LicenseType.e, while licenseRequirements() above returns an empty array.
     */
    @Override
    protected LicenseType[] a_(IApplMode mode) {
        return new LicenseType[]{LicenseType.e};
    }

    @Override
    public boolean useCustomizedGui(IApplMode mode) {
        return false;
    }
}
