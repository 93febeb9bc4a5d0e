/*
 * Defines the variables of a uniform lumped port from the geometry of its selection: ahPort, hPort
 * and wPort, and from them tEmode, etaRef and PortMode. In 3D the port face's corners are found by
 * walking its exterior edges and marking where the walk switches between edges shared with
 * conductor, magnetic-insulation or impedance features and other edges; four corner coordinates
 * then give the port vector and width. In 2D, outside axisymmetry, the port must be one edge, and
 * the vertices it shares with such features give a vector from which direction and length are
 * taken. Any other geometry throws MultiphysicsException, and all six variables are registered on
 * the feature selection with one assignment type.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.m;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.GeomInfo;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.FlHashMap;
import com.zentaria.util.classes.e;
import com.zentaria.util.classes.l;
import com.zentaria.util.exceptions.FlException;

import java.util.Iterator;
import java.util.Map;

public class LumpedPortSetup implements com.zentaria.applapi.l, com.zentaria.applapi.EquationMaker {

	public void a(Appl2Model appl, com.zentaria.applapi.e state, PhysicsFeature feature) {
		// An empty selection defines none of the port variables for this feature.
		if (feature.selection().isEmpty()) {
			return;
		}
		k wPort;
		k hPort;
		k ahPort;
		GeomSequence geom = feature.getApplmode().getGeom();
		if (geom.getSdim() == 3) {
			GeomInfo gInfo = geom.info();
			double scale = geom.geomScaleFactor();
			// Vertex coordinates are scaled by the geometry scale factor before any vector is
			// formed from them.
			l vCoord = new l(gInfo.getVertexCoord()).a(scale);
			// Only the first array from orderPortEdges, the ordered corner vertices, is used here;
			// the per-edge side numbers are not read.
			e portEdges = orderPortEdges(feature, gInfo, vCoord)[0];
			// The check against 4 guards the four corner lookups below; corner IDs are used minus
			// 1 as indices into vCoord.
			if (portEdges.b() != 4) {
				FlException ex = new MultiphysicsException(
						"Error_in_uniform_lumped_port_set_up.");
				ex.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
				throw ex;
			}
			String suffix = "_" + feature.getString(PhysicsDB.Res.aR.name());
			// portVec is built from the corners in walk order, combining corners 0 and 3 with
			// corners 1 and 2 and then with 2.
			l portVec = vCoord.b(portEdges.c(0) - 1)
					.a(vCoord.b(portEdges.c(3) - 1))
					.b(vCoord.b(portEdges.c(1) - 1)
							.a(vCoord.b(portEdges.c(2) - 1))).b(2D);
			// widthVec passes each of the two corner differences, 0 with 3 and 2 with 1, through
			// "abs" before combining them, so the walk direction cannot flip its sign.
			l widthVec = vCoord.b(portEdges.c(0) - 1)
					.b(vCoord.b(portEdges.c(3) - 1)).a("abs")
					.a(vCoord.b(portEdges.c(2) - 1)
							.b(vCoord.b(portEdges.c(1) - 1)).a("abs"))
					.b(2D);
			wPort = new k(new ap[0], widthVec.f());
			// hPort is built from the variable PhysicsDB.Var.c with this port's suffix and from
			// wPort, so it must follow wPort.
			hPort = appl.a(PhysicsDB.Var.c, suffix, appl.n())
					.g(wPort);
			ahPort = new k(
					new ap[] { appl.j() },
					portVec.g());
		} else if (geom.getSdim() == 2 && !geom.isAxisymmetric()) {
			GeomInfo gInfo = geom.info();
			double scale = geom.geomScaleFactor();
			l vCoord = new l(gInfo.getVertexCoord()).a(scale);
			// 2D coordinates are extended with 0.0 at the out-of-plane index of frame appl.j(), so
			// the vectors below have three components.
			if (vCoord.b()[0] < 3) {
				vCoord = vCoord.b(appl.j().getType()
						.getOutOfPlaneInd()[0], 0.0D);
			}
			// A 2D port must select exactly one edge.
			if (feature.selection().entities(1).length != 1) {
				FlException ex = new MultiphysicsException(
						"Error_in_uniform_lumped_port_set_up.");
				ex.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
				throw ex;
			}
			e portEdges = findCoplanarBoundaries(feature, gInfo);
			if (portEdges.b() != 2) {
				FlException ex = new MultiphysicsException(
						"Error_in_uniform_lumped_port_set_up.");
				ex.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
				throw ex;
			}
			// In 2D the feature's lower-dimension entities are vertices, so width runs between the
			// coordinates of the two shared vertices; ahPort and hPort are then both taken from
			// it.
			k width = new k(
					new ap[] { appl.j() },
					vCoord.b(portEdges.c(1) - 1)
							.b(vCoord.b(portEdges.c(0) - 1)));
			ahPort = width.o();
			hPort = width.n();
			// Without a d property on state, wPort falls back to the constant 1.
			if (state.hasProp(MaxwellDB.Var.d.name())) {
				wPort = appl.a(MaxwellDB.Var.d);
			} else {
				wPort = new k("1");
			}
		} else {
			FlException ex = new MultiphysicsException(
					"Error_in_uniform_lumped_port_set_up.");
			ex.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
			throw ex;
		}
		k Vp = appl.a(MaxwellDB.Var.V0.name(), feature);
		k Thetap = appl.a(MaxwellDB.Var.Thetap.name(), feature).e(
				"j").h("exp");
		// With a sweep parameter, only the port whose aR value equals it is excited and
		// PortExcitation is not read; with no sweep, PortExcitation must equal "on".
		String sweptParam = PortSweepFeature.getSweepParamValue(feature.getApplmode());
		boolean hasSweep = sweptParam != null;
		boolean excited = hasSweep ? feature.getString(
				PhysicsDB.Res.aR.name()).equals(sweptParam)
				: feature.getString(MaxwellDB.Res.PortExcitation.name())
                                      .equals("on");
		// Unexcited ports get the expression n.a(appl.j()) in place of the one built from V0,
		// ahPort, hPort and Thetap.
		k tEmode = excited ? Vp.e(
				ahPort.g(hPort)).e(
				Thetap)
				: n.a(appl.j());
		k etaRef = appl.a(MaxwellDB.Var.Zref.name(), feature)
				.e(wPort).g(hPort);
		k PortMode = ahPort.g(hPort).e(
				Thetap);
		// The same assignment type f is used for every variable registered below.
		Appl2Model.VarAssign vType = Appl2Model.VarAssign.f;
		appl.a(MaxwellDB.Var.tEmode, tEmode, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
		appl.a(MaxwellDB.Var.etaRef, etaRef, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
		appl.a(MaxwellDB.Var.ahPort, ahPort, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
		appl.a(MaxwellDB.Var.hPort, hPort, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
		appl.a(MaxwellDB.Var.wPort, wPort, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
		appl.a(MaxwellDB.Var.PortMode, PortMode, feature.selection(),
				new Appl2Model.VarAssign[] { vType });
	}

	// Walks the exterior edges of the port and records the vertices where
	// the walk passes between edges on and off the bounding features.
	private e[] orderPortEdges(PhysicsFeature feature,
			GeomInfo geominfo, l vCoord) {
		int edim = feature.getEdim();
		// The copy from m.c(...) is set to the exterior entities one dimension below the feature's
		// entities, which are the edges bounding the port face.
		Selection exteriorEdgeSel = m.c(feature.selection());
		exteriorEdgeSel.geom(exteriorEdgeSel.geom(), edim, edim - 1,
				new String[] { "exterior" }).set(
				feature.selection().entities(edim));
		FlHashMap corners = new FlHashMap();
		e exteriorEdges = new e(
				exteriorEdgeSel.entities(edim - 1));
		e portEdgesOri = new e(
				new int[exteriorEdges.b()]);
		// With no exterior edges both returned arrays are empty, so the caller's check against 4
		// throws.
		if (exteriorEdges.b() == 0) {
			return (new e[] { exteriorEdges, portEdgesOri });
		}
		e coplanarExEdges = findCoplanarBoundaries(feature,
				geominfo);
		// The walk starts on the first exterior edge at its second vertex; vStart lets the loop
		// stop once the walk comes back there.
		int curEdge = exteriorEdges.c(0);
		int vExit[] = geominfo.getAdj(1, 0, curEdge);
		int vStart = vExit[1];
		int vNow = vExit[1];
		// edgeOffset is 1 when the walk starts on an edge not shared with a bounding feature, so
		// corner keys start at 1 and the fourth is 4, which the reduction below turns to 0.
		boolean firstSideEdge = coplanarExEdges.d(curEdge);
		int edgeOffset = 0;
		if (!firstSideEdge) {
			edgeOffset++;
		}
		for (int cnt = 0; cnt < exteriorEdges.b(); cnt++) {
			// side is the number, 0 to 3, of the current edge's side, counted from the corners
			// passed so far.
			int side = (edgeOffset + corners.size()) % 4;
			portEdgesOri.b(exteriorEdges.e(curEdge), side);
			// Moves to the first other exterior edge touching vNow; if there is none, curEdge
			// stays the same.
			int vEnts[] = geominfo.getAdj(0, 1, vNow);
			for (int idx = 0; idx < vEnts.length; idx++) {
				if (vEnts[idx] != curEdge
						&& exteriorEdges.d(vEnts[idx])) {
					curEdge = vEnts[idx];
					break;
				}
			}

			// A corner is recorded at vNow whenever the next edge differs from the previous one in
			// being shared with a bounding feature; for a rectangle whose sides alternate,
			// starting on a shared side gives keys 0, 1, 2 and 3.
			if (firstSideEdge != coplanarExEdges.d(curEdge)) {
				corners.put(edgeOffset + corners.size(), vNow);
				firstSideEdge = !firstSideEdge;
			}
			vEnts = geominfo.getAdj(1, 0, curEdge);
			vNow = vEnts[0] != vNow ? vEnts[0] : vEnts[1];
			// Besides these two exits, the loop is capped at the exterior edge count.
			if (corners.size() > 4 || vNow == vStart) {
				break;
			}
		}

		Iterator it = corners.entrySet().iterator();
		e orderedCorners = new e(
				new int[corners.size()]);
		while (it.hasNext()) {
			Integer key = (Integer) ((Map.Entry) it.next()).getKey();
			// Keys are reduced modulo the corner count, so with four corners each key lands in its
			// own slot from 0 to 3.
			orderedCorners.b(key.intValue() % corners.size(),
					((Integer) corners.get(key)).intValue());
		}

		return (new e[] { orderedCorners, portEdgesOri });
	}

	// Collects the exterior port edges shared with perfect electric
	// conductor, magnetic insulation or impedance features.
	private e findCoplanarBoundaries(PhysicsFeature feature,
			GeomInfo gInfo) {
		e portEdges = new e();
		int edim = feature.getEdim();
		Selection selection = m.c(feature.selection());
		selection.geom(selection.geom(), edim, edim - 1,
				new String[] { "exterior" }).set(
				feature.selection().entities(edim));
		for (Iterator it = feature.getApplmode().feature()
				.iterator(); it.hasNext();) {
			PhysicsFeature obFeat = (PhysicsFeature) it.next();
			// Only features of the same entity dimension, other than this feature, whose feature
			// ID is PerfectElectricConductor, MagneticInsulation or Impedance are considered.
			if (obFeat.getEdim() == edim
					&& !obFeat.tag().equals(feature.tag())
					&& (obFeat.getApplfeatureID().equals(
							MaxwellDB.Res.PerfectElectricConductor
									.name())
							|| obFeat.getApplfeatureID().equals(
									MaxwellDB.Res.MagneticInsulation
											.name()) || obFeat
							.getApplfeatureID().equals(
									MaxwellDB.Res.Impedance
											.name()))) {
				Selection portEdgeSel = m.c(feature.selection());
				// Exterior and interior entities of the other feature are intersected with this
				// port's exterior entities, so only entities both share are added.
				portEdgeSel.geom(portEdgeSel.geom(), edim,
						edim - 1, new String[] { "exterior",
								"interior" }).set(
						obFeat.selection().entities(edim));
				portEdgeSel = portEdgeSel.intersection(selection);
				if (!portEdgeSel.isEmpty()) {
					portEdges.a(portEdgeSel.entities(edim - 1));
				}
			}
		}

		return portEdges;
	}
}
