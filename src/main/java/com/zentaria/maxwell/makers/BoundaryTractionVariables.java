package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.l;
import com.zentaria.applapi.p;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.ModelFactory;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.classes.e;

/**
 * Defines up-side and down-side traction from a primary/secondary field pair (D,E or B,H). It then
 * splits them into unT and dnT according to which side of each boundary lies in the selection.
 */
public class BoundaryTractionVariables implements l {

    VariableDataBase primaryField;
    VariableDataBase secondaryField;
    VariableDataBase unTVariable;
    VariableDataBase dnTVariable;
    private boolean useMaterialFrame;
    private FrameType frameType;

    /** Create a boundary traction variable maker.
     *
     * @param isElectric If ElectricPhysics,
     *                   this boundary traction variable maker is to be used by
     *                   that physics property, otherwise by Magnetic Fields Physics.
     */
    public BoundaryTractionVariables(boolean isElectric) {
        this(isElectric, false);
    }

    /** Create a boundary traction variable maker.
     *
     * @param isElectric If ElectricPhysics,
     *                   this boundary traction variable maker is to be used by
     *                   that physics property, otherwise by Magnetic Fields Physics.
     * @param moving is this a moving variable maker, activating material frame vars.
     */
    public BoundaryTractionVariables(boolean isElectric, boolean moving) {
        if (isElectric) {
            primaryField = MaxwellDB.Var.D;
            secondaryField = MaxwellDB.Var.E;
            unTVariable = MaxwellDB.Var.unTe;
            dnTVariable = MaxwellDB.Var.dnTe;
        } else {
            primaryField = MaxwellDB.Var.B;
            secondaryField = MaxwellDB.Var.H;
            unTVariable = MaxwellDB.Var.unTm;
            dnTVariable = MaxwellDB.Var.dnTm;
        }
        useMaterialFrame = moving;
    }

    /**
     * When set, the frame replaces the model frame when a() picks the space dimension. This
     * constructor always leaves material-frame mode off.
     */
    public BoundaryTractionVariables(boolean isElectric, boolean useStress, FrameType frame) {
        this(isElectric);
        frameType = frame;
    }

