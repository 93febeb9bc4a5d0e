/*
 * Static factories build AutoSolverSuggestion objects by filling some of its linear-solver slots
 * (main, prefun, presmooth, postsmooth, coarse, coarsepre). Each slot gets a LinSetting that pairs
 * a solver kind name with a PropertySet of string, int or double props. Most factories follow one
 * pattern: an Iterative main solver with a Multigrid preconditioner, then smoothers and sometimes
 * coarse-level settings. vankaSuggestion relies on vankaVariables to scan the physics feature tree
 * for active gauge fixing and returns null when it finds none. The with… methods set more options
 * on the suggestion passed in and return that same object, so they can be chained after a factory.
 */
package com.zentaria.maxwell.util;

import com.zentaria.model.automodeling.AutoSolverSuggestion;
import com.zentaria.model.automodeling.IAutoSolverSuggestion;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.nativeutil.properties.BooleanProp;
import com.zentaria.nativeutil.properties.DoubleProp;
import com.zentaria.nativeutil.properties.IntProp;
import com.zentaria.nativeutil.properties.PropertySet;
import com.zentaria.nativeutil.properties.StringArrayProp;
import com.zentaria.nativeutil.properties.StringProp;
import com.zentaria.util.methods.StringMethods;

import java.util.Vector;

public class SolverSuggestions
{
    /**
     * Main solver is iterative BiCGStab preconditioned by Multigrid, whose PropertySet registers
     * no props. Pre- and post-smoothers are both SORVector but carry different prefun values:
     * sorvec before and soruvec after.
     */
    public static AutoSolverSuggestion bicgstabSuggestion()
    {
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();
        PropertySet main_settings = new PropertySet("settings", "Settings");
        main_settings.registerProp(new StringProp("linsolver", "Linear Solver", 
          "bicgstab"));
        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", main_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        IAutoSolverSuggestion.LinSetting pfs = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pfs);

        PropertySet smoother_settings = new PropertySet("settings", "Settings");
        smoother_settings.registerProp(new StringProp("prefun", "Prefun", "sorvec"));
        IAutoSolverSuggestion.LinSetting prsmooth = new IAutoSolverSuggestion.LinSetting(
          "SORVector", smoother_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.presmooth, prsmooth);

        // A new PropertySet is created rather than reusing the presmoother's, so each LinSetting
        // receives its own set with its own prefun value.
        smoother_settings = new PropertySet("settings", "Settings");
        smoother_settings.registerProp(new StringProp("prefun", "Prefun", "soruvec"));
        IAutoSolverSuggestion.LinSetting posmooth = new IAutoSolverSuggestion.LinSetting(
          "SORVector", smoother_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.postsmooth, posmooth);
        return suggestion;
    }

    /**
     * Same layout as bicgstabSuggestion, but with FGMRES as the main solver and SORGauge
     * smoothers, plus a coarse solver and a coarse presmoother.
     */
    public static AutoSolverSuggestion fgmresSuggestion() {
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();
        PropertySet main_settings = new PropertySet("settings", "Settings");
        main_settings.registerProp(new StringProp("linsolver", "Linear Solver", 
          "fgmres"));
        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", main_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        IAutoSolverSuggestion.LinSetting pfs = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pfs);

        PropertySet smoother_settings = new PropertySet("settings", "Settings");
        smoother_settings.registerProp(new StringProp("prefun", "Prefun", "sorgauge"));
        IAutoSolverSuggestion.LinSetting prsmooth = new IAutoSolverSuggestion.LinSetting(
          "SORGauge", smoother_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.presmooth, prsmooth);

        smoother_settings = new PropertySet("settings", "Settings");
        smoother_settings.registerProp(new StringProp("prefun", "Prefun", "sorugauge"));
        IAutoSolverSuggestion.LinSetting posmooth = new IAutoSolverSuggestion.LinSetting(
          "SORGauge", smoother_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.postsmooth, posmooth);

        // Coarse level is a Krylov preconditioner running BiCGStab. It stops by iteration count
        // after 10 iterations, with a restart after 10.
        PropertySet coarsesolver_settings = new PropertySet("settings", "Settings");
        coarsesolver_settings.registerProp(new StringProp("iterm", "Termination technique", 
          "iter"));
        coarsesolver_settings.registerProp(new IntProp("itrestart", 
          "Number of iterations before restart", 10));
        coarsesolver_settings.registerProp(new IntProp("iter", "Number of iterations", 
          10));
        coarsesolver_settings.registerProp(new StringProp("prefun", "Solver", "bicgstab"));
        IAutoSolverSuggestion.LinSetting cls = new IAutoSolverSuggestion.LinSetting(
          "KrylovPreconditioner", coarsesolver_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.coarse, cls);
        // The coarsepre slot gets SORGauge with an empty PropertySet.
        PropertySet coarsesolver_presmoothr_settings = new PropertySet("settings", "Settings");
        IAutoSolverSuggestion.LinSetting clcs = new IAutoSolverSuggestion.LinSetting(
          "SORGauge", coarsesolver_presmoothr_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.coarsepre, clcs);
        return suggestion;
    }

