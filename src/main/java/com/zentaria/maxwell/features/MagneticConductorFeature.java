/*
 * Perfect magnetic conductor boundary that adds no weak terms and constrains the given quantity
 * only on interior boundaries. The class is its own equation contribution, with no constraint
 * contributions and no dependencies. addConstraints filters the selection down to interior
 * entities and constrains the quantity there, using the quantity variable's shape function with
 * slit handling turned on. If no selected entity is interior, nothing is added. The display shows
 * the H vector equal to the zero vector.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplDependency;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ConstraintContribution;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class MagneticConductorFeature extends ApplFeatureBase implements EquationContribution {
    /**
     * Set once in the constructor; addConstraints uses it both to find the variable and as the
     * constraint's id and description.
     */
    IPhysicalQuantity quantity;

    public MagneticConductorFeature(ApplContext context, IPhysicalQuantity quantity) throws FlException {
        super(MaxwellDB.Res.PerfectMagneticConductor.name(), MaxwellDB.Res.PerfectMagneticConductor.descr(),
                MaxwellDB.Res.PerfectMagneticConductor.shortName(), context);
        this.quantity = quantity;
    }

    public EquationContribution[] getContributions(PhysicsFeature feature, ApplContext context) {
        return new EquationContribution[]{this};
    }

    public ConstraintContribution[] getConstraints(PhysicsFeature feature, ApplContext context) {
        // Empty because the constraint is added through this object's own addConstraints as an
        // equation contribution.
        return new ConstraintContribution[0];
    }

    public int[] getDimensions(ApplContext context, int i) {
        // One below the maximum space dimension: faces in 3D and edges in 2D.
        return new int[]{context.getSDimMax() - 1};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    protected ApplDependency[] getDependencies() {
        return new ApplDependency[0];
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    /**
     * Contributes no weak terms; the condition is expressed only through addConstraints.
     */
    public void addWeakTerms(Appl2Model m, ApplContext context, PhysicsFeature feature) {
    }

    public void addConstraints(Appl2Model m, ApplContext context, PhysicsFeature feature) {
        // Keeps only the selected entities that the mode classifies as interior; any other
        // selected entity gets no constraint.
        Selection interior = SelectionUtil.filter(feature.selection(), context.getModelApplMode(), new String[]{"interior"});
        // With no interior entities, the quantity is left unconstrained and no constraint is
        // created.
        if (!interior.isEmpty()) {
            QuantityVariable variable = m.quantity(quantity, new String[0]);
            // The constraint is built on the shape function named by the quantity variable,
            // identified by the quantity, and described with the quantity's description.
            m.addConstraint(variable, interior, VariableInfo.shape(m.shapeFunction(variable.shapeName()), feature) .id(quantity).useSlit(true).description(quantity.descr()));
        }
    }

    public EquationDisplay getDisplayEquation(StudyFeature study, PhysicsFeature physics, ApplContext context) {
        EquationDisplay equations = new EquationDisplay();
        equations.add(new EquationText().vector(MaxwellDB.Var.H.symbol()).append("\\=\\mathbf{0}"));
        return equations;
    }
}
