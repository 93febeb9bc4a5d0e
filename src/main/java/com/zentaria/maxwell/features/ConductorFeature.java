/*
 * Sets up a perfect-conductor boundary feature that pins a field quantity on its selection. The
 * constructor picks a fixed-value variable from the quantity, and both the equation contribution
 * and the constraint contributions build a ConstraintSetup around that one variable.
 * getConstraints always adds a CurrentDensity contribution after the setup. When the aI property
 * is present and its Eb variable is active, the setup also assigns the negated Eb to the quantity.
 * getDisplayEquation renders the chosen vector set to zero.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplDependency;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ConstraintContribution;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.stdfeatures.StandardDependency;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.makers.ConstraintSetup;
import com.zentaria.maxwell.makers.CurrentDensity;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayMethods;

import java.util.Vector;

public class ConductorFeature extends ApplFeatureBase {

    /**
     * Chosen once in the constructor and shared by getContributions and getConstraints, so both
     * paths constrain the same variable.
     */
    VariableDataBase variable;
    IPhysicalQuantity quantity;

    public ConductorFeature(ApplContext context, IPhysicalQuantity quantity) throws FlException {
        this(MaxwellDB.Res.PerfectElectricConductor, context, quantity);
    }

    /**
     * Lets a subclass pass its own resource while keeping the same rule for choosing the variable
     * and the same stored quantity.
     */
    protected ConductorFeature(ResourceDataBase resource, ApplContext context, IPhysicalQuantity quantity) throws FlException {
        super(resource, context);
        // Only the electric field maps to E0; any other quantity, the magnetic vector potential
        // included, falls through to A0.
        if (quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD))
            variable = MaxwellDB.Var.E0;
        else
            variable = MaxwellDB.Var.A0;
        this.quantity = quantity;
    }

    public EquationContribution[] getContributions(PhysicsFeature feature, ApplContext context) {
        return new EquationContribution[]{new ConstraintSetup(variable)};
    }

    public ConstraintContribution[] getConstraints(PhysicsFeature feature, ApplContext context) {
        Vector v = new Vector();
        // The getProp result is tested for null before getModelApplProp is called, so the Eb
        // activity check only runs when aI exists in the context.
        if (context.getProp(PhysicsDB.Res.aI
                .name()) != null && context.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(MaxwellDB.Var.Eb.name())) {
            // The anonymous subclass keeps every variable the base setup adds and then assigns the
            // quantity the value of minus Eb on the feature's selection, flagged as both
            // constrained and fixed.
            v.add(new ConstraintSetup(variable) {
                @Override
                public void addVariables(Appl2Model m, ApplModeContext context, PhysicsFeature feature) {
                    super.addVariables(m, context, feature);
                    m.assign(quantity, m.variable(MaxwellDB.Var.Eb).negate(), feature.selection(), new Appl2Model.VarAssign[] {
                        Appl2Model.VarAssign.CONSTRAINED, Appl2Model.VarAssign.FIXED});
                }
            });
        } else {
            v.add(new ConstraintSetup(variable));
        }
        // This is added in both branches and always comes after the setup, so the returned array
        // always has two entries.
        v.add(new CurrentDensity(false));
        // The Vector is raw, so the typed array argument is what makes toArray return
        // ConstraintContribution elements for the cast.
        return (ConstraintContribution[]) v.toArray(new ConstraintContribution[0]);
    }

    public int[] getDimensions(ApplContext context, int i) {
        // The bound follows the maximum space dimension, so the upper end of the allowed
        // dimensions moves with the geometry.
        return ArrayMethods.range(1, 1, context.getSDimMax() - 1);
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    protected ApplDependency[] getDependencies() {
        return new ApplDependency[]{new StandardDependency()};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public EquationDisplay getDisplayEquation(StudyFeature study, PhysicsFeature feature, ApplContext context) {
        EquationDisplay equations = new EquationDisplay();
        String var;
        // For the magnetic vector potential, the display uses the symbol of E instead of the
        // potential's own symbol, so the equation reads as the electric field being zero; every
        // other quantity is shown with its own symbol.
        if (quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
            var = MaxwellDB.Var.E.symbol();
        } else {
            var = VectorFormulas.getQuantitySymbol(context, quantity, true);
        }
        equations.add(new EquationText().wrap(new EquationText().vector(var).append("\\= 0")));
        return equations;
    }
}
