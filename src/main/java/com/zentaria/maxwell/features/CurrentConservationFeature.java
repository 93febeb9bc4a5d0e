/*
 * Declares the mixture form of current conservation, named from the CurrentConservationInMixtures
 * resource and made conditional on a PorousMediaCondition built with true. getContributors returns
 * this feature plus six makers. createDeclarations supplies conductivity, permittivity,
 * porous-medium setup and a zero initial electric field.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureCondition;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.SolverEventHandler;
import com.zentaria.applapi.util.QuantityInitialValues;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.ConductivityResource;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.CurrentDensityUpdater;
import com.zentaria.maxwell.makers.DielectricPermittivity;
import com.zentaria.maxwell.makers.MixtureContributor;
import com.zentaria.maxwell.makers.PorousMediumSetup;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

import java.util.Vector;

public class CurrentConservationFeature extends CurrentConservation implements FeatureContributor{

    public CurrentConservationFeature(ApplMode mode) throws FlException {
        super(MaxwellDB.Res.CurrentConservationInMixtures.name(), MaxwellDB.Res.CurrentConservationInMixtures.descr(),
                MaxwellDB.Res.CurrentConservationInMixtures.shortName(), mode);
    }

    public FeatureCondition getCondition(){
        return new PorousMediaCondition(true);
    }

    @Override
    public FeatureContributor[] getContributors(PhysicsFeature feature, ApplMode mode) {
        // The raw Vector keeps insertion order, so this feature comes first, followed by the
        // makers in the order they are added.
        Vector contributors = new Vector();
        contributors.add(this);
        contributors.add(new CurrentDensityAssigner());
        contributors.add(new CurrentDensityUpdater(true));
        contributors.add(new MixtureContributor());
        contributors.add(new PorousMediumSetup(false));
        contributors.add(new ResistiveHeatingVariables());
        contributors.add(new BoundaryTractionVariables(true));
        // The cast is needed because the raw Vector's toArray is typed as Object[].
        return (FeatureContributor[])contributors.toArray(new FeatureContributor[0]);
    }

    @Override
    protected SolverEventHandler[] createDeclarations() {
        // The initial value has three rows of "0", one per component, so the electric field starts
        // at zero in each of them.
        return new SolverEventHandler[]{new ConductivityResource(false, false), new DielectricPermittivity(false, false, false), new PorousMediumSetup(false), new QuantityInitialValues(PhysicalQuantityID.ELECTRICFIELD, new String[][]{{"0"}, {"0"}, {"0"}})};
    }
}
