/*
 * Offers a feature selection limited to three coil domain kinds, single-turn, multi-turn and
 * coil-group, by passing their resource names to the superclass.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.util.FeatureTypeSelection;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoilDomains extends FeatureTypeSelection {
	public CoilDomains(String name, PhysicsFeature feat, String desc) {
		super(name, feat, desc, new String[] {MaxwellDB.Res.SingleTurnCoilDomain.name(), MaxwellDB.Res.MultiTurnCoilDomain.name(), MaxwellDB.Res.CoilGroupDomain.name() });
	}
}
