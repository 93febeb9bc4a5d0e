/*
 * Sets up the current-conservation equation for the electric potential: it declares the potential
 * as a quantity, defines the field and current variables from it, and adds one weak term per
 * selection. getVariableDefs, getSetups and createDeclarations each return this object together
 * with helper makers and resources, so the framework reaches defineVariables and the declare
 * methods through those arrays. defineVariables builds the chain V → E or tE, Je → J or tJ → normJ
 * and Js, and D → rhoq. addContributions then looks up J or tJ by the same names defineVariables
 * uses. Boundary and full-dimensional selections are told apart by comparing the selection
 * dimension with the kernel's number of space dimensions.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.DeclarationList;
import com.zentaria.applapi.DeclarationProvider;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.VariableDeclaration;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.base.DefaultFeature;
import com.zentaria.applapi.declarations.QuantityDeclaration;
import com.zentaria.applapi.util.FrameCoordinates;
import com.zentaria.applapi.util.QuantityValues;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.constitutive.ElectricPotentialEquation;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.ConductivityResource;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.DielectricPermittivity;
import com.zentaria.maxwell.makers.EnergyDensityVariables;
import com.zentaria.maxwell.makers.PotentialVariables;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

public class CurrentConservation
        extends DefaultFeature
        implements VariableDeclaration,
        DeclarationProvider,
        VariableSetup {
    /**
     * Maximum space dimension of the mode, read once in the constructor.
     */
    int spaceDim;

    public CurrentConservation(IApplMode mode) {
        // Takes the name, description and short tag from the CurrentConservation resource entry.
        this(MaxwellDB.Res.CurrentConservation.name(), MaxwellDB.Res.CurrentConservation.descr(), MaxwellDB.Res.CurrentConservation.shortName(), mode);
    }

    /**
     * Lets subclasses register under their own name, description and tag while keeping this
     * equation.
     */
    protected CurrentConservation(String name, String desc, String tag, IApplMode mode) {
        super(name, desc, tag, mode);
        this.spaceDim = mode.getSDimMax();
    }

    /**
     * Returns the potential declaration followed by this feature, which declares its own
     * variables.
     */
    public VariableDeclaration[] getVariableDefs(final PhysicsFeature physics, ApplKernel kernel) {
        VariableDeclaration electricPotential = new QuantityDeclaration(PhysicalQuantityID.ELECTRICPOTENTIAL, kernel) {

            @Override
            protected VariableInfo createInfo(Appl2Model model, ApplKernel kernel, String name) {
                // Keeps the default info for the potential and only puts it in the electric group.
                return super.createInfo(model, kernel, name).group(MaxwellDB.Res.ElectricGroup.name());
            }
        };
        return new VariableDeclaration[]{electricPotential, this};
    }

    /**
     * The instanceof tests at the end look at the runtime subclass, because subclasses inherit
     * this method.
     */
    public VariableSetup[] getSetups(PhysicsFeature physics, ApplKernel kernel) {
        Vector<VariableSetup> list = new Vector<VariableSetup>();
        list.add(this);
        list.add(new CurrentDensityAssigner());
        // Features that list D and the displacement current among their own makers (ArchiesLaw's
        // sub-features, the mixtures' contributors) do not take them from PotentialVariables too.
        if (!(this instanceof VariableProvider) && !(this instanceof FeatureContributor)) {
            // Added only for classes that implement neither VariableProvider nor
            // FeatureContributor.
            list.add(new PotentialVariables(true));
        }
        list.add(new EnergyDensityVariables());
        list.add(new ResistiveHeatingVariables());
        list.add(new BoundaryTractionVariables(true));
        return list.toArray(new VariableSetup[0]);
    }

    /**
     * Returns this feature together with conductivity and permittivity resources and a default
     * electric field.
     */
    protected DeclarationProvider[] createDeclarations() {
        ConductivityResource sigResource = new ConductivityResource(false, false);
        DielectricPermittivity permResource = new DielectricPermittivity(false, false, false);
        // Three one-entry rows, so each of the three field components defaults to "0".
        QuantityValues zeroE = new QuantityValues(PhysicalQuantityID.ELECTRICFIELD, new String[][]{{"0"}, {"0"}, {"0"}});
        return new DeclarationProvider[]{this, sigResource, permResource, zeroE};
    }

    /**
     * Ignores Ndim and always asks for the kernel's maximum space dimension.
     */
    public int[] getDimensions(ApplKernel kernel, int Ndim) {
        return new int[]{kernel.getSDimMax()};
    }

    /**
     * In a 3D model a domain selection has dim 3, equal to getNSDims, so J is contracted with the
     * full gradient of the potential's test function; a face selection has dim 2 < 3, so tJ is
     * contracted with the tangential gradient instead.
     */
    public void addContributions(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
        int dim = SelectionUtil.getDimension(physics.selection());
        boolean isBoundary = dim < kernel.getNSDims();
        FieldVariable V = model.getQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        VariableExpression J = model.getVariable(isBoundary ? MaxwellDB.Var.tJ : MaxwellDB.Var.J).contract(isBoundary ? V.test().tangentialGradient(model.getCoordinates()) : V.test().gradient(model.getCoordinates()));
        // The weak term is scaled by d only when the kernel has a property named after d.
        if (kernel.getProp(MaxwellDB.Var.d.name()) != null) {
            J = J.times(model.getVariable(MaxwellDB.Var.d));
        }
        // A dA parameter on the feature takes precedence; without one, only boundary terms get the
        // ds factor and domain terms stay unscaled.
        if (physics.hasParam(MaxwellDB.Var.dA.name())) {
            J = J.times(model.getParameter(MaxwellDB.Var.dA.name(), physics));
        } else if (isBoundary) {
            J = J.times(model.getVariable(MaxwellDB.Var.ds));
        }
        // The expression is turned into weak form at the selection's own dimension before it is
        // added on that selection.
        J = J.toWeak(model.getCoordinates(), dim);
        model.addWeak(J, physics.selection(), new boolean[0]);
    }

    /**
     * This feature has no derived setup.
     */
    public void setupDerived(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
    }

    /**
     * All variables are defined only on the feature's selection; J is seeded from Je so that
     * contributions added to Je reach J, normJ and Js.
     */
    public void defineVariables(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) throws FlException {
        int dim = SelectionUtil.getDimension(physics.selection());
        boolean isBoundary = dim < kernel.getNSDims();
        // announced copies the electric info with announce set; addedCurrents copies the currents
        // info with add set, and each is used for its own group of variables.
        VariableInfo electric = model.newInfo().group(MaxwellDB.Res.ElectricGroup.name());
        VariableInfo announced = electric.copy().announce(true);
        VariableInfo currents = model.newInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
        VariableInfo addedCurrents = currents.copy().add(true);
        FieldVariable V = model.getQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        // on full-dimensional selections the tangential field lives on the adjacent boundaries
        Selection tangentialSelection = !isBoundary ? SelectionUtil.atDimension(physics.selection(), dim - 1) : physics.selection();
        // tE = -∇ₜV is defined on both kinds of selection, but on different entities, as the
        // comment above explains.
        VariableExpression tE = model.defineOnSelection(MaxwellDB.Var.tE, V.tangentialGradient(model.getCoordinates()).negate(), tangentialSelection, announced);
        VariableExpression E = null;
        // E and its norm exist only on full-dimensional selections; on boundaries normtE is
        // defined instead.
        if (!isBoundary) {
            E = model.defineOnSelection(MaxwellDB.Var.E, V.gradient(model.getCoordinates()).negate(), physics.selection(), announced);
            model.defineOnSelection(MaxwellDB.Var.normE, E.norm(), physics.selection(), electric);
        } else {
            model.defineOnSelection(MaxwellDB.Var.normtE, tE.norm(), physics.selection(), electric);
        }
        VariableExpression ds = null;
        // ds comes from a feature parameter if one exists, or else from the model variable on
        // boundaries; in a domain without the parameter it stays null and Js is not defined.
        if (physics.hasParam(MaxwellDB.Var.ds.name())) {
            ds = model.defineParameter(MaxwellDB.Var.ds.name(), physics, model.newInfo().doPlot(false));
        } else if (isBoundary) {
            ds = model.getVariable(MaxwellDB.Var.ds);
        }
        VariableExpression zeros = new VariableExpression(model.getCoordinates(), null, new String[]{"0", "0", "0"});
        // Je starts as a zero vector and is marked as a right-hand side.
        VariableExpression Je = model.defineOnSelection(MaxwellDB.Var.Je, zeros, physics.selection(), addedCurrents.rightHandSide(true));
        // Domains define J and boundaries define tJ, both equal to Je, with the right-hand-side
        // flag cleared.
        VariableExpression J = model.defineOnSelection(isBoundary ? MaxwellDB.Var.tJ : MaxwellDB.Var.J, Je, physics.selection(), addedCurrents.rightHandSide(false));
        // The magnitude is built as sqrt(J·J).
        VariableExpression normJ = J.dot(J).apply("sqrt");
        model.defineOnSelection(MaxwellDB.Var.normJ, normJ, physics.selection(), currents);
        VariableExpression Js = null;
        if (ds != null) {
            Js = J.times(ds);
            model.defineOnSelection(MaxwellDB.Var.Js, Js, physics.selection(), currents);
        }
        // D is defined as zero in the spatial frame coordinates, and rhoq is derived from it in
        // that same frame.
        FrameCoordinates frame = ApplUtil.getFrameCoordinates(physics, FrameType.spatial);
        VariableExpression zerosframe = new VariableExpression(frame, null, new String[]{"0", "0", "0"});
        VariableExpression D = model.defineOnSelection(MaxwellDB.Var.D, zerosframe, physics.selection(), electric);
        VariableExpression rhoq = D.inFrame(frame).apply("ppr");
        model.defineOnSelection(MaxwellDB.Var.rhoq, rhoq, physics.selection(), currents);
    }

    /**
     * The five declare methods are empty; the declarations come from the other providers that
     * createDeclarations returns.
     */
    public void declareResources(DeclarationList props, ApplKernel kernel) {
    }

    public void declareMaterials(DeclarationList props, ApplKernel kernel) {
    }

    public void declareProperties(DeclarationList props, ApplKernel kernel) {
    }

    public void declareVariables(DeclarationList props, ApplKernel kernel) {
    }

    public void declareOutputs(DeclarationList props, ApplKernel kernel) {
    }

    /**
     * An empty array means this feature adds no license requirement of its own.
     */
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public boolean includeCoordinateSystemSetting() {
        return true;
    }

    /**
     * The displayed equation comes from ElectricPotentialEquation for this study, physics and
     * kernel.
     */
    public EquationDisplay getEquation(StudyFeature study, PhysicsFeature physics, ApplKernel kernel) {
        return new ElectricPotentialEquation(study, physics, kernel);
    }
}
