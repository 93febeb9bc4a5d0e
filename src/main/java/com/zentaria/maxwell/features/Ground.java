/*
 * Implements an exclusive ground feature that displays the electric potential set to zero. It also
 * writes a normal flux expression built from a source variable into a target variable. Both
 * variables are fixed at construction and used only in a(Appl2Model, e, PhysicsFeature). When
 * source is D, that method may swap in a spatial-frame D and files the result under the electric
 * group. V0 is handled in three places: b and a(PhysicsFeature, e) return a c.k over V0 with
 * VarAssign.f, and c(PhysicsFeature, e) passes V0 with plotting off.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.p;
import com.zentaria.applapi.stdfeatures.ab;
import com.zentaria.applapi.stdfeatures.d;
import com.zentaria.applapi.stdfeatures.u;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ground extends ai implements l, u {
    /**
     * Receives the flux expression built in a(Appl2Model, e, PhysicsFeature).
     */
    protected VariableDataBase target;
    /**
     * Read through model.a. When its name equals D's, the frame fallback and the electric group
     * both apply.
     */
    protected VariableDataBase source;

    public Ground(IApplMode mode, VariableDataBase target, VariableDataBase source) {
        this(MaxwellDB.Res.Ground.name(), MaxwellDB.Res.Ground.descr(),
                MaxwellDB.Res.Ground.shortName(),
                mode, target, source);
    }

    public Ground(ResourceDataBase res, IApplMode mode, VariableDataBase target, VariableDataBase source) {
        this(res.name(), res.descr(), res.shortName(), mode, target, source);
    }

    /**
     * Both public constructors funnel here, taking their names from MaxwellDB.Res.Ground or from a
     * given ResourceDataBase.
     */
    protected Ground(String name, String descr, String shortName, IApplMode mode, VariableDataBase target, VariableDataBase source) {
        super(name, descr, shortName, mode);
        this.target = target;
        this.source = source;
    }

    public void postCreateInit(PhysicsFeature feat) {
        // Created inside a magnetic insulation feature: start with an empty selection
        PrimitiveModelEntity parent = feat.getContainer().getContainer();
        // All conditions must hold: not an ODE-only app, the grandparent is a PhysicsFeature with
        // the MagneticInsulation ID, and getEdim() is zero or more. Otherwise the selection is
        // left as it is.
        if (!feat.getApplmode().getApp().isODEOnly() && parent instanceof PhysicsFeature && feat
                .getEdim() >= 0 && ((PhysicsFeature) parent).getApplfeatureID()
                .equals(MaxwellDB.Res.MagneticInsulation.name()))
            feat.selection().set(new int[0]);
    }

    public ad[] b(PhysicsFeature feature, e context) throws FlException {
        return new ad[]{new com.zentaria.applapi.c.k(MaxwellDB.Var.V0,
                new Appl2Model.VarAssign[]{Appl2Model.VarAssign.f})};
    }

    public DomainType[] a(int fid, e context) {
        // A fid of 0 yields these six DomainType values; any other fid uses ai's list.
        if (fid == 0) {
            return new DomainType[]{
                    DomainType.i,
                    DomainType.j,
                    DomainType.f,
                    DomainType.g,
                    DomainType.m,
                    DomainType.h};
        }
        return super.a(fid, context);
    }

    public l[] a(PhysicsFeature feature, e context) throws FlException {
        return new l[]{new com.zentaria.applapi.c.k(MaxwellDB.Var.V0,
                new Appl2Model.VarAssign[]{Appl2Model.VarAssign.f}), this};
    }

    public int[] a(e context, int fid) {
        // The last argument follows the model, e.g. getSDimMax() 3 passes 0, 1, 2.
        return com.zentaria.util.methods.c.a(0, 1, context.getSDimMax() - 1);
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    public String[] getOverwrittenBy(IApplMode app, int fid) {
        // The inherited array is copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and would reject add.
        List<String> overwrites = new ArrayList<>(Arrays.asList(super.getOverwrittenBy(app, fid)));
        overwrites.add("shadows_groundpotential");
        return overwrites.toArray(new String[0]);
    }

    public String[] getOverwrites(IApplMode app, int fid) {
        // Uses the same copy-then-append pattern, adding the distributed impedance and distributed
        // capacitance keys to the inherited ones.
        List<String> overwrites = new ArrayList<>(Arrays.asList(super.getOverwrites(app, fid)));
        overwrites.add("shadows_distributedimpedance");
        overwrites.add("shadows_distributedcapacitance");
        return overwrites.toArray(new String[0]);
    }

    @Override
    protected bf[] c() {
        return new bf[]{new ab()};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public void a(Appl2Model model, e context, PhysicsFeature feat) {
        // Starts from source in the frame given by model.i(). The normal below is built in the
        // same frame unless the D fallback changes it.
        k flux = model.a(source);
        ap frame = context.getSDim(model.i());
        // The fallback applies only when source is D and flux.d() is not found in the model for the
        // current frame.
        if (source.name().equals(MaxwellDB.Var.D.name()) && model.m().getVariable(flux.d()) == null) {
            // D is not defined in the current frame: use the spatial-frame variable instead
            frame = context.getSDim(FrameType.material);
            // The replacement D is built on the spatial frame, while frame, which the normal uses,
            // is now the material frame; that frame is then passed to flux.a.
            flux = new k(context.getSDim(FrameType.spatial), new p(model), MaxwellDB.Var.D.name(), MaxwellDB.Var.D.size());
            flux.a(new ap[]{frame});
        }
        int sDim = context.getNSDims();
        // un is always created with shape {3, 1}. Three dimensions use it directly, two go through
        // n.a, and any other count goes through n.d.
        k normal = (sDim == 3) ? new k(frame, null, "un", new int[]{3, 1}) : ((sDim == 2) ?
                com.zentaria.applapi.util.n.a(new k(frame, null, "un", new int[]{3, 1})) :
                com.zentaria.applapi.util.n.d(new k(frame, null, "un", new int[]{3, 1})));
        // D results go to the electric group and any other source to the currents-and-charge
        // group, both with add(true).
        String group = (source.name().equals(MaxwellDB.Var.D.name())) ? MaxwellDB.Res.ElectricGroup.name() : MaxwellDB.Res.CurrentsAndChargeGroup.name();
        VariableInfo info = model.f().group(group).add(true);
        // Combines the normal through l with flux taken on its "down" and "up" sides and joined by
        // d, on the feature selection.
        model.a(target, normal.l(flux.h("down").d(flux.h("up"))), feat
                .selection(), info);
    }

    public bh a(StudyFeature standalone, PhysicsFeature ps, e context) {
        // Looks up the name of the electric-potential quantity with no extra arguments and shows
        // it as name = 0.
        String potential = com.zentaria.applapi.d.a(context, PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        bh eqs = new bh();
        g equation = new g(potential);
        eqs.a(equation.a(" = 0").c());
        return eqs;
    }

    public ai[] a(e context) {
        // Returns one anonymous d subclass wrapping this Ground. It requires LicenseType.e and
        // LicenseType.o, whereas this class itself requires none.
        return new ai[]{
                new d<Ground>(context, this) {
                    public LicenseType[] licenseRequirements() {
                        return new LicenseType[]{LicenseType.e, LicenseType.o};
                    }
                }
        };
    }

    public bf[] bh_() {
        return new bf[]{new ElectricPotentialFeature.ElectricPotentialVariables()};
    }

    public l[] c(PhysicsFeature feature, e context) {
        // The returned l passes V0 for the feature with doPlot(false) and rightHandSide(true).
        return new l[]{new l() {
            public void a(Appl2Model model, e context, PhysicsFeature feature) {
                model.a(MaxwellDB.Var.V0.name(), feature, model.f().doPlot(false).rightHandSide(true));
            }
        }};
    }

    public boolean b(PhysicsFeature phys, List<com.zentaria.util.license.c> missing) {
        // Empties missing and returns true on every call, whatever phys is.
        missing.clear();
        return true;
    }
}
