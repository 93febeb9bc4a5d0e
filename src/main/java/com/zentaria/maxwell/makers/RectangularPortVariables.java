/*
 * Builds analytic port mode fields for a rectangular face port or a straight edge port and defines
 * them with a per-port suffix. For a face, it walks the boundary loop to find exactly four
 * corners. Two sides meeting at one corner then give local coordinates, side lengths and a flag
 * that marks the longer side. For an edge, the two endpoints give a single side. A sinusoidal mode
 * shape is formed from the mode indices, and a propagation constant is formed from the wave number
 * and cutoff numbers. These yield the tangential E and H mode fields in TE or non-TE form.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.DimensionInfo;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.util.CoordinateFrame;
import com.zentaria.applapi.util.CoordinateUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.GeomInfo;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.DoubleMatrix;
import com.zentaria.util.classes.IntList;
import com.zentaria.util.exceptions.FlException;

public class RectangularPortVariables
  implements FeatureMaker
{
  public void apply(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
    // An empty selection has no geometry to measure, so nothing is defined.
    if (feature.selection().isEmpty()) {
      return;
    }

    GeomSequence geomSequence = context.getModelApplMode().getGeom();
    GeomInfo geomInfo = geomSequence.info();

    int edim = feature.getEdim();
    CoordinateFrame frame = model.frame();
    // Columns are vertices and rows are coordinates, in the geometry's scaled units; vertex
    // numbers elsewhere are 1-based, hence the minus one on every column lookup.
    DoubleMatrix vertexCoord = (new DoubleMatrix(geomInfo.getVertexCoord())).scaled(geomSequence.geomScaleFactor());
    // Planar geometries get the out-of-plane coordinate added as zero
    if ((vertexCoord.size())[0] < 3) {
      // Adding a zero row at the out-of-plane index makes every vertex a 3-vector, so differences
      // and dot products match the frame.
      vertexCoord = vertexCoord.insertRow(frame.getType().getOutOfPlaneInd()[0], 0.0D);
    }

    // The exterior entities one dimension below the port boundary
    Selection portSelection = SelectionUtil.copy(feature.selection());
    // Keeps the exterior entities one dimension down: boundary edges for a face port, endpoints
    // for an edge port.
    portSelection.geom(portSelection.geom(), edim, edim - 1, new String[] { "exterior" }).set(feature.selection().entities(edim));

    Expression coordinates = CoordinateUtil.coordinates(frame, false);
    Expression normal = model.apiVariable(VariableDB.ApiVar.normal);
    // The edge-port branch fills the second slot with length 1 and flag 0, so the shared cutoff
    // formulas below work for both shapes.
    Expression[] sideLengths = new Expression[2], orientation = new Expression[2];

    Expression modeShape = null;

    int firstModeIndex = 0;

    int secondModeIndex = 0;

    if (edim == 2) {
      // A two-digit mode number such as "12" yields indices 1 and 2.
      int[] modeNumbers = parseModeNumber(feature.getString(MaxwellDB.Res.PortModeNumber.name()));

      if (modeNumbers.length < 2) {
        FlException flException = new MultiphysicsException("Error_in_rectangular_port_set_up_Invalid_mode_number.");
        flException.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
        throw flException;
      }

      firstModeIndex = modeNumbers[0];
      secondModeIndex = modeNumbers[1];

      // Only the corner list is used; any count other than four, including an empty list from a
      // short loop, is rejected.
      IntList corners = traceBoundaryEdges(portSelection, feature, geomInfo, vertexCoord)[0];

      if (corners.length() != 4) {
        FlException flException = new MultiphysicsException("Error_in_rectangular_port_set_up_The_selection_is_not_rectangular.");

        flException.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
        throw flException;
      }

      int[] cornerVertices = corners.toArray();
      DoubleMatrix[] cornerPairs = new DoubleMatrix[2];
      // Both vectors start at corner 1. Consecutive corners in the walk are adjacent, so corners 0
      // and 2 give the two perpendicular sides.
      cornerPairs[0] = vertexCoord.column(cornerVertices[0] - 1).subtract(vertexCoord.column(cornerVertices[1] - 1));
      cornerPairs[1] = vertexCoord.column(cornerVertices[2] - 1).subtract(vertexCoord.column(cornerVertices[1] - 1));

      Expression[] sideDirections = new Expression[2];

      sideDirections[0] = new Expression(new CoordinateFrame[] { frame }, cornerPairs[0].normalize());
      sideDirections[1] = new Expression(new CoordinateFrame[] { frame }, cornerPairs[1].normalize());

      // The side lengths become numeric constants, e.g. a side vector (0.02, 0, 0) gives length
      // 0.02.
      sideLengths[0] = new Expression(String.valueOf(cornerPairs[0].norm().valueAt(new int[] { 0 })));
      sideLengths[1] = new Expression(String.valueOf(cornerPairs[1].norm().valueAt(new int[] { 0 })));

      // Selects which side acts as the longer one
      orientation[0] = sideLengths[0].minus(sideLengths[1]).compare(">=", new Expression("0"));
      orientation[1] = sideLengths[0].minus(sideLengths[1]).compare("<", new Expression("0"));

      Expression origin = new Expression(new CoordinateFrame[] { frame }, vertexCoord.column(cornerVertices[1] - 1));

      Expression[] localCoords = new Expression[2], phases = new Expression[2];

      int side;
      for (side = 0; side < 2; side++) {
        // The local coordinate runs from 0 to pi across each side: (x − origin)·direction × pi /
        // length.
        localCoords[side] = coordinates.minus(origin).dot(sideDirections[side]).mulConst("pi").divide(sideLengths[side]);
      }

      // The first mode index always multiplies the coordinate along the longer side, and the
      // second index multiplies the coordinate along the shorter side.
      phases[0] = localCoords[0].times(orientation[0]).plus(localCoords[1].times(orientation[1])).mulConst(String.valueOf(firstModeIndex));
      phases[1] = localCoords[0].times(orientation[1]).plus(localCoords[1].times(orientation[0])).mulConst(String.valueOf(secondModeIndex));

      Expression[] amplitudes = new Expression[2];

      // Each amplitude is the index over the length of its side, pointing along that side; a zero
      // index gives a zero amplitude.
      amplitudes[0] = orientation[0].mulConst(String.valueOf(firstModeIndex)).times(sideDirections[0]).divide(sideLengths[0]).plus(orientation[1].mulConst(String.valueOf(firstModeIndex)).times(sideDirections[1]).divide(sideLengths[1]));

      amplitudes[1] = orientation[1].mulConst(String.valueOf(secondModeIndex)).times(sideDirections[0]).divide(sideLengths[0]).plus(orientation[0].mulConst(String.valueOf(secondModeIndex)).times(sideDirections[1]).divide(sideLengths[1]));

      String[] functions = null;
      // TE swaps sine and cosine relative to other mode types, which changes which walls the field
      // vanishes on.
      if (feature.getString(MaxwellDB.Res.PortModeType.name()).equals(MaxwellDB.Res.TE.name())) {
        functions = new String[] { "sin", "cos" };
      } else {
        functions = new String[] { "cos", "sin" };
      }
      // For TE with indices 1 and 0, the second term vanishes and cos(0) = 1, leaving −dir0 / L0 ·
      // sin(pi·s / L0).
      modeShape = amplitudes[0].times(phases[0].applyFunction(functions[0])).times(phases[1].applyFunction(functions[1])).negate().minus(amplitudes[1].times(phases[0].applyFunction(functions[1])).times(phases[1].applyFunction(functions[0])));

    } else {
      // An edge port must have exactly two endpoints.
      int[] endpoints = portSelection.entities(edim - 1);

      if (endpoints.length != 2) {
        FlException flException = new MultiphysicsException("Error_in_rectangular_port_set_up.");

        flException.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");

        throw flException;
      }

      if (feature.getString(MaxwellDB.Res.PortModeType.name()).equals(MaxwellDB.Res.TEM.name())) {
        firstModeIndex = 0;
      } else {
        // Non-TEM edge ports need an integer mode number; text that is not an integer makes
        // parseInt throw NumberFormatException.
        firstModeIndex = Integer.parseInt(feature.getString(MaxwellDB.Res.PortModeNumber.name()));
      }

      Expression origin = new Expression(new CoordinateFrame[] { frame }, vertexCoord.column(endpoints[1] - 1));
      DoubleMatrix edge = vertexCoord.column(endpoints[0] - 1).subtract(vertexCoord.column(endpoints[1] - 1));
      Expression edgeDirection = new Expression(new CoordinateFrame[] { frame }, edge.normalize());

      // With length 1 and flag 0 in the second slot and a second index of 0, the second cutoff is
      // zero and only pi·m / L remains.
      sideLengths[0] = new Expression(String.valueOf(edge.norm().valueAt(new int[] { 0 })));
      orientation[0] = new Expression("1");
      sideLengths[1] = new Expression("1");
      orientation[1] = new Expression("0");

      Expression phase = coordinates.minus(origin).dot(edgeDirection).mulConst("pi").divide(sideLengths[0]);

      // Index 0 (TEM) gives a uniform field along the edge.
      if (firstModeIndex == 0) {
        modeShape = edgeDirection;
      } else {
        // The phase already holds pi·s / L, so the field is m·dir·sin or cos of m·pi·s / L.
        Expression scaledDirection = edgeDirection.mulConst(String.valueOf(firstModeIndex));
        if (feature.getString(MaxwellDB.Res.PortModeType.name()).equals(MaxwellDB.Res.TE.name())) {
          modeShape = scaledDirection.times(phase.mulConst(String.valueOf(firstModeIndex)).applyFunction("sin"));
        } else {
          modeShape = scaledDirection.times(phase.mulConst(String.valueOf(firstModeIndex)).applyFunction("cos"));
        }
      }
    }

    // The suffix comes from the feature's aR string, keeping the variables of several ports
    // distinct.
    String suffix = "_" + feature.getString(PhysicsDB.Res.aR.name());

    Expression mu0 = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
    Expression epsilon0 = model.constant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);

    Expression iomega = model.apiVariable(VariableDB.ApiVar.iomega);

    DimensionInfo dimInfo = new DimensionInfo(model, context.getSDimMax());
    // The permittivity, conductivity and inverse permeability are referenced by variable name and
    // size, so their values are resolved wherever the expression is evaluated.
    Expression epsilonr = new Expression(context.getSDim(model.dimensionIndex()), dimInfo, MaxwellDB.Var.epsilonr.name(), MaxwellDB.Var.epsilonr.size());

    Expression sigma = new Expression(context.getSDim(model.dimensionIndex()), dimInfo, MaxwellDB.Var.sigma.name(), MaxwellDB.Var.sigma.size());

    Expression murinv = new Expression(context.getSDim(model.dimensionIndex()), dimInfo, MaxwellDB.Var.murinv.name(), MaxwellDB.Var.murinv.size());

    Expression waveNumber = model.physicsVariable(PhysicsDB.Var.A);

    // The flags pick the longer side as the denominator, e.g. L0 = 0.02 with index 1 gives a first
    // cutoff of pi / 0.02 ≈ 157.08.
    Expression firstCutoff = (new Expression("pi*" + firstModeIndex)).divide(sideLengths[0].times(orientation[0]).plus(sideLengths[1].times(orientation[1])));

    Expression secondCutoff = (new Expression("pi*" + secondModeIndex)).divide(sideLengths[1].times(orientation[0]).plus(sideLengths[0].times(orientation[1])));

    // The square root acts on the negated value of k² minus both squared cutoffs, and that value
    // is negative once k exceeds the combined cutoff.
    Expression propagation = waveNumber.pow("2").minus(firstCutoff.pow("2")).minus(secondCutoff.pow("2")).negate().applyFunction("sqrt");

    VariableInfo variableInfo = model.variableInfo().doPlot(false);

    // The propagation constant is defined on the global selection rather than on the port
    // boundary.
    Expression alpha = model.defineSuffixed(MaxwellDB.Var.alphaport, suffix, propagation, model.globalSelection(), new VariableInfo[] { variableInfo });

    if (feature.getString(MaxwellDB.Res.PortModeType.name()).equals(MaxwellDB.Res.TE.name())) {

      // TE: E is the mode shape crossed with the normal, and H = −murinv · alpha · (n × E) / (mu0
      // · iomega).
      Expression rotatedField = alpha.times(normal.cross(model.defineSuffixed(MaxwellDB.Var.tE0mode, suffix, modeShape.cross(normal), feature.selection(), new VariableInfo[] { variableInfo })));

      model.defineSuffixed(MaxwellDB.Var.tH0mode, suffix, murinv.times(rotatedField.negate()).divide(mu0.times(iomega)), feature
          .selection(), new VariableInfo[] { variableInfo });
    } else {
      // Non-TE: H is the mode shape crossed with the normal, and E follows from the complex
      // permittivity epsilonr·epsilon0 + sigma / iomega.
      Expression magneticMode = model.defineSuffixed(MaxwellDB.Var.tH0mode, suffix, modeShape.cross(normal), feature.selection(), new VariableInfo[] { variableInfo });

      Expression inversePermittivity = epsilonr.times(epsilon0).plus(sigma.divide(iomega)).inverse();

      model.defineSuffixed(MaxwellDB.Var.tE0mode, suffix, alpha.times(inversePermittivity).times(normal.cross(magneticMode)).divide(iomega), feature.selection(), new VariableInfo[] { variableInfo });
    }
  }

  // Walks the closed edge loop of the port and collects the vertices where the boundary turns
  private IntList[] traceBoundaryEdges(Selection selection, PhysicsFeature feature, GeomInfo geomInfo, DoubleMatrix vertexCoord) {
    // The edges of the port boundary form the loop to walk.
    IntList edges = new IntList(selection.entities(1));
    IntList corners = new IntList();

    IntList sideIndices = new IntList(edges.length());

    // Fewer than three edges cannot form a closed loop, so empty lists are returned.
    if (edges.length() < 3) {
      return new IntList[] { corners, sideIndices };
    }

    // The walk starts at the first edge's second vertex, having arrived from its first vertex.
    int[] adjacent = geomInfo.getAdj(1, 0, edges.get(0));
    int startVertex = adjacent[1];
    int previousVertex = adjacent[0];
    int currentVertex = adjacent[1];
    int nextVertex = -1;
    int currentEdge = edges.get(0);

    while (nextVertex != startVertex) {

      // Each edge is tagged with the number of corners passed so far modulo 4, which numbers the
      // sides.
      sideIndices.set(edges.indexOf(currentEdge), corners.length() % 4);

      // The next edge is the other selected edge at the current vertex; if none is found, the
      // current edge is kept.
      adjacent = geomInfo.getAdj(0, 1, currentVertex);
      for (int index = 0; index < adjacent.length; index++) {
        if (adjacent[index] != currentEdge)
        {
          if (edges.contains(adjacent[index])) {
            currentEdge = adjacent[index];

            break;
          }
        }
      }

      adjacent = geomInfo.getAdj(1, 0, currentEdge);
      // The next vertex is whichever end of the new edge is not the current vertex.
      nextVertex = (adjacent[0] == currentVertex) ? adjacent[1] : adjacent[0];

      // Nearly perpendicular neighbouring edges mark a corner
      if (vertexCoord.column(currentVertex - 1).subtract(vertexCoord.column(previousVertex - 1)).normalize().dotProduct(vertexCoord.column(nextVertex - 1).subtract(vertexCoord.column(currentVertex - 1)).normalize()).valueAt(new int[] { 0 }) < 0.1D)
      {
        corners.add(currentVertex);
      }

      previousVertex = currentVertex;
      // The loop ends once the next vertex is the start, so each loop vertex, the start included,
      // is tested once.
      currentVertex = nextVertex;

      // A fifth corner already rules out a rectangle, so the walk stops early.
      if (corners.length() > 4) {
        break;
      }
    }

    return new IntList[] { corners, sideIndices };
  }

  // Splits a two-digit mode number into its two indices; returns an empty array if invalid
  private int[] parseModeNumber(String modeNumber) {
    // The input must be exactly two characters, each parsed as one digit, e.g. "21" gives [2, 1],
    // while "1" or "1a" gives an empty array.
    if (modeNumber.length() != 2) {
      return new int[0];
    }
    int first, second;
    try {
      first = Integer.parseInt(modeNumber.substring(0, 1));
    } catch (NumberFormatException numberFormatException) {
      return new int[0];
    }

    try {
      second = Integer.parseInt(modeNumber.substring(1, 2));
    } catch (NumberFormatException numberFormatException) {
      return new int[0];
    }

    return new int[] { first, second };
  }
}
