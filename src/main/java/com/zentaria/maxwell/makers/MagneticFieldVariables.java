/*
 * Defines the field, source and force variables for the magnetic vector potential A and adds its
 * Ampère's law weak term, together with a 'ds' property for lower-dimensional entities. A feature
 * is tangential when its entity dimension is below the number of space dimensions; tangential
 * features use the t-prefixed or surface names (tB, normtB, dtBdt, Js, tH) and are scaled by ds.
 * defineVariables defines J or Js, which defineEquations reads back from the model along with H or
 * tH. The settings methods register ds on entities of dimension NSDims-1, with a default of 1.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplSettings;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.NameScheme;
import com.zentaria.applapi.NameSchemeBuilder;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.DimensionFilter;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.DerivedQuantityVar;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.QuantityVar;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class MagneticFieldVariables implements EquationMaker, SettingsMaker, VariableMaker {
    /**
     * This flag is set at construction. When it is true, J is defined directly as a zero vector
     * with no separate Je variable.
     */
    private boolean useSurfaceCurrent;

    public MagneticFieldVariables(boolean surfaceCurrent) {
        this.useSurfaceCurrent = surfaceCurrent;
    }

    /**
     * The default constructor uses the Je-based current definition.
     */
    public MagneticFieldVariables() {
        this(false);
    }

    /** Defines the magnetic, electric, current density and Lorentz force variables. */
    public void defineVariables(Appl2Model aModel, ApplSetup aSetup,
                                     PhysicsFeature aThisFeature) {
        // For example, in 3D a feature on faces (edim 2) is tangential, while a domain feature
        // (edim 3) is not.
        boolean tangential = (aSetup.getNSDims() > aThisFeature.getEdim());

        Expr A = aModel.
              getQuantity(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);

        // selection for the tA, tAb and tE variables
        Selection tangentialSelection = null;
        // Tangential features define tA, tAb and tE on their own selection; domain features define
        // them on the adjacent entities of dimension edim-1.
        if (tangential)
            tangentialSelection = aThisFeature.selection();
        else
            tangentialSelection =
              SelectionUtil.adjacentEntities(aThisFeature.selection(),
                            aThisFeature.getEdim() - 1);

        // With prefix 't' and an empty suffix, tA becomes A's derived quantity under the
        // t-prefixed name in this scope.
        NameScheme tangentialNaming =
            new NameSchemeBuilder(aModel).scope(aModel.
                                                                     nameScope()).suffix("").
            prefix("t");
        Expr tA =
            new DerivedQuantityVar((QuantityVar) A, tangentialNaming);

        Expr iOmega = aModel.getVar(VariableDB.ApiVar.iOmega);
        VariableInfo magvar_info = aModel.varInfo().group(MaxwellDB.Res.MagneticGroup.name());
        // Only the announced copies go to A, tA and B; the norms keep the plain info.
        VariableInfo magvar_info_announced = magvar_info.copy().
                                                         announce(true);

        VariableInfo elevar_info = aModel.varInfo().group(MaxwellDB.Res.ElectricGroup.name());
        VariableInfo elevar_info_announced = elevar_info.copy().
                                                         announce(true);


        VariableInfo sourceinfo = aModel.varInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
        // The current variables use a copy with add set, while normJ keeps the base info.
        VariableInfo sourceinfo_added = sourceinfo.copy().add(true);

        // Magnetic body forces
        VariableInfo forcevar_info =
            aModel.varInfo().group(MaxwellDB.Res.MechanicalGroup.name());


        // This block runs only when the setup has the aI property and its model-level value marks
        // Ab as active.
        if (aSetup.hasProp(PhysicsDB.Res.aI.name())) {
            if (aSetup.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(MaxwellDB.Var.Ab.name())) {
                Expr Ab = aModel.getVar(MaxwellDB.Var.Ab);
                NameScheme relativeNaming =
                    new NameSchemeBuilder(aModel).scope(aModel.nameScope()).prefix(aSetup.getModelApplMode().identifier() +
                                                                  ".t" +
                                                                  MaxwellDB.Res.RelativeFieldPrefix.descr());
                Expr relativeTA =
                    new DerivedQuantityVar((QuantityVar) A, relativeNaming);

                Expr eA = aModel.getVar(VariableDB.ApiVar.outOfPlaneUnit);
                // redB is the curl of A taken before Ab is added.
                Expr reducedB =
                        aModel.defineVar(MaxwellDB.Var.redB, A.curl(aModel.sdim()), aThisFeature.selection(), magvar_info);
                aModel.defineVar(MaxwellDB.Var.normredB, reducedB.norm(), aThisFeature.selection(),magvar_info);
                
                // A is redefined as A + Ab
                A =
                aModel.defineVar(MaxwellDB.Var.A, A.plus(Ab), aThisFeature.selection(),magvar_info_announced);

                // tAb is Ab minus its component along eA; for example, Ab = (1,2,3) with eA =
                // (0,0,1) gives (1,2,0).
                Expr tAb =
                aModel.defineVar(MaxwellDB.Var.tAb, Ab.minus(eA.times(eA.dot(Ab))),
                                                tangentialSelection,magvar_info);
                // tA is rebuilt from the relative-named derived quantity plus tAb, replacing the
                // plain t-prefixed one.
                tA =
                aModel.defineVar(MaxwellDB.Var.tA, relativeTA.plus(tAb), tangentialSelection,
                                                magvar_info_announced);
            }
        }
        
        // B is the curl of the current A, which includes Ab when the block above ran; its name is
        // tB on tangential features.
        Expr B =
                aModel.defineVar(tangential ? MaxwellDB.Var.tB : MaxwellDB.Var.B, A.curl(aModel.sdim()), aThisFeature.selection(),
                                    magvar_info_announced);

        Expr E, tE;
        Expr bRate, normB;

        // Frequency and eigenfrequency analyses use E = -iωA; all other analyses use E = -dA/dt.
        if (aModel.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
            E =
            aModel.defineVar(MaxwellDB.Var.E, iOmega.times(A).neg(), aThisFeature.selection(),
                                   elevar_info_announced);
            tE =
            aModel.defineVar(MaxwellDB.Var.tE, iOmega.times(tA).neg(), tangentialSelection,
                              elevar_info_announced);
            bRate = iOmega.times(B);
            normB = B.norm();
            
        } else {
            E =
                    aModel.defineVar(MaxwellDB.Var.E, A.dt(aModel.sdim()).neg(), aThisFeature.selection(),
                                           elevar_info_announced);
            tE =
                    aModel.defineVar(MaxwellDB.Var.tE, tA.dt(aModel.sdim()).neg(), tangentialSelection,
                                      elevar_info_announced);
            bRate = B.dt(aModel.sdim());
            // Outside frequency and eigenfrequency analyses the norm is taken as sqrt(conj(B)·B)
            // instead of B.norm().
            normB = B.conjDot(B).apply("sqrt");
        }
        aModel.defineVar(tangential ? MaxwellDB.Var.normtB : MaxwellDB.Var.normB, normB, aThisFeature.selection(),magvar_info);      

        // dBdt (dtBdt on lower-dimensional entities) is always defined, but it is visible only in transient analyses and hidden
        // otherwise.
        if (aModel.isAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) {
            // Only this branch attaches the magnetic group info; the other branch passes only the
            // hidden assignment.
            aModel.defineVar(tangential ? MaxwellDB.Var.dtBdt : MaxwellDB.Var.dBdt, bRate, aThisFeature.selection(),magvar_info);
        } else {
            aModel.defineVar(tangential ? MaxwellDB.Var.dtBdt : MaxwellDB.Var.dBdt, bRate, aThisFeature.selection(),
                                      new Appl2Model.VarAssign[] {Appl2Model.VarAssign.hidden});            
        }

        aModel.defineVar(MaxwellDB.Var.normE, E.norm(), aThisFeature.selection(),elevar_info);
        aModel.defineVar(MaxwellDB.Var.normtE, tE.norm(), tangentialSelection,elevar_info);

        // This three-component zero vector is the default current.
        Expr J0 = new Expr(aModel.sdim(), null, new String [] {"0","0","0"});
        Expr J = null;

        // With surface current, J (or Js) is the zero vector itself. Otherwise it equals Je, a
        // zero-valued variable marked as a right-hand side.
        if (useSurfaceCurrent) {
            J = aModel.defineVar(tangential ? MaxwellDB.Var.Js : MaxwellDB.Var.J, J0, aThisFeature.selection(), sourceinfo_added);
        } else {
            Expr Je = null;
            J0 = new Expr(aModel.sdim(), null, new String [] {"0","0","0"});
            Je = aModel.defineVar(MaxwellDB.Var.Je, J0, aThisFeature.selection(),sourceinfo_added.copy().rightHandSide(true));
            J = aModel.defineVar(tangential ? MaxwellDB.Var.Js : MaxwellDB.Var.J, Je, aThisFeature.selection(),sourceinfo_added);
        }
        // normJ uses the base source info, without the add flag.
        aModel.defineVar(MaxwellDB.Var.normJ, J.norm(), aThisFeature.selection(),sourceinfo);

        // register the 'ds' property as a variable
        if (tangential) {
            // Only tangential features expose ds as a variable; defineEquations multiplies their
            // weak term by it.
            aModel.declarePropertyVar(MaxwellDB.Var.ds.name(), aThisFeature, aModel.varInfo().group(MaxwellDB.Res.MaterialPropsGroup.name()));
        } 

        // Only plain frequency analyses get the phasor forces; eigenfrequency and all other
        // analyses take the J×B branch.
        if (aModel.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})) {
            // Lorentz force, its time average and its imaginary part
            aModel.defineVar(MaxwellDB.Var.FLtz, J.apply("real").cross(B.apply("real")),
                    aThisFeature.selection(),
                    forcevar_info);

            // The time average is 0.5·real(J×conj(B)); FLtzre holds 0.5·imag of the same product.
            aModel.defineVar(MaxwellDB.Var.FLtzav, J.cross(B.apply("conj")).apply("real").times("0.5"),
                     aThisFeature.selection(),
                     forcevar_info);

            aModel.defineVar(MaxwellDB.Var.FLtzre, J.cross(B.apply("conj")).apply("imag").times("0.5"),
                     aThisFeature.selection(),
                     forcevar_info);

        } else {
            // compute real time force.
            aModel.defineVar(MaxwellDB.Var.FLtz,
                    J.cross(B),
                    aThisFeature.selection(),
                    forcevar_info);
        }
    }

    /** Defines the main Ampere's Law equation(s). */
    public void defineEquations(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
        // This uses the same tangential test as defineVariables, so the J or Js read here is the
        // one that method defined.
        boolean tangential = (setup.getNSDims() > feature.getEdim());
        Expr A = model.
              getQuantity(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
        Expr J = model.getVar(tangential ? MaxwellDB.Var.Js : MaxwellDB.Var.J);
        Expr H = model.getVar(tangential ? MaxwellDB.Var.tH : MaxwellDB.Var.H);

        // Tangential features test H with the gradient of A's test function; domain features use
        // its curl.
        Expr gradA =
            tangential ? A.test().grad(model.sdim()) :
            A.test().curl(model.
                                                                                                        sdim());
        // The weak term is -H·(test operator) + J·test(A).
        Expr weakTerm =
            H.neg().dot(gradA).plus(J.dot(A.test()));
        // When a 'd' property exists, the whole term is scaled by d.
        if (setup.getProp(MaxwellDB.Var.d.name()) != null) {
            weakTerm = weakTerm.times(model.getVar(MaxwellDB.Var.d));
        }
        // Tangential terms are also scaled by ds, the property registered in addSettings.
        if (tangential) {
            Expr ds = model.getVar(MaxwellDB.Var.ds);
            weakTerm = weakTerm.times(ds);
        }
        // The term is integrated at the feature's own entity dimension.
        weakTerm =
                weakTerm.toWeak(model.sdim(), feature.getEdim());
        model.addWeak(weakTerm, feature.selection());
    }


    public void defineNoOp(Appl2Model model, ApplSetup setup, PhysicsFeature feature) {
    }
    
    /** Adds the property 'ds' on the entities of dimension NSDims-1. */
    public void addSettings(ApplSettings settings,  ApplSetup setup) {
        // ds is offered for every SDimType but only on entities of dimension NSDims-1, for example
        // faces in 3D.
        settings.addProperty(setup, MaxwellDB.Var.ds.name(), new DimensionFilter(SDimType.values(), new int[] { (setup.getNSDims()-1) }), false);
    }

    /** Sets the default value of 'ds' to 1. */
    public void setDefaultValues(ApplSettings settings, ApplSetup setup) {	
        settings.setDefault(MaxwellDB.Var.ds.name(), "1");
    }

    public void clearSettings(ApplSettings settings,  ApplSetup setup) {
    }
    
    /** Adds 'ds' to the template variables. */
    public void addTemplate(ApplSettings settings,  ApplSetup setup) {
        settings.addTemplate(MaxwellDB.Var.ds);
    }

    public void removeTemplate(ApplSettings settings, ApplSetup setup) {
    }
}