    public void a(Appl2Model model, com.zentaria.applapi.e env, PhysicsFeature feature) {
        int nsd = env.getNSDims();
        ap dest = env.getSDim(model.i());
        if (frameType != null) {
            dest = env.getSDim(frameType);
        }

        k primary = model.a(primaryField, dest);
        k secondary = model.a(secondaryField, dest);

        VariableInfo varinfo = model.f().group(Res.MechanicalGroup.name());

        VariableInfo rotorInfo = varinfo.copy().add(true);

        // In material-frame mode the fields are always rebuilt from D and E, even when the maker
        // was created for the magnetic case.
        if (useMaterialFrame) {
            dest = env.getSDim(FrameType.material);
            primary = new k(env.getSDim(FrameType.spatial), new p(model), MaxwellDB.Var.D.name(), MaxwellDB.Var.D.size());
            primary.a(new ap[]{env.getSDim(FrameType.material)});
            secondary = new k(env.getSDim(FrameType.spatial), new p(model), MaxwellDB.Var.E.name(), MaxwellDB.Var.E.size());
            secondary.a(new ap[]{env.getSDim(FrameType.material)});
        }

        // Frequency and eigenfrequency fields are phasors. Conjugating secondary here and taking 0.5
        // times the real part below gives the time-averaged traction.
        if (model.a(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
            secondary = secondary.h("conj");
        }

        k unVar, dnVar;
        // Normals are always declared 3-by-1. Any nsd other than 3 or 2, including 1, falls to the
        // last branch.
        if(nsd==3 ) {
           unVar = new k(dest, null, "un", new int[]{3, 1});
           dnVar = new k(dest, null, "dn", new int[]{3, 1});
        }
        else if(nsd==2) {
           unVar = new k(dest, null, "un", new int[]{3, 1});
           dnVar = new k(dest, null, "dn", new int[]{3, 1});

           unVar=n.a(unVar);
           dnVar=n.a(dnVar);
        }
        else {
           unVar = new k(dest, null, "un", new int[]{3, 1});
           dnVar = new k(dest, null, "dn", new int[]{3, 1});
           unVar=n.d(unVar);
           dnVar=n.d(dnVar);
        }
        // traction on the up side: -0.5*dn*(primary.up.secondary.up)+primary.up*(secondary.up.dn)
        k unTvar = dnVar.e(primary.h("up").l(secondary.h("up"))).e("-0.5").c((primary.h("up").e((secondary.h("up").l(dnVar)))));
        // traction on the down side: -0.5*un*(primary.down.secondary.down)+primary.down*(secondary.down.un)
        k dnTvar = unVar.e(primary.h("down").l(secondary.h("down"))).e("-0.5").c((primary.h("down").e((secondary.h("down").l(unVar)))));

        if (model.a(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
            dnTvar = dnTvar.h("real").e("0.5");
            unTvar = unTvar.h("real").e("0.5");
        }

        Selection boundlistA, boundlistB, boundlistC, boundlistD, boundlistBoth;

        // These are the boundaries of the feature selection, one dimension below the space
        // dimension.
        Selection boundarySelection = com.zentaria.applapi.util.m.a(feature.selection(), env.getNSDims() - 1);

        e setA = new e();
        e setB = new e();
        e setC = new e();
        e setD = new e();
        e setBoth = new e();
        String geom = env.getModelApplMode().geom();
        // upDown[0][i] and upDown[1][i]: domains on the up and down side of boundary i+1
        int[][] upDown = env.getModel().geom(geom).getUpDown();
        e selectedDomains = new e(feature.selection().entities(nsd));
        // Boundary numbers are 1-based. A boundary with both adjacent domains selected goes to
        // setBoth, with only the up domain selected to A and D, with only the down domain to B and
        // C, and with neither to no set. Example: boundary 4 with up domain 2 selected and down
        // domain 5 not selected lands in A and D.
        for (int i = 0; i < upDown[0].length; i++) {
            if (selectedDomains.d(upDown[0][i])) {
                // up side inside the selection
                if (selectedDomains.d(upDown[1][i]))
                    setBoth.a(i + 1);
                else {
                    setA.a(i + 1);
                    setD.a(i + 1);
                }
            } else if (selectedDomains.d(upDown[1][i])) {
                setC.a(i + 1);
                setB.a(i + 1);
            }
        }

        // Model history is switched off while the helper selections are built. It is re-enabled in
        // finally, even when a selection call throws.
        try {
            env.getModel().hist().disable();
            //A gets unT
            boundlistA = ModelFactory.eINSTANCE.createSelection();
            boundlistA.setModelRef(env.getModel());
            boundlistA.geom(geom, nsd - 1).add(setA.d());
            //B gets dnT
            boundlistB = ModelFactory.eINSTANCE.createSelection();
            boundlistB.setModelRef(env.getModel());
            boundlistB.geom(geom, nsd - 1).add(setB.d());
            //C gets unT=0 copy of B
            boundlistC = ModelFactory.eINSTANCE.createSelection();
            boundlistC.setModelRef(env.getModel());
            boundlistC.geom(geom, nsd - 1).add(setC.d());
            //D gets dnT=0 copy of A
            boundlistD = ModelFactory.eINSTANCE.createSelection();
            boundlistD.setModelRef(env.getModel());
            boundlistD.geom(geom, nsd - 1).add(setD.d());
            // Both get unT and dnT "both"
            boundlistBoth = ModelFactory.eINSTANCE.createSelection();
            boundlistBoth.setModelRef(env.getModel());
            boundlistBoth.geom(geom, nsd - 1).add(setBoth.d());

        } finally {
            env.getModel().hist().enable();
        }
        // The side-specific variables cover the whole boundary selection. unT and dnT below pick
        // from them per side.
        k unT = model.a(unTVariable, unTvar, boundarySelection, varinfo);
        k dnT = model.a(dnTVariable, dnTvar, boundarySelection, varinfo);

        // A, C and Both are disjoint, as are B, D and Both. So each boundary touching the
        // selection gets exactly one unT and one dnT definition.
        model.a(MaxwellDB.Var.unT, unT, boundlistA.union(boundlistBoth), rotorInfo);
        model.a(MaxwellDB.Var.unT, n.a(dest), boundlistC, rotorInfo);
        model.a(MaxwellDB.Var.dnT, dnT, boundlistB.union(boundlistBoth), rotorInfo);
        model.a(MaxwellDB.Var.dnT, n.a(dest), boundlistD, rotorInfo);

    }

    /**
     * Defines unT and dnT on the feature selection as the vacuum traction
     * minus the traction variables unTm/dnTm (isMagnetic) or unTe/dnTe.
     */
    public static void addVacuumTraction(Appl2Model model, com.zentaria.applapi.e env,
            PhysicsFeature feature, boolean isMagnetic) {
        final String vacuumName;
        final k secondary, vacuumConstant;

        // In the electric case vacuumName holds the permittivity name.
        if(isMagnetic) {
            vacuumName = PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName();
        } else {
            vacuumName = PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName();
        }
        vacuumConstant = new k(vacuumName);

        final k relperm;
        final k relpermInv;

        if(isMagnetic) {
            relperm = model.a(Var.mur);
            relpermInv = model.a(Var.murinv);
        } else {
            relperm = model.a(Var.epsilonr);
            // Only the electric case defines the inverse here, on the feature selection. The
            // magnetic case reads murinv as already defined.
            relpermInv = model.a(Var.epsilonrinv, relperm.y(), feature.selection(), new Appl2Model.VarAssign[0]);
        }

        final k primary;
        if(isMagnetic) {
            primary = model.a(Var.B);
            secondary = model.a(Var.H);
        } else {
            primary = model.a(Var.D);
            secondary = model.a(Var.E);
        }

        final ap dest = env.getSDim(model.i());
        // Frequency and eigenfrequency fields are phasors: the E-like (H-like) vectors below are
        // conjugated whole, so each product pairs a field with the conjugate of the other, as in a().
        final boolean phasor = model.a(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency});

        final k unvac = new k(dest, null, "un", new int[]{3, 1});
        final k dnvac = new k(dest, null, "dn", new int[]{3, 1});
        final k unNormal = n.a(unvac);
        final k dnNormal = n.a(dnvac);

        // The up-side terms use the dn normal and the down-side terms the un normal, matching the
        // pairing in a().
        final k balphavac = dnNormal.l(primary.h("up")).e(dnNormal);
        final k cbetavac = secondary.h("up").d(dnNormal.l(secondary.h("up")).e(dnNormal));
        final k expr1vac  = balphavac.c(vacuumConstant.e(relperm).e(cbetavac));
        k expr2vac = relpermInv.g(vacuumConstant).e(balphavac).c(cbetavac);
        if (phasor) {
            expr2vac = expr2vac.h("conj");
        }

        final k term1 = unNormal.l(primary.h("down")).e(unNormal);
        final k term2 = secondary.h("down").d(unNormal.l(secondary.h("down")).e(unNormal));
        final k expr3vac = term1.c(vacuumConstant.e(relperm).e(term2));
        k expr4vac = relpermInv.g(vacuumConstant).e(term1).c(term2);
        if (phasor) {
            expr4vac = expr4vac.h("conj");
        }

        final k unTE = dnNormal.e(expr1vac.l(expr2vac)).e("-0.5").c(expr1vac.e(expr2vac.l(dnNormal)));
        final k dnTE = unNormal.e(expr3vac.l(expr4vac)).e("-0.5").c(expr3vac.e(expr4vac.l(unNormal)));

        final k tempunT;
        final k tempdnT;
        if (phasor) {
            tempdnT = dnTE.h("real").e("0.5");
            tempunT = unTE.h("real").e("0.5");
        } else {
            tempdnT = dnTE;
            tempunT = unTE;
        }
        final k unTRef;
        final k dnTRef;
        if(isMagnetic) {
            unTRef = model.a(MaxwellDB.Var.unTm);
            dnTRef = model.a(MaxwellDB.Var.dnTm);
        } else {
            unTRef = model.a(MaxwellDB.Var.unTe);
            dnTRef = model.a(MaxwellDB.Var.dnTe);
        }

        // The result is the vacuum traction minus the unTVariable/dnTVariable that a() defines for
        // the same field pair.
        final k reducedUnT = tempunT.d(unTRef);
        final k reducedDnT = tempdnT.d(dnTRef);

        // Unlike a(), unT and dnT are defined here on the whole feature selection, with no up/down
        // split.
        model.a(MaxwellDB.Var.unT, reducedUnT, feature.selection(), model.f().add(true));
        model.a(MaxwellDB.Var.dnT, reducedDnT, feature.selection(), model.f().add(true));
    }
}
