package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureApplier;
import com.zentaria.applapi.FrameUtil;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.util.VariableSpec;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Defines the polarization and electric displacement field variables of a feature.
 */
public class ElectricDisplacementApplier implements FeatureApplier {

    public void apply(Appl2Model app, ApplModeContext env, PhysicsFeature feature) {
        // Is the feature of lower dimension than the space?
        boolean boundaryFeature = env.getNSDims() > feature.getEdim();

        // Get the vacuum permittivity
        Expression eps0 = app.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);

        // Get the electric field quantity
        VariableSpec quantity = QuantityUtil.quantitySpec((ParameterContainer) feature,
                (IPhysicalQuantity) PhysicalQuantityID.ELECTRICFIELD, new String[0]);

        // Get the spatial frame
        Frame spatialFrame = FrameUtil.getFrame(feature, FrameType.spatial);

        // The field is taken in the spatial frame and used for D in every frame. The per-frame
        // field is frameField.
        Expression efield = app.quantityExpr(quantity, feature, spatialFrame, true);

        VariableInfo vi = app.varInfo().group(MaxwellDB.Res.ElectricGroup.name());
        VariableInfo materialInfo = app.varInfo().group(MaxwellDB.Res.MaterialPropsGroup.name());

        // Every variable below is defined once per frame, each time with that frame's own field
        // and material expressions.
        for (Frame f : app.frames()) {
            // Get the electric field in the given frame
            Expression frameField = app.quantityExpr(quantity, feature, f, true);

            // Background polarization, set only when a background field is active
            Expression bfield = null;

            // Initialize the polarization value
            Expression P = null;

            // Calculate the polarization vector
            if (feature.isActive(MaxwellDB.Var.P.name())) {
                // A user-given P is used as is. The permittivity, remanent displacement and
                // background terms are skipped, bfield stays null, and so Db and relD are not
                // added for this frame.
                P = app.featureExpr(MaxwellDB.Var.P.name(), feature, f, vi);
            }
            else {
                Expression epsilonr = null;

                // Precedence is epsilonPrim (with delta or epsilonBis), then n with ki, then the
                // material's relative permittivity.
                if (feature.isActive(MaxwellDB.Var.epsilonPrim.matName())) {
                    // Get the real part
                    VariableSpec real = QuantityUtil.varSpec(feature, MaxwellDB.Var.epsilonPrim);
                    Expression temp = app.specExpr(real, feature, f, materialInfo);

                    // Get the imaginary part
                    if (feature.isActive(MaxwellDB.Var.delta.matName())) {
                        // Get the loss tangent
                        VariableSpec delta = QuantityUtil.varSpec(feature, MaxwellDB.Var.delta);
                        Expression loss = app.specExpr(delta, feature, f, materialInfo);

                        // This gives ε'·(1 - i·tan δ). For ε' = 4 and tan δ = 0.01 the result is 4
                        // - 0.04i.
                        temp = temp.times(loss.applyFunction("tan").timesTerm("i").negate().plusTerm("1"));
                    }
                    else {
                        VariableSpec epsilonBis = QuantityUtil.varSpec(feature, MaxwellDB.Var.epsilonBis);
                        Expression imag = app.specExpr(epsilonBis, feature, f, materialInfo);

                        // This gives ε' - i·ε''.
                        temp = temp.minus(imag.timesTerm("i"));
                    }

                    epsilonr = app.addFrameVariable(MaxwellDB.Var.epsilonr, temp, feature.selection(), f, materialInfo);
                }
                else if (feature.isActive(MaxwellDB.Var.n.matName())) {
                    // Get the real part
                    VariableSpec real = QuantityUtil.varSpec(feature, MaxwellDB.Var.n);
                    Expression n = app.specExpr(real, feature, f, materialInfo);

                    // Get the imaginary part
                    VariableSpec imag = QuantityUtil.varSpec(feature, MaxwellDB.Var.ki);
                    Expression ki = app.specExpr(imag, feature, f, materialInfo);

                    n = n.minus(ki.timesTerm("i"));
                    // This gives (n - i·ki)² = n² - ki² - 2i·n·ki. For n = 2, ki = 0.1 the result
                    // is 3.99 - 0.4i.
                    n = n.power("2");

                    epsilonr = app.addFrameVariable(MaxwellDB.Var.epsilonr, n, feature.selection(), f, materialInfo);
                }
                else {
                    VariableSpec relper = QuantityUtil.quantitySpec(feature,
                            PhysicalQuantityID.RELPERMITTIVITY, new String[0]);
                    epsilonr = app.specExpr(relper, feature, f, materialInfo);
                }

                // Create the identity for the given frame
                Expression identity = ExpressionUtil.identity(3, new Frame[] { f });

                Expression temp = epsilonr.minus(identity);
                temp = eps0.times(temp);

                // Create the induced polarization
                Expression D0 = temp.times(frameField);

                // Calculate the background polarization
                if (env.hasProp(PhysicsDB.Res.aI.name()) &&
                        env.getModelApplProp(PhysicsDB.Res.aI.name())
                        .isActive(MaxwellDB.Var.Eb.name())) {
                    // Get the background electric field
                    Expression Eb = new Expression(app.spatialFrame(), null, env.getModelApplProp(PhysicsDB.Res.aI.name())
                            .getStringArray(MaxwellDB.Var.Eb.name()));
                    bfield = epsilonr.minus(identity);
                    bfield = eps0.times(bfield);
                    bfield = bfield.times(Eb);
                }

                Expression Dr = null;

                // The remanent displacement is folded into the polarization, so P, normP and D all
                // include Dr.
                if (feature.isActive(MaxwellDB.Var.Dr.name())) {
                    // Get the remanent electric displacement
                    VariableInfo rhs = app.varInfo().rightHandSide(true);
                    Dr = app.featureExpr(MaxwellDB.Var.Dr.name(), feature, f, rhs);

                    // Add the norm variable
                    app.addFrameVariable(MaxwellDB.Var.normDr, Dr.norm(), feature.selection(), f, vi);

                    D0 = D0.plus(Dr);
                }

                // Features below the space dimension get tP and tD instead of P and D, and no
                // normP.
                if (boundaryFeature) {
                    P = app.addFrameVariable(MaxwellDB.Var.tP, D0, feature.selection(), f, vi);
                }
                else {
                    // Define the polarization
                    P = app.addFrameVariable(MaxwellDB.Var.P, D0, feature.selection(), f, vi);

                    // Add the norm variable
                    app.addFrameVariable(MaxwellDB.Var.normP, P.norm(), feature.selection(), f, vi);
                }

                // Add the averaged relative permittivity
                Expression tempEps = ExpressionUtil.average(env, feature.getSpec(MaxwellDB.Var.epsilonr.name()),
                        epsilonr);
                // This is added for every frame, whichever permittivity path was taken.
                app.addFrameVariable(MaxwellDB.Var.epsrAv, tempEps, feature.selection(), f, materialInfo);
            }

            // Calculate the electric displacement
            Expression temp = eps0.times(efield);
            // P is set on every path by this point. D is eps0·E plus a term built from P through
            // combine, component(0) and exclude, and Db below repeats the same sequence, so the
            // two must be changed together.
            Expression d = temp.combine(P, 0, 0);
            Expression norm = temp.component(0);
            d = d.plus(P.component(0));
            d = d.exclude(norm);
            Expression D = temp.plus(d);

            // Add the variable to the application
            D = app.addFrameVariable(boundaryFeature ? MaxwellDB.Var.tD : MaxwellDB.Var.D, D, feature.selection(), f,
                    vi.copy().add(true));

            // Frames not defined on the spatial frame type get a further D from eps0 times that
            // frame's own field, plus P.
            if (!f.isDefinedOnFrameType(spatialFrame.getFrameType())) {
                temp = eps0.times(frameField);

                app.addFrameVariable(boundaryFeature ? MaxwellDB.Var.tD : MaxwellDB.Var.D, temp.plus(P),
                        feature.selection(), f, vi.copy().add(true));
            }

            // Add the norm of the displacement
            app.addFrameVariable(MaxwellDB.Var.normD, D.norm(), feature.selection(), f, vi);

            // Calculate the 'Db' field
            if (bfield != null && env.hasProp(PhysicsDB.Res.aI.name()) &&
                    env.getModelApplProp(PhysicsDB.Res.aI.name())
                    .isActive(MaxwellDB.Var.Eb.name())) {
                // Get the background electric field
                Expression Eb = new Expression(app.spatialFrame(), null, env.getModelApplProp(PhysicsDB.Res.aI.name())
                        .getStringArray(MaxwellDB.Var.Eb.name()));
                Eb = eps0.times(Eb);
                // Db combines eps0·Eb with bfield the same way D combines eps0·E with P.
                Expression Db = Eb.combine(bfield, 0, 0);
                Db = Db.plus(bfield.component(0));
                Db = Db.exclude(Eb.component(0));
                Db = Eb.plus(Db);

                // Add to application
                app.addFrameVariable(MaxwellDB.Var.Db, Db, feature.selection(), f, vi);

                // Add to application
                D = D.minus(Db);
                // relD is D minus Db, and is only added when Db is.
                app.addFrameVariable(MaxwellDB.Var.relD, D, feature.selection(), f, vi);
            }
        }
    }

}
