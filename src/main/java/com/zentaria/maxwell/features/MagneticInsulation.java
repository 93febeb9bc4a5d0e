/*
 * Builds the magnetic insulation condition on boundaries, one dimension below the largest space
 * dimension. createAssignments returns two assigners: an anonymous one that adds the constraint n
 * x A, and a CurrentDensity(false). The optional A0 is subtracted from A before the constraint is
 * built. buildEquationText shows the formula only for instances made from a resource, since the
 * no-argument constructor marks the instance as a maker.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureTemplate;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.VariableAssigner;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.makers.CurrentDensity;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

/**
 * Magnetic insulation, n x A = 0 on boundaries. A subclass whose feature holds A0 constrains
 * n x (A - A0) = 0 instead.
 */
public class MagneticInsulation extends FeatureTemplate implements VariableMaker {

    /**
     * Set to true only by the no-argument constructor. The resource constructor leaves it false,
     * so only those instances get an equation display.
     */
    private boolean maker;

    /** The interface's default insulation, one of its makers: it has no display of its own. */
    public MagneticInsulation() {
        this.maker = true;
    }

    public MagneticInsulation(ResourceDataBase resource, ApplModeContext context) throws FlException {
        super(resource, context);
    }

    protected SettingsProvider[] getSettingsFeatures() {
        return new SettingsProvider[0];
    }

    public DomainType[] getDomainTypes(int dim, ApplModeContext context) {
        return new DomainType[]{DomainType.EXTERIOR, DomainType.INTERIOR};
    }

    public int[] getSpatialDims(ApplContext context, int dim) {
        // Boundaries only; for example, a largest space dimension of 3 gives 2.
        return new int[]{context.getSDimMax() - 1};
    }

    @Override
    public VariableAssigner[] createAssignments(PhysicsFeature feature, ApplEnvironment env) {
        return new VariableAssigner[]{
                new VariableAssigner() {
                    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
                        // Maps the feature selection to the boundary dimension of this
                        // environment, so the constraint lands on entities one below the space
                        // dimension.
                        Selection sel = SelectionUtil.toDimension(feature.selection(), env.getNSDims() - 1);
                        // n is the API variable b, with the frame's space dimension as its length.
                        Expression n = new Expression(env.getSDim(model.frame()), null, VariableDB.ApiVar.b.name(), VariableDB.ApiVar.b.size());
                        Expression A = model.dependentVariable(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
                        // A0 is defined from the feature parameter, without plotting, before
                        // model.variable reads it. The subtraction then changes only the
                        // constrained expression.
                        if (feature.hasParam(MaxwellDB.Var.A0.name())) {
                            model.defineFromParameter(MaxwellDB.Var.A0.name(), feature, model.variableInfo().doPlot(false));
                            A = A.minus(model.variable(MaxwellDB.Var.A0));
                        }
                        // The cross product is constrained to zero on the mapped boundary
                        // selection.
                        model.addConstraint(n.cross(A), sel, model.variableInfo());
                    }
                },
                new CurrentDensity(false)
        };
    }

    @Override
    public EquationDisplay buildEquationText(StudyFeature study, PhysicsFeature feature, ApplEnvironment env) {
        // Maker instances return no display, which leaves the equation text to the feature that
        // lists them.
        if (maker) {
            return null;
        }
        EquationDisplay equations = new EquationDisplay();
        equations.add(new Formula().vector("n").append("\\times ").vector(VectorFormulas.getMagneticPotential(env)).append(" = 0").build());
        return equations;
    }
}