    /**
     * Variant of fgmresSuggestion that uses plain SOR for every smoother, including coarsepre. Its
     * coarse solver is right-preconditioned BiCGStab with no iteration settings registered.
     */
    public static AutoSolverSuggestion fgmresSorSuggestion() {
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();
        PropertySet main_settings = new PropertySet("settings", "Settings");
        main_settings.registerProp(new StringProp("linsolver", "Linear Solver", 
          "fgmres"));
        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", main_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        IAutoSolverSuggestion.LinSetting pfs = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pfs);

        IAutoSolverSuggestion.LinSetting prsmooth = new IAutoSolverSuggestion.LinSetting(
          "SOR", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.presmooth, prsmooth);

        IAutoSolverSuggestion.LinSetting posmooth = new IAutoSolverSuggestion.LinSetting(
          "SOR", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.postsmooth, posmooth);

        PropertySet coarsesolver_settings = new PropertySet("settings", "Settings");
        coarsesolver_settings.registerProp(new StringProp("prefuntype", 
          "Preconditioning", "right"));
        coarsesolver_settings.registerProp(new StringProp("prefun", "Solver", "bicgstab"));
        IAutoSolverSuggestion.LinSetting cls = new IAutoSolverSuggestion.LinSetting(
          "KrylovPreconditioner", coarsesolver_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.coarse, cls);
        IAutoSolverSuggestion.LinSetting clcs = new IAutoSolverSuggestion.LinSetting(
          "SOR", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.coarsepre, clcs);
        return suggestion;
    }

    /**
     * Walks two levels of the feature tree (each feature and its subfeatures) and skips
     * subfeatures whose selection is empty or inactive. Because hasV is set only inside the
     * gauge-fixing branch, the result is empty, holds only the gauge variable, or holds the gauge
     * variable followed by the potential component. Example: an active GaugeFixingA under an
     * ElectromagneticModel yields [scope+tag+".psi", scope+first electric potential component].
     */
    public static Vector<String> vankaVariables(Physics physics) {
        Vector vec = new Vector();
        String vankaVar = null;
        boolean hasV = false;
        String potentialCompName = "";
        for (PhysicsFeature fe : physics.feature()) {
            for (PhysicsFeature sfe : fe.feature()) {
                if ((sfe.selection().isEmpty()) || (!sfe.selection().isActive())) continue;
                if ((sfe.getApplfeatureID().equals(MaxwellDB.Res.GaugeFixingA.name())) || (sfe.getApplfeatureID().equals(MaxwellDB.Res.GaugeFixingD.name())))
                {
                    // Later matches overwrite earlier ones, so when both gauge types are active
                    // the last subfeature visited decides between psi and psiJ.
                    vankaVar = sfe
                      .getApplfeatureID().equals(MaxwellDB.Res.GaugeFixingA.name()) ? MaxwellDB.Var.psi
                      .name() : MaxwellDB.Var.psiJ.name();
                    // The potential component is recorded only when the gauge fixing sits under an
                    // ElectromagneticModel parent. It takes the first component of the electric
                    // potential field.
                    if (fe.getApplfeatureID().equals(MaxwellDB.Res.ElectromagneticModel.name())) {
                        potentialCompName = physics
                          .field(PhysicalQuantityID.ELECTRICPOTENTIAL
                          .fieldName()).component()[0];
                        hasV = true;
                    }
                }
            }
        }
        // The gauge variable is qualified with the mesh scope prefix and the physics tag; the
        // potential component gets only the scope prefix.
        if (vankaVar != null) {
            vec.add(physics.shortXmeshScopeDot() + 
              physics.tag() + "." + vankaVar);
        }
        if (hasV) {
            vec.add(physics.shortXmeshScopeDot() + potentialCompName);
        }
        return vec;
    }

