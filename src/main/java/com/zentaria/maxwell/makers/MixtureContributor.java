package com.zentaria.maxwell.makers;

import com.zentaria.applapi.FeatureContributor;

/**
 * Contributor of current conservation in mixtures. Its only caller, CurrentConservationFeature,
 * lists it between the displacement current and PorousMediumSetup(false), which defines the mixed
 * conductivity and permittivity; nothing else about it is known, so it contributes nothing of its
 * own.
 */
public class MixtureContributor implements FeatureContributor {
}
