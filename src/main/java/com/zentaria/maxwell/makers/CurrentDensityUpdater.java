/*
 * Adds a displacement-current contribution to the current density J (tJ on boundaries) of a
 * physics feature, once per model frame. D (tD) is always read in the spatial frame and then tied
 * to the feature's frame of the same type as the loop frame. In frequency, eigenfrequency and mode
 * analyses the contribution is built from iomega and that field; in transient analyses it is built
 * only when the constructor enabled it; otherwise a three-component zero vector is added.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;

public class CurrentDensityUpdater implements l {

	public CurrentDensityUpdater(boolean hasDependencyOnEandB) {
		this(hasDependencyOnEandB, false);
	}

	/**
	 * hasDependencyOnEandB becomes transientEnabled, which gates the transient branch of a(...).
	 */
	public CurrentDensityUpdater(boolean hasDependencyOnEandB,
			boolean isEigenMode) {
		transientEnabled = hasDependencyOnEandB;
		eigenMode = isEigenMode;
	}

	public void a(Appl2Model appl, e state, PhysicsFeature feature) {
		boolean boundaryFeature = state.getNSDims() > feature.getEdim();
		// sFrame depends only on the feature, so D is read in the spatial frame whichever frame
		// the loop is on.
		ap sFrame = d.a(feature, FrameType.spatial);
		VariableInfo currentGroup = appl.f()
				.group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
		ap frames[] = appl.k();
		int frameCount = frames.length;
		for (int frameIdx = 0; frameIdx < frameCount; frameIdx++) {
			ap frame = frames[frameIdx];
			ap aFrame = d.a(feature,
					frame.getFrameType());
			k DField = appl.a(
					boundaryFeature ? MaxwellDB.Var.tD : MaxwellDB.Var.D,
					sFrame);
			// Jd starts as a zero vector in aFrame; if neither analysis branch below matches, this
			// zero vector is what gets registered into J.
			k Jd = new k(aFrame, null, new String[] { "0",
					"0", "0" });
			// frameD is derived from the zero vector and DField, then tied to aFrame so both
			// branches work in the loop frame.
			k frameD = Jd
					.a(DField, 0, 0)
					.c(DField.a(0)).j(aFrame);
			// The frequency-domain check runs first, so a study matching both sets of analysis IDs
			// takes the iomega form.
			if (appl.a(new AnalysisID[] {
					ComAnalysisID.Frequency,
					ComAnalysisID.Eigenfrequency,
					ModeAnalysisOperationProvider.ModeAnalysisID.a })) {
				k iomega = appl.a(VariableDB.ApiVar.i);
				Jd = appl
						.a(
								boundaryFeature ? MaxwellDB.Var.tJd : MaxwellDB.Var.Jd,
								iomega.e(frameD),
								feature.selection(),
								frame,
								currentGroup);
			} else
			    if (appl.a(new AnalysisID[] { ComAnalysisID.Transient })
					&& transientEnabled) {
				Jd = appl
						.a(
								boundaryFeature ? MaxwellDB.Var.tJd : MaxwellDB.Var.Jd,
								frameD.g(aFrame),
								feature.selection(),
								frame,
								currentGroup);
			}
			// J is registered with currentGroup.add(true), as in CurrentDensityAssigner, so both
			// classes write J (or tJ) for the same selection and frame.
			appl.a(
					boundaryFeature ? MaxwellDB.Var.tJ : MaxwellDB.Var.J,
					Jd,
					feature.selection(),
					frame,
					currentGroup.add(true));
		}

	}

	private boolean transientEnabled;
	private boolean eigenMode;
}