    /**
     * Returns null instead of a suggestion when vankaVariables finds no active gauge fixing, so
     * callers must check the result before use.
     */
    public static AutoSolverSuggestion vankaSuggestion(Physics physics) {
        Vector vankaVar = vankaVariables(physics);
        if (vankaVar.size() == 0) {
            return null;
        }
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();
        PropertySet main_settings = new PropertySet("settings", "Settings");
        main_settings.registerProp(new StringProp("linsolver", "Linear Solver", 
          "gmres"));
        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", main_settings);
        main_settings.registerProp(new StringProp("prefuntype", 
          "Preconditioning", "right"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        IAutoSolverSuggestion.LinSetting pfs = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", new PropertySet("settings", "Settings"));
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pfs);

        PropertySet smoother_settings = new PropertySet("settings", "Settings");

        // vankavars holds the names from vankaVariables, converted to a String[] and passed
        // through StringMethods.copyOf.
        smoother_settings.registerProp(new StringArrayProp("vankavars", "Vanka vars", 
          StringMethods.copyOf((String[])vankaVar
          .toArray(new String[0]))));
        IAutoSolverSuggestion.LinSetting prsmooth = new IAutoSolverSuggestion.LinSetting(
          "Vanka", smoother_settings);
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.presmooth, prsmooth);

        // The same LinSetting object serves as both the pre- and the post-smoother.
        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.postsmooth, prsmooth);
        return suggestion;
    }

    /**
     * Minimal two-slot suggestion: a CG main solver with an amg-type Multigrid preconditioner. No
     * smoother or coarse slots are set.
     */
    public static AutoSolverSuggestion cgAmgSuggestion() {
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();

        PropertySet lin_settings = new PropertySet("Lin Settings", 
          "Lin Settings");

        lin_settings.registerProp(new StringProp("linsolver", 
          "Solver", "cg"));

        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", lin_settings);

        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        PropertySet prelin_settings = new PropertySet("Lin Settings", 
          "Lin Settings");

        prelin_settings.registerProp(new StringProp("prefun", 
          "Solver", "amg"));

        IAutoSolverSuggestion.LinSetting pls = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", prelin_settings);

        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pls);
        return suggestion;
    }

    /**
     * Same two-slot shape as cgAmgSuggestion, with BiCGStab as the main solver and gmg as the
     * Multigrid preconditioner.
     */
    public static AutoSolverSuggestion bicgstabGmgSuggestion() {
        AutoSolverSuggestion suggestion = new AutoSolverSuggestion();

        PropertySet lin_settings = new PropertySet("Lin Settings", 
          "Lin Settings");

        lin_settings.registerProp(new StringProp("linsolver", 
          "Solver", "bicgstab"));

        IAutoSolverSuggestion.LinSetting mls = new IAutoSolverSuggestion.LinSetting(
          "Iterative", lin_settings);

        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.main, mls);

        PropertySet prelin_settings = new PropertySet("Lin Settings", 
          "Lin Settings");

        prelin_settings.registerProp(new StringProp("prefun", 
          "Solver", "gmg"));

        IAutoSolverSuggestion.LinSetting pls = new IAutoSolverSuggestion.LinSetting(
          "Multigrid", prelin_settings);

        suggestion.setLinSettings(IAutoSolverSuggestion.LinType.prefun, pls);
        return suggestion;
    }

    /**
     * Passes a new PropertySet holding only complexfun=true as the advanced settings.
     */
    public static AutoSolverSuggestion withComplexFunctions(AutoSolverSuggestion suggestion)
    {
        PropertySet advanced_settings = new PropertySet("settings", "Settings");

        advanced_settings.registerProp(new BooleanProp("complexfun", 
          "Complex", 
          true));
        suggestion.setAdvancedSettings(advanced_settings);
        return suggestion;
    }

    /**
     * Only when the app has PortSweepSettings and its useSweep string is exactly "1" does the port
     * parameter name become the single job parameter. Any other value leaves the suggestion as it
     * was.
     */
    public static AutoSolverSuggestion withPortSweep(Physics physics, AutoSolverSuggestion suggestion) {
        if (physics.getApp().hasProp(MaxwellDB.Res.PortSweepSettings.name())) {
            PhysicsProp propSubset_port_sweep = physics.prop(MaxwellDB.Res.PortSweepSettings.name());
            String useSweep = propSubset_port_sweep.getString(MaxwellDB.Res.useSweep.name());

            if (useSweep.equals("1")) {
                String param_name = propSubset_port_sweep.getString(MaxwellDB.Res.PortParamName.name());

                suggestion.setJobParameters(new String[] { param_name });
            }
        }

        return suggestion;
    }

    /**
     * Fully coupled nonlinear settings: the Jacobian is updated once, maxiter is 7 and ntolfact is
     * 0.2.
     */
    public static AutoSolverSuggestion withNonlinearSettings(AutoSolverSuggestion suggestion) {
        PropertySet nonlinsolversettings = new PropertySet("Nonlin Settings", 
          "Nonlin Settings");
        nonlinsolversettings.registerProp(new StringProp("jtech", 
          "Jacobian_update", 
          "once"));
        nonlinsolversettings.registerProp(new IntProp("maxiter", "Damping", 7));
        nonlinsolversettings.registerProp(new DoubleProp("ntolfact", "Ntol", 0.2D));

        suggestion.setNlinSsettings(IAutoSolverSuggestion.NlinType.fullycoupled, 
          nonlinsolversettings);

        return suggestion;
    }

    public SolverSuggestions()
    {
    }
}
