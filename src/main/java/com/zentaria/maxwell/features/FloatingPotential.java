/*
 * Builds a boundary condition that makes a whole selection share one global potential V0, and
 * records either a total charge Q0 or a current I0, chosen by chargeMode. Every global name
 * carries a suffix built by getScopedTag from the tags of the feature and the features that
 * enclose it, so each instance gets its own variables and operators. defineVariables declares the
 * global V0 with that suffix and maps V0 on the selection to it. addContributions registers an
 * integration operator and a summation operator under the same suffix. The child feature's
 * assignment setup climbs back to this feature's container to rebuild the same suffix, so the
 * child's Q0 or I0 lands on the parent's name.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.DeclarationList;
import com.zentaria.applapi.DeclarationProvider;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.VariableDeclaration;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.declarations.AssignedVariable;
import com.zentaria.applapi.stdfeatures.ChildFeature;
import com.zentaria.applapi.stdfeatures.StandardFeature;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.makers.SuffixedVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class FloatingPotential
        extends AbstractApplFeature
        implements VariableSetup, StandardFeature {
    /**
     * When true, Q0 is used everywhere; when false, I0 is used. Fixed for the life of the feature.
     */
    protected final boolean chargeMode;

    public FloatingPotential(ApplKernel kernel, boolean chargeMode) {
        super(MaxwellDB.Res.FloatingPotential, kernel);
        this.chargeMode = chargeMode;
    }

    /**
     * For subclasses that register under a different resource with the same behavior.
     */
    protected FloatingPotential(ResourceDataBase resource, ApplKernel kernel, boolean chargeMode) {
        super(resource, kernel);
        this.chargeMode = chargeMode;
    }

    /**
     * One below the maximum space dimension, so a 3D model gives 2 and the feature applies to
     * faces.
     */
    public int[] getDimensions(ApplKernel kernel, int modelDim) {
        return new int[]{kernel.getSDimMax() - 1};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public DomainType[] getDomainTypes(int application, ApplKernel kernel) {
        // Covers exterior, interior and pair boundaries.
        return new DomainType[]{DomainType.EXTERIOR_BOUNDARY, DomainType.INTERIOR_BOUNDARY, DomainType.PAIR_BOUNDARY};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ELECTRIC, LicenseType.ELECTRIC_CURRENTS, LicenseType.ELECTROSTATICS};
    }

    /**
     * The single child reuses this feature and requires only ELECTRIC or ELECTRIC_CURRENTS,
     * without ELECTROSTATICS.
     */
    public AbstractApplFeature[] getSubFeatures(ApplKernel kernel) {
        return new AbstractApplFeature[]{new ChildFeature<FloatingPotential>(kernel, this) {

            public LicenseType[] licenseRequirements() {
                return new LicenseType[]{LicenseType.ELECTRIC, LicenseType.ELECTRIC_CURRENTS};
            }
        }};
    }

    /**
     * This method and getListeners each build a new Declarations instance on every call.
     */
    protected DeclarationProvider[] createListeners() {
        return new DeclarationProvider[]{new Declarations()};
    }

    public DeclarationProvider[] getListeners() {
        return new DeclarationProvider[]{new Declarations()};
    }

    /**
     * If the feature tagged "fp1" sits inside a feature tagged "grp1", the current variable is
     * named with the suffix "_grp1_fp1".
     */
    public VariableDeclaration[] getVariableDefs(PhysicsFeature physics, ApplKernel kernel) throws FlException {
        MaxwellDB.Var currentVar = this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
        String suffix = this.getScopedTag(physics);
        return new VariableDeclaration[]{new AssignedVariable(MaxwellDB.Var.V0, new Appl2Model.VarAssign[]{Appl2Model.VarAssign.GLOBAL}), new SuffixedVariable(currentVar, "_" + suffix)};
    }

    public VariableSetup[] getSetups(PhysicsFeature physics, ApplKernel kernel) throws FlException {
        return new VariableSetup[]{this};
    }

    /**
     * This setup runs for the child feature. Its container's container must be the parent
     * PhysicsFeature, otherwise the cast fails, and the suffix is taken from that parent.
     */
    public VariableSetup[] getAssignments(PhysicsFeature physics, ApplKernel kernel) {
        return new VariableSetup[]{new VariableSetup() {

            public void defineVariables(Appl2Model model, ApplKernel kernel, final PhysicsFeature physics) {
                PhysicsFeature container = (PhysicsFeature) physics.getContainer().getContainer();
                String suffix = FloatingPotential.this.getScopedTag(container);
                VariableDataBase currentVar = FloatingPotential.this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
                String currentName = currentVar.name();
                // The child's value is flagged as a right-hand side; the parent's definition in
                // defineVariables is not.
                VariableInfo info = model.newInfo().rightHandSide(true).group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
                // The current or charge is defined only when its parameter is active, and the
                // parameter's string is used as the expression.
                if (physics.isActive(currentVar.name())) {
                    model.defineVariable(currentVar, "_" + suffix, new VariableExpression(physics.getString(currentName)), info);
                }
            }
        }};
    }

    /**
     * declareVariable creates one global unknown, and every point of the selection sets V0 equal
     * to it, so the whole boundary floats at a single potential.
     */
    public void defineVariables(final Appl2Model model, ApplKernel kernel, final PhysicsFeature physics) {
        String suffix = this.getScopedTag(physics);
        VariableDataBase currentVar = this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0;
        VariableExpression potentialVar = model.declareVariable(MaxwellDB.Var.V0, "_" + suffix, model.globalValue());
        model.defineOnSelection(MaxwellDB.Var.V0, potentialVar, physics.selection(), model.newInfo().doPlot(false));
        if (physics.isActive(currentVar.name())) {
            VariableInfo info = model.newInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
            model.defineVariable(currentVar, "_" + suffix, new VariableExpression(physics.getString(currentVar.name())), info);
        }
    }

    /**
     * This feature has no derived setup.
     */
    public void setupDerived(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
    }

    // integration and summation operators over the feature's selection
    public void addContributions(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
        Cpl intOp;
        Cpl sumOp;
        String suffix = "_" + this.getScopedTag(physics);
        int dim = model.getSDim();
        // The operator runs over the full model dimension, and its function name is built as "int"
        // plus the suffix, for example "int_fp1".
        intOp = ApplUtil.getCoupling(kernel, model.createOperator("intop" + suffix, kernel.getSelectedFrameType(), dim, true));
        ApplUtil.applySelection(physics, intOp);
        intOp.set("opname", "int" + suffix);
        // Registers the scoped function name with the short scope prefix so the operator can be
        // called from expressions.
        model.functions().addFunctions(intOp.scopeDot() + "int" + suffix, intOp.shortScopeDot());
        sumOp = ApplUtil.getCoupling(kernel, model.createOperator("sum" + suffix, kernel.getSelectedFrameType(), dim, true));
        sumOp.set("opname", "sum" + suffix);
        // Built like the integral, except that the method is set to summation and the name starts
        // with "sum".
        sumOp.set("method", "summation");
        ApplUtil.applySelection(physics, sumOp);
        model.functions().addFunctions(sumOp.scopeDot() + "sum" + suffix, sumOp.shortScopeDot());
    }

    public EquationDisplay getEquation(StudyFeature study, PhysicsFeature physics, ApplKernel kernel) {
        EquationDisplay integral = new EquationDisplay();
        EquationBuilder eq = new EquationBuilder();
        EquationBuilder lhs = new EquationBuilder();
        EquationBuilder rhs = new EquationBuilder();
        String id = kernel.getApplModeID().getID();
        // The form is chosen by interface ID, not by chargeMode. Any ID containing
        // "JouleHeating" matches. IDs outside both lists leave both sides empty, so only the
        // integral sign and "dS = " are shown.
        if (id.equals("ConductiveMedia") || id.equals("ConductiveMediaShell") || id.equals("ElectricInductionCurrents") || id.contains("JouleHeating")) {
            // The current form shows the integral of -n·J equal to I0.
            lhs.append("-").appendDot(VariableDB.ApiVar.normal.symbol(), MaxwellDB.Var.J.symbol());
            rhs.append(MaxwellDB.Var.I0.symbol());
        } else if (kernel.getApplModeID().getID().equals("Electrostatics") || kernel.getApplModeID().getID().equals("PiezoelectricDevices")) {
            // The electrostatic form shows surface charge density equal to Q0.
            lhs.append(MaxwellDB.Var.rhoqs.symbol());
            rhs.append(MaxwellDB.Var.Q0.symbol());
        }
        // Both sides are wrapped as an integral over the boundary ∂Ω.
        eq.append("\\int_{\\partial \\Omega}").appendBuilder(lhs).append("dS = ").appendBuilder(rhs);
        integral.addEquation(eq.build());
        return integral;
    }

    // prefixes the tag with the tags of all enclosing features up to the physics interface
    protected String getScopedTag(PhysicsFeature physics) {
        // Only PhysicsFeature containers add a tag; other containers in the chain are passed
        // through. The loop stops at the first Physics container.
        String scope = physics.tag();
        PrimitiveModelEntity container = physics.getContainer();
        while (!(container instanceof Physics)) {
            if (container instanceof PhysicsFeature) {
                scope = ((PhysicsFeature) container).tag() + "_" + scope;
            }
            container = container.getContainer();
        }
        return scope;
    }

    /**
     * Of its five methods, only declareVariables adds anything.
     */
    private class Declarations
            implements DeclarationProvider {
        Declarations() {
        }

        public void declareResources(DeclarationList props, ApplKernel kernel) {
        }

        public void declareMaterials(DeclarationList props, ApplKernel kernel) {
        }

        public void declareProperties(DeclarationList props, ApplKernel kernel) {
        }

        /**
         * This declares only the variable that chargeMode selects.
         */
        public void declareVariables(DeclarationList props, ApplKernel kernel) {
            props.addVariable(FloatingPotential.this.chargeMode ? MaxwellDB.Var.Q0 : MaxwellDB.Var.I0);
        }

        public void declareOutputs(DeclarationList props, ApplKernel kernel) {
        }
    }

}
