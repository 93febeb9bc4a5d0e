/*
 * Checks the solver suggestions that SolverSuggestions builds for electromagnetic interfaces.
 * magneticFields makes a fresh interface with an electric potential field V, and addGauge adds
 * gauge-fixing children with a domain selection under a feature. vankaVariables collects the
 * variables to smooth from those gauges, and vankaSuggestion turns them into a GMRES setup with a
 * Vanka smoother, or gives null when there are none. The remaining tests check the fixed settings
 * of the factory methods, and that withPortSweep adds the swept parameter to the job only while
 * useSweep is 1.
 */
package com.zentaria.maxwell.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zentaria.applapi.StandInContext;
import com.zentaria.model.automodeling.AutoSolverSuggestion;
import com.zentaria.model.automodeling.IAutoSolverSuggestion;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.List;

import org.junit.jupiter.api.Test;

class SolverSuggestionsTest {

    private static Physics magneticFields() {
        // Each call builds a new context, so the two calls in one test give unrelated interfaces;
        // the tag "mf" shows up in variable names such as comp1.mf.psi.
        Physics physics = new StandInContext("InductionCurrents", "mf", 3, false).getModelApplMode();
        physics.addField(PhysicalQuantityID.ELECTRICPOTENTIAL.fieldName(), "V");
        return physics;
    }

    /**
     * The gauge goes into the parent's own feature list, not the physics list. An empty domain
     * array gives an empty selection, which vankaVariables skips.
     */
    private static PhysicsFeature addGauge(PhysicsFeature parent, String tag, MaxwellDB.Res type, int[] domains) {
        PhysicsFeature gauge = parent.feature().create(tag, type.name());
        gauge.selection().set(domains);
        return gauge;
    }

    @Test
    void vankaSuggestionSmoothsTheGaugeFixingVariables() {
        Physics physics = magneticFields();
        PhysicsFeature model = physics.feature().create("emm1", MaxwellDB.Res.ElectromagneticModel.name());
        addGauge(model, "gfa1", MaxwellDB.Res.GaugeFixingA, new int[] {1, 2});

        // Under an ElectromagneticModel, GaugeFixingA gives psi with the interface tag, and the
        // potential V follows it with only the component prefix.
        assertEquals(List.of("comp1.mf.psi", "comp1.V"), SolverSuggestions.vankaVariables(physics));
        AutoSolverSuggestion suggestion = SolverSuggestions.vankaSuggestion(physics);
        IAutoSolverSuggestion.LinSetting main = suggestion.getLinSettings(IAutoSolverSuggestion.LinType.main);
        assertEquals("gmres", main.getSettings().getString("linsolver"));
        // The main solver is GMRES with right preconditioning, and Vanka does the smoothing inside
        // it.
        assertEquals("right", main.getSettings().getString("prefuntype"));
        IAutoSolverSuggestion.LinSetting presmooth = suggestion.getLinSettings(IAutoSolverSuggestion.LinType.presmooth);
        assertEquals("Vanka", presmooth.getType());
        // vankavars is a String array in the same order vankaVariables returned; the cast fails if
        // the stored type changes.
        assertArrayEquals(new String[] {"comp1.mf.psi", "comp1.V"}, (String[]) presmooth.getSettings().get("vankavars"));
        // Pre- and post-smoothing share one LinSetting object, so a change to one shows in the
        // other.
        assertSame(presmooth, suggestion.getLinSettings(IAutoSolverSuggestion.LinType.postsmooth));
    }

    @Test
    void vankaVariablesSkipEmptyGaugesAndOnlyAddThePotentialUnderAnElectromagneticModel() {
        Physics physics = magneticFields();
        PhysicsFeature law = physics.feature().create("al1", MaxwellDB.Res.AmperesLaw.name());
        // Under AmperesLaw, a GaugeFixingD on domain 1 gives psiJ. The GaugeFixingA with no
        // domains adds nothing, and V is left out because there is no ElectromagneticModel.
        addGauge(law, "gfd1", MaxwellDB.Res.GaugeFixingD, new int[] {1});
        addGauge(law, "gfa1", MaxwellDB.Res.GaugeFixingA, new int[0]);
        assertEquals(List.of("comp1.mf.psiJ"), SolverSuggestions.vankaVariables(physics));

        // A fresh interface with no gauges has no variables, so vankaSuggestion returns null
        // rather than an empty suggestion.
        assertNull(SolverSuggestions.vankaSuggestion(magneticFields()));
    }

    @Test
    void factoriesBuildTheirSolverSettings() {
        AutoSolverSuggestion fgmres = SolverSuggestions.fgmresSuggestion();
        assertEquals("fgmres", fgmres.getLinSettings(IAutoSolverSuggestion.LinType.main).getSettings().getString("linsolver"));
        // FGMRES uses a Krylov preconditioner on the coarse level with restart 10, stored as a
        // string, and a SORGauge pre-smoother.
        IAutoSolverSuggestion.LinSetting coarse = fgmres.getLinSettings(IAutoSolverSuggestion.LinType.coarse);
        assertEquals("KrylovPreconditioner", coarse.getType());
        assertEquals("10", coarse.getSettings().getString("itrestart"));
        assertEquals("SORGauge", fgmres.getLinSettings(IAutoSolverSuggestion.LinType.coarsepre).getType());

        assertEquals("soruvec", SolverSuggestions.bicgstabSuggestion().getLinSettings(IAutoSolverSuggestion.LinType.postsmooth).getSettings().getString("prefun"));
        assertEquals("amg", SolverSuggestions.cgAmgSuggestion().getLinSettings(IAutoSolverSuggestion.LinType.prefun).getSettings().getString("prefun"));
        // Each of these two methods gets an empty suggestion, and the test reads its setting from
        // what it returns: complexfun is the string true, and ntolfact is 0.2 in the fully coupled
        // nonlinear settings.
        assertEquals("true", SolverSuggestions.withComplexFunctions(new AutoSolverSuggestion()).getAdvancedSettings().getString("complexfun"));
        assertEquals("0.2", SolverSuggestions.withNonlinearSettings(new AutoSolverSuggestion())
            .getNlinSettings(IAutoSolverSuggestion.NlinType.fullycoupled).getString("ntolfact"));
    }

    @Test
    void portSweepAddsTheSweptParameterOnlyWhenTheSweepIsOn() {
        StandInContext context = new StandInContext("ElectromagneticWaves", "emw", 3, false);
        PhysicsProp sweep = context.addProperty(MaxwellDB.Res.PortSweepSettings.name());
        // With useSweep at 0 the job parameters stay null, not an empty array, even though
        // PortParamName is set.
        sweep.set(MaxwellDB.Res.useSweep.name(), "0");
        sweep.set(MaxwellDB.Res.PortParamName.name(), "PortName");
        Physics physics = context.getModelApplMode();
        assertNull(SolverSuggestions.withPortSweep(physics, new AutoSolverSuggestion()).getJobParameters());

        // Setting the property again changes what the same physics reports, so withPortSweep reads
        // the setting on each call.
        sweep.set(MaxwellDB.Res.useSweep.name(), "1");
        assertArrayEquals(new String[] {"PortName"}, SolverSuggestions.withPortSweep(physics, new AutoSolverSuggestion()).getJobParameters());
    }
}
