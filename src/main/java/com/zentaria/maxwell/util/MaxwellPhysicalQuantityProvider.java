/*
 * Supplies electromagnetic quantity descriptors and built-in material models to the physics
 * framework through the IPhysicalQuantityProvider contract. create builds a list in which each
 * PhysicalQuantityID is paired with a variable name and a scalar, 3-vector or 3x3 matrix spec,
 * mostly taken from MaxwellDB.Var. addMaterialModels appends seven electromagnetic material models
 * to a list the caller supplies. getMMPropertyFor3XProperty maps property names onto the model and
 * property pairs that those models and the default material model expose. The class has no fields,
 * and the constant, variable-data and multiphysics hooks return only empty or null results.
 */
package com.zentaria.maxwell.util;

import com.zentaria.applapi.util.PhysicalQuantityUtil;
import com.zentaria.model.applapi.IMultiphysicsItem;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.Information;
import com.zentaria.model.internal.MaterialModel;
import com.zentaria.model.internal.MaterialModelList;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ModelEntityFlags;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider;
import com.zentaria.model.internal.physics.MaterialDB;
import com.zentaria.model.internal.physics.PhysicalConstant;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.util.methods.FlLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxwellPhysicalQuantityProvider implements IPhysicalQuantityProvider
{
    /**
     * Builds the list in a fixed order, one entry per quantity. Entries go in either through
     * PhysicalQuantityUtil.addQuantity, which takes a MaxwellDB.Var entry whole, or as an explicit
     * PhysicalQuantity whose spec sets the shape here. The trailing flag is true only for
     * ELECTRICCONDUCTIVITY, RELPERMITTIVITY, RELPERMEABILITY and RESISTIVITY.
     */
    public List<PhysicalQuantity> create(final IPhysicalQuantityProvider.TYPE type) {
        // BUILDER gets the shared immutable empty list, so callers must not add to it. Every other
        // type, ALL and BUILT_IN included, gets a new mutable list with the full set.
        if (type == IPhysicalQuantityProvider.TYPE.BUILDER) {
            return Collections.emptyList();
        }
        final List<PhysicalQuantity> list = new ArrayList<>();
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.CAPACITANCE, MaxwellDB.Var.C, false);
        // CHARGE uses a literal name and description rather than a MaxwellDB entry, as
        // MAGNETICFLUX, PERMITTIVITY, PERMEABILITY, RESISTIVITY and TORQUE do further down.
        list.add(new PhysicalQuantity(PhysicalQuantityID.CHARGE, "Q", new ScalarSpec("Charge", "Q"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.LINECHARGE, MaxwellDB.Var.Ql.name(), new ScalarSpec(MaxwellDB.Var.Ql.descr(), MaxwellDB.Var.Ql.symbol()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.CONDUCTANCE, MaxwellDB.Var.G.name(), new ScalarSpec(MaxwellDB.Var.G.descr(), MaxwellDB.Var.G.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.CURRENTDENSITY, MaxwellDB.Var.J, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.NORMALIONCURRENTDENSITY, MaxwellDB.Var.nF, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, MaxwellDB.Var.nFe, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.CURRENTSOURCE, MaxwellDB.Var.Qj, false);
        // Declared as a 3-component VectorSpec, the same shape given to B and A below.
        list.add(new PhysicalQuantity(PhysicalQuantityID.DISPLACEMENTFIELD, MaxwellDB.Var.D.name(), new VectorSpec(3, MaxwellDB.Var.D.descr(), MaxwellDB.Var.D.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ENERGYDENSITY, MaxwellDB.Var.W, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ELECTRICCONDUCTIVITY, MaxwellDB.Var.sigma, true);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ELECTRICFIELD, MaxwellDB.Var.E, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ELECTRICPOTENTIAL, MaxwellDB.Var.V, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.INDUCTANCE, MaxwellDB.Var.L, false);
        // Uses Qjl.name() both as the variable name and as the spec symbol, with a literal
        // description; POINTCURRENTSOURCE does the same with I0.
        list.add(new PhysicalQuantity(PhysicalQuantityID.LINECURRENTSOURCE, MaxwellDB.Var.Qjl.name(), new ScalarSpec("Line_current_source", MaxwellDB.Var.Qjl.name()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.MAGNETICFIELD, MaxwellDB.Var.H, false);
        // The doubled backslash in the Java literal stores a single backslash, giving a TeX-style
        // symbol; epsilon, mu and tau follow the same pattern.
        list.add(new PhysicalQuantity(PhysicalQuantityID.MAGNETICFLUX, "Lambda", new ScalarSpec("Magnetic_flux", "\\Lambda"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.MAGNETICFLUXDENSITY, MaxwellDB.Var.B.name(), new VectorSpec(3, MaxwellDB.Var.B.descr(), MaxwellDB.Var.B.symbol()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, MaxwellDB.Var.A.name(), new VectorSpec(3, MaxwellDB.Var.A.descr(), MaxwellDB.Var.A.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.MAGNETICSCALARPOTENTIAL, MaxwellDB.Var.Vm, false);
        list.add(new PhysicalQuantity(PhysicalQuantityID.PERMITTIVITY, "epsilon", new ScalarSpec("Permittivity", "\\epsilon"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.PERMEABILITY, "mu", new ScalarSpec("Permeability", "\\mu"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.POINTCURRENTSOURCE, MaxwellDB.Var.I0.name(), new ScalarSpec("Point_current_source", MaxwellDB.Var.I0.name()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.POWERFLOW, MaxwellDB.Var.pFlow.name(), new ScalarSpec(MaxwellDB.Var.pFlow.descr(), MaxwellDB.Var.pFlow.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.RELPERMITTIVITY, MaxwellDB.Var.epsilonr, true);
        // Relative permeability is a full 3x3 MatrixSpec, and it is the only spec here that calls
        // setShowFull(true). That call returns the spec, so it can be passed inline. RESISTANCE
        // and RESISTIVITY are also 3x3 but leave that setting alone.
        list.add(new PhysicalQuantity(PhysicalQuantityID.RELPERMEABILITY, MaxwellDB.Var.mur.name(), new MatrixSpec(3, 3, MaxwellDB.Var.mur.descr(), MaxwellDB.Var.mur.symbol()).setShowFull(true), true));
        list.add(new PhysicalQuantity(PhysicalQuantityID.RESISTANCE, MaxwellDB.Var.R.name(), new MatrixSpec(3, 3, MaxwellDB.Var.R.descr(), MaxwellDB.Var.R.symbol()), false));
        // The name "res" matches the "res" key that getMMPropertyFor3XProperty maps to
        // RESISTIVITY.
        list.add(new PhysicalQuantity(PhysicalQuantityID.RESISTIVITY, "res", new MatrixSpec(3, 3, "Resistivity", "res"), true));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SPACECHARGEDENSITY, MaxwellDB.Var.rhoq, false);
        list.add(new PhysicalQuantity(PhysicalQuantityID.SURFACECONDUCTIVITY, MaxwellDB.Var.sigmas.name(), new ScalarSpec(MaxwellDB.Var.sigmas.descr(), MaxwellDB.Var.sigmas.symbol()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.SURFACECAPACITANCE, MaxwellDB.Var.Csr.name(), new ScalarSpec(MaxwellDB.Var.Csr.descr(), MaxwellDB.Var.Csr.symbol()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.SURFACERESISTANCE, MaxwellDB.Var.rhos.name(), new ScalarSpec(MaxwellDB.Var.rhos.descr(), MaxwellDB.Var.rhos.symbol()), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.SURFACECHARGEDENSITY, MaxwellDB.Var.rhoqs.name(), new ScalarSpec(MaxwellDB.Var.rhoqs.descr(), MaxwellDB.Var.rhoqs.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SURFACECURRENTDENSITY, MaxwellDB.Var.Js, false);
        list.add(new PhysicalQuantity(PhysicalQuantityID.TORQUE, "tau", new ScalarSpec("Torque", "\\tau"), false));
        return list;
    }
    
    /**
     * This provider defines no constants and returns the shared immutable empty list.
     */
    public List<PhysicalConstant> createConstants() {
        return Collections.emptyList();
    }
    
    /**
     * Returns null, so callers must not expect variable data from this provider.
     */
    public IVariableData getVariableData(final Model model) {
        return null;
    }
    
    /**
     * Every model below goes through the same sequence: create it with a name and a localized
     * description, set its short identifier, add the NORENAME flag, declare its outputs with their
     * specs, seed values, optionally declare an input, and tag it with the
     * "Electromagnetic_models" category. The models are appended to the caller's list in this
     * order.
     */
    public void addMaterialModels(final MaterialModelList list, final IPhysicalQuantityProvider.TYPE type) {
        // The constants sit on the left of equals, so a null type fails both checks and returns
        // without adding anything. Any type other than ALL or BUILT_IN, BUILDER for one, also adds
        // nothing.
        if (!IPhysicalQuantityProvider.TYPE.ALL.equals(type) && !IPhysicalQuantityProvider.TYPE.BUILT_IN.equals(type)) {
            return;
        }
        // This model exposes rho0, alpha and Tref, which getMMPropertyFor3XProperty reaches
        // through "res0", "alphares" and "T0".
        MaterialModel materialModel = list.create(MaxwellDB.Res.linzRes.name(), FlLocale.getString(MaxwellDB.Res.linzRes.descr()));
        materialModel.identifier(MaxwellDB.Res.linzRes.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.rho0.name(), MaxwellDB.Var.rho0.spec());
        materialModel.setOutput(MaxwellDB.Var.alpha.name(), MaxwellDB.Var.alpha.spec());
        materialModel.setOutput(MaxwellDB.Var.Tref.name(), MaxwellDB.Var.Tref.spec());
        // set returns the model, which lets the three calls chain. All three values are seeded
        // blank, unlike the later models that seed numeric defaults.
        materialModel.set(MaxwellDB.Var.rho0.name(), "").set(MaxwellDB.Var.alpha.name(), "").set(MaxwellDB.Var.Tref.name(), "");
        // Declares temperature as this model's only input.
        materialModel.addInput(PhysicalQuantityID.TEMPERATURE.fieldName());
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        // Exposes delta and epsilonPrim, both seeded blank, and declares no input.
        materialModel = list.create(MaxwellDB.Res.LossTangent.name(), FlLocale.getString(MaxwellDB.Res.LossTangent.descr()));
        materialModel.identifier(MaxwellDB.Res.LossTangent.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.delta.name(), MaxwellDB.Var.delta.spec());
        materialModel.setOutput(MaxwellDB.Var.epsilonPrim.name(), MaxwellDB.Var.epsilonPrim.spec());
        materialModel.set(MaxwellDB.Var.delta.name(), "").set(MaxwellDB.Var.epsilonPrim.name(), "");
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        // Adds eta_epsilon from EQMDB beside the two MaxwellDB outputs and seeds it with "0",
        // while epsilonBis and epsilonPrim stay blank.
        materialModel = list.create(MaxwellDB.Res.DielectricLoss.name(), FlLocale.getString(MaxwellDB.Res.DielectricLoss.descr()));
        materialModel.identifier(MaxwellDB.Res.DielectricLoss.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.epsilonBis.name(), MaxwellDB.Var.epsilonBis.spec());
        materialModel.setOutput(MaxwellDB.Var.epsilonPrim.name(), MaxwellDB.Var.epsilonPrim.spec());
        materialModel.setOutput(EQMDB.Var.eta_epsilon.name(), EQMDB.Var.eta_epsilon.spec());
        materialModel.set(MaxwellDB.Var.epsilonBis.name(), "").set(MaxwellDB.Var.epsilonPrim.name(), "").set(EQMDB.Var.eta_epsilon.name(), "0");
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        materialModel = list.create(MaxwellDB.Res.RefractiveIndex.name(), FlLocale.getString(MaxwellDB.Res.RefractiveIndex.descr()));
        materialModel.identifier(MaxwellDB.Res.RefractiveIndex.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.n.name(), MaxwellDB.Var.n.spec());
        materialModel.setOutput(MaxwellDB.Var.ki.name(), MaxwellDB.Var.ki.spec());
        // n stays blank and ki defaults to "0".
        materialModel.set(MaxwellDB.Var.n.name(), "").set(MaxwellDB.Var.ki.name(), "0");
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        materialModel = list.create(MaxwellDB.Res.MagneticLosses.name(), FlLocale.getString(MaxwellDB.Res.MagneticLosses.descr()));
        materialModel.identifier(MaxwellDB.Res.MagneticLosses.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.murPrim.name(), MaxwellDB.Var.murPrim.spec());
        materialModel.setOutput(MaxwellDB.Var.murBis.name(), MaxwellDB.Var.murBis.spec());
        // Both outputs get numeric defaults: murPrim "1" and murBis "0".
        materialModel.set(MaxwellDB.Var.murPrim.name(), "1").set(MaxwellDB.Var.murBis.name(), "0");
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        // normH is declared as the output, while normB, which is not among this model's outputs,
        // is seeded with the Euclidean magnitude of the three flux density components. For
        // example, B = (3, 4, 0) evaluates to sqrt(9+16+0) = 5. The input is registered by the
        // ID's toString() rather than fieldName().
        materialModel = list.create(MaxwellDB.Res.HBCurve.name(), FlLocale.getString(MaxwellDB.Res.HBCurve.descr()));
        materialModel.identifier(MaxwellDB.Res.HBCurve.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.normH.name(), MaxwellDB.Var.normH.spec());
        materialModel.set(MaxwellDB.Var.normB.name(), "sqrt(B1^2+B2^2+B3^2)");
        materialModel.addInput(PhysicalQuantityID.MAGNETICFLUXDENSITY.toString());
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
        // Mirrors the model above with the roles swapped: normB is the output, normH is seeded
        // with the magnitude of H1 to H3, and the input is MAGNETICFIELD.
        materialModel = list.create(MaxwellDB.Res.BHCurve.name(), FlLocale.getString(MaxwellDB.Res.BHCurve.descr()));
        materialModel.identifier(MaxwellDB.Res.BHCurve.shortName());
        materialModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        materialModel.setOutput(MaxwellDB.Var.normB.name(), MaxwellDB.Var.normB.spec());
        materialModel.set(MaxwellDB.Var.normH.name(), "sqrt(H1^2+H2^2+H3^2)");
        materialModel.addInput(PhysicalQuantityID.MAGNETICFIELD.toString());
        ((Information)materialModel.info().create("category")).body("Electromagnetic_models");
    }
    
    /**
     * Returns null for every entity, so this provider creates no multiphysics items.
     */
    public IMultiphysicsItem createMultiphysicsInstance(final ModelEntity modelEntity) {
        return null;
    }
    
    // Maps a legacy material property name to its material model and property name.
    public String[][] getMMPropertyFor3XProperty(final String s) {
        // Each match returns a one-row array of {model name, property name}, and the scalar, 2D
        // tensor and 3D tensor variants all collapse to the same pair. For example, "murtensor3D"
        // yields the default material model with RELPERMEABILITY's field name. A null s throws
        // NullPointerException at this first equals call.
        if (s.equals("mur") || s.equals("murtensor2D") || s.equals("murtensor3D")) {
            return new String[][] { { MaterialDB.MatRes.def.name(), PhysicalQuantityID.RELPERMEABILITY.fieldName() } };
        }
        if (s.equals("epsilonr") || s.equals("epsilonrtensor2D") || s.equals("epsilonrtensor3D")) {
            return new String[][] { { MaterialDB.MatRes.def.name(), PhysicalQuantityID.RELPERMITTIVITY.fieldName() } };
        }
        if (s.equals("sigma") || s.equals("sigmatensor2D") || s.equals("sigmatensor3D")) {
            return new String[][] { { MaterialDB.MatRes.def.name(), PhysicalQuantityID.ELECTRICCONDUCTIVITY.fieldName() } };
        }
        // Only the bare name is matched here, with no tensor variants.
        if (s.equals("res")) {
            return new String[][] { { MaterialDB.MatRes.def.name(), PhysicalQuantityID.RESISTIVITY.fieldName() } };
        }
        if (s.equals("n") || s.equals("ntensor2D") || s.equals("ntensor3D")) {
            return new String[][] { { MaxwellDB.Res.RefractiveIndex.name(), MaxwellDB.Var.n.name() } };
        }
        // "alphares", "res0" and "T0" resolve to the linzRes model that addMaterialModels builds,
        // pointing at alpha, rho0 and Tref.
        if (s.equals("alphares")) {
            return new String[][] { { MaxwellDB.Res.linzRes.name(), MaxwellDB.Var.alpha.name() } };
        }
        if (s.equals("res0")) {
            return new String[][] { { MaxwellDB.Res.linzRes.name(), MaxwellDB.Var.rho0.name() } };
        }
        if (s.equals("T0")) {
            return new String[][] { { MaxwellDB.Res.linzRes.name(), MaxwellDB.Var.Tref.name() } };
        }
        // "normfH" resolves to the HBCurve output normH, and "normfB" below resolves to the
        // BHCurve output normB.
        if (s.equals("normfH")) {
            return new String[][] { { MaxwellDB.Res.HBCurve.name(), MaxwellDB.Var.normH.name() } };
        }
        if (s.equals("normfB")) {
            return new String[][] { { MaxwellDB.Res.BHCurve.name(), MaxwellDB.Var.normB.name() } };
        }
        // The property slot is null here, so callers get a model name but must handle a missing
        // property name.
        if (s.equals("Br")) {
            return new String[][] { { MaterialDB.MatRes.def.name(), null } };
        }
        // Names not matched above return null rather than an empty array.
        return null;
    }
}
