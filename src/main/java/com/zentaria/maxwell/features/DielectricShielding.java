/*
 * Defines a boundary feature that builds on the boundary charge conservation and adds vacuum
 * traction variables and its own equation text. It acts on boundaries one dimension below the
 * highest space dimension and uses the material frame. After the base makers, it registers itself
 * as both shape maker and variable maker. Its variables are the base definitions followed by the
 * vacuum traction variables.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationDescription;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.ShapeMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FrameSetting;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

/**
 * Dielectric shielding boundary feature, built on the boundary charge conservation.
 */
public class DielectricShielding extends ChargeConservationBase {

    public LicenseType[] licenseRequirements() {
        return new LicenseType[] { 
                LicenseType.ELECTROMAGNETICS,
                LicenseType.MECHANICS,
                LicenseType.THIN_LAYERS
        }; 
    }
    
    public SDimType[] getSupportedSpaceDims() {
        return new SDimType[] { SDimType.THREED, SDimType.AXI2D, SDimType.TWOD };
    }

    /**
     * Boundary level is one below the highest space dimension, so a maximum of 3 gives 2 and a
     * maximum of 2 gives 1.
     */
    public int[] getSpatialDims(ApplEnvironment env, int selectedDim) {
        return new int[] { env.getSDimMax() - 1 };
    }

    public ShapeMaker[] getShapeMakers(PhysicsFeature feature, 
            ApplEnvironment env) throws FlException {
        return new ShapeMaker[] { this };
    }
    
    public DielectricShielding(ApplEnvironment env) throws FlException {
        super(MaxwellDB.Res.DielectricShielding.name(), 
                MaxwellDB.Res.DielectricShielding.descr(),
                MaxwellDB.Res.DielectricShielding.shortName(), 
                env);
    }

    public FrameSetting[] getFrameSettings(PhysicsFeature feature) {
        return new FrameSetting[] { 
                ApplUtil.frameSetting(feature, FrameType.material) 
        };
    }

    public VariableMaker[] createMakers(PhysicsFeature feature, ApplEnvironment env) 
            throws FlException {
        // Copies the base makers into a growable list so this feature can append itself; the base
        // makers keep their order and come first.
        Vector<VariableMaker> makers = new Vector<VariableMaker> (Arrays.asList(super.createMakers(feature, env)));
        makers.add(this); 
        return makers.toArray(new VariableMaker[makers.size()]);
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature){  
        super.defineVariables(model, env, feature);
        // The vacuum traction variables are added only after the base definitions, so they sit on
        // top of the variables the base has already made.
        BoundaryTractionVariables.addVacuumTraction(model, env, feature, false);
    }
    

    public EquationDescription createDescription(StudyFeature study, PhysicsFeature feature, ApplEnvironment env) {
        String potential = (ApplUtil.quantityName(env, PhysicalQuantityID.ELECTRICPOTENTIAL));

        EquationDescription text = new EquationDescription();
        LatexBuilder lhs = new LatexBuilder();
        LatexBuilder rhs = new LatexBuilder();
        LatexBuilder part = new LatexBuilder(); 

        // The thickness symbol leads the flux term only when the model has two space dimensions,
        // giving d(ε0 εr ds ∇t V) in 2D and (ε0 εr ds ∇t V) otherwise.
        if (env.getNSDims() == 2) 
            part.append(MaxwellDB.Var.d.symbol());
        part.append("(\\epsilon_0")
            .append(MaxwellDB.Var.epsilonrbnd.symbol())
            .append(MaxwellDB.Var.ds.symbol())
            .append(" \\nabla_t ").append(potential).append(")");

        // Builds n·D = ∇t·(part): the normal flux on the left equals the tangential divergence of
        // the surface flux term on the right, which complete() closes before it is appended.
        lhs.dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.D.symbol()).append(" = ");
        rhs.dot("\\nabla_t", part.toString()).complete();
        text.add(lhs.append(rhs.toString()));
        return text;
    }
}
