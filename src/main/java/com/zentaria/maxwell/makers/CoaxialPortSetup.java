/*
 * Defines the mode-field variables of a port whose boundary is either two closed curve loops in 3D
 * or a pair of boundary points in a 2D axisymmetric geometry. addVariables calls findPortBounds,
 * which collects the port's exterior boundary entities. In 3D, findPortBounds walks the
 * edge–vertex adjacency from the first curve to split off one loop, measures both loops with
 * SelectionUtil.loopRadius, and passes the larger loop to buildPortBounds. buildPortBounds returns
 * a radial unit mode field and a distance-based normalization. addVariables divides these and
 * defines alphaport, tE0mode and tH0mode with a per-feature suffix. A null PortBounds is turned
 * into a MultiphysicsException naming the feature.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.GeomExpressions;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.GeomInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.classes.DoubleMatrix;
import com.zentaria.util.classes.GeomAdj;
import com.zentaria.util.classes.IntList;
import com.zentaria.util.methods.ArrayMethods;

import java.util.HashMap;

public class CoaxialPortSetup
implements VariableMaker
{
    public void addVariables(Appl2Model model, ApplModeContext element, PhysicsFeature port)
    {
        // A port with nothing selected defines no variables and raises no error.
        if (port.selection().isEmpty()) {
            return;
        }
        // The suffix is an underscore plus the feature's aR string setting, and it is appended to
        // each of the three variables defined below.
        String opName = "_" + port.getString(PhysicsDB.Res.aR.name());
        
        VariableScope scope = new VariableScope(model, element.getSDimMax());
        Expression apiVarI = model.variable(VariableDB.ApiVar.i);
        Expression apiVarA = model.variable(VariableDB.ApiVar.a);
        GeomInfo gi = port.getApplmode().getGeom().info();

        // findPortBounds returns null for an empty selection, an unsupported geometry type, an
        // open boundary, a single loop, or a loop radius that cannot be measured. Every one of
        // these cases ends in the exception below.
        PortBounds portBounds = findPortBounds(model, port.selection(), gi);
        if (portBounds == null) {
            MultiphysicsException e = new MultiphysicsException("Error_in_coaxial_port_setup");
            e.addParameterPair("Feature", port.name() + " (" + port.tag() + ")");
            throw e;
        }
        // In 3D the mode field is a unit vector pointing away from the reference point, and the
        // normalization is the distance to that point. The quotient is therefore the unit radial
        // direction divided by the radius; a point 2 units away gets a magnitude of 0.5.
        Expression modeShape = portBounds.modeField.divide(portBounds.normalization);
        Expression mu0 = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
        Expression Adomain = model.variable(PhysicsDB.Var.A);
        VariableInfo vi = model.variableInfo().doPlot(false);
        // alphaport is defined globally as the domain variable A times j. It is multiplied by the
        // cross product of the API variable a with tE0mode, and tE0mode is defined on the port
        // selection only.
        Expression alpha = model.define(MaxwellDB.Var.alphaport, opName, Adomain.timesValue("j"), model.globalSelection(), vi).times(apiVarA.cross(model.define(MaxwellDB.Var.tE0mode, opName, modeShape, port.selection(), vi)));
        // murinv is referenced by its name and component count only. It is not defined in this
        // method.
        Expression invMur = new Expression(element.getSDim(model.frame()), scope, MaxwellDB.Var.murinv.name(), MaxwellDB.Var.murinv.size());
        // tH0mode is derived from the same alpha product: murinv times its negation, divided by
        // mu0 times the API variable i.
        model.define(MaxwellDB.Var.tH0mode, opName, invMur.times(alpha.negate()).divide(mu0.times(apiVarI)), port.selection(), vi);
    }
    
    /**
     * Returns null rather than throwing when the port shape cannot be resolved, so the caller
     * decides how to report it. minCoord and maxCoord come out already multiplied by the geometry
     * sequence's scale factor.
     */
    static PortBounds findPortBounds(Appl2Model model, Selection portSelection, GeomInfo gi)
    {
        if (portSelection.isEmpty()) {
            return null;
        }
        int portSdim = SelectionUtil.maxDimension(portSelection);
        
        Selection geomSemiClosure = SelectionUtil.copy(portSelection);
        // The selection is copied so that setting the copy to the exterior entities one dimension
        // below the port leaves the caller's selection unchanged.
        geomSemiClosure.geom(geomSemiClosure.geom(), portSdim, portSdim - 1, new String[] {"exterior"}).set(portSelection.entities(portSdim));
        
        SpaceDim geom = model.sDim();
        int nSDims = geom.getNSDims();
        GeomAdj geomAdj = gi.getGeomAdj();
        int[] portBoundaries = geomSemiClosure.entities(portSdim - 1);
        
        if (portBoundaries.length < 1) {
            return null;
        }

        // In axisymmetric 2D the port bounds are the x coordinates of the first two boundary
        // vertices, read at entity number minus one. For example, x values of 0.5 and 0.2 with a
        // scale factor of 2 give a minCoord of 0.4 and a maxCoord of 1.0.
        if (geom.getType().equals(SDimType.AXI2D)) {
            double[][] coords = gi.getVertexCoord();
            Expression apiVarA = model.variable(VariableDB.ApiVar.a);
            PortBounds portBounds = new PortBounds();
            portBounds.basisField = new Expression(geom, null, new String[]{"0", "1", "0"});
            portBounds.modeField = apiVarA.cross(portBounds.basisField);
            double geomConversionFactor = portSelection.getGeomSequence().geomScaleFactor();
            portBounds.minCoord = Math.min(coords[0][portBoundaries[0] - 1], coords[0][portBoundaries[1] - 1]) * geomConversionFactor;
            portBounds.maxCoord = Math.max(coords[0][portBoundaries[0] - 1], coords[0][portBoundaries[1] - 1]) * geomConversionFactor;
            // The normalization projects a×(position×a) onto the mode field a×basis.
            portBounds.normalization = apiVarA.cross(GeomExpressions.position(geom, false).cross(apiVarA)).dot(portBounds.modeField);
            return portBounds;
        }
        // Apart from AXI2D, only THREED geometry is handled.
        if (!geom.getType().equals(SDimType.THREED)) {
            return null;
        }

        // Mark the boundary curves on the loop through the first curve
        boolean[] curveClass = new boolean[portBoundaries.length];
        // The first boundary curve always belongs to the marked loop, even when it has a single
        // vertex and the walk below is skipped.
        curveClass[0] = true;
        // The vertices of the first curve are taken from the adjacency from dimension nSDims-2 to
        // nSDims-3, which in 3D is edge to vertex.
        int[] adjV = geomAdj.adjacency(nSDims - 2, nSDims - 3)[portBoundaries[0]];
        if (adjV.length > 1) {
            int startVertex = adjV[0];
            int nextVertex = adjV[0];
            int lastVertex = -1;
            int lastEdge = portBoundaries[0];
            int iEdge = -1;
            // Each step leaves the current vertex by a port-boundary edge other than the edge just
            // used, marks it, and moves to that edge's other vertex until it gets back to the
            // start. For edges e1(v1,v2), e2(v2,v3), e3(v3,v4), e4(v4,v1) starting at v1, the walk
            // takes e4, e3, e2, e1 and stops at v1.
            while (lastVertex != startVertex) {
                int[] adjE = geomAdj.adjacency(nSDims - 3, nSDims - 2)[nextVertex];
                iEdge = -1;
                // If no break happens, iEdge keeps the lookup result of the last adjacent edge. A
                // negative value then stops the walk.
                for (int ae = 0; ae < adjE.length; ae++) {
                   iEdge = ArrayMethods.indexOf(portBoundaries, adjE[ae]);
                   if (adjE[ae] != lastEdge && iEdge > -1) {
                       lastEdge = adjE[ae];
                       break;
                   }
                }
                if (iEdge < 0) {
                    return null; // Not a closed boundary
                }
                curveClass[iEdge] = true;
                int[] eVert = geomAdj.adjacency(nSDims - 2, nSDims - 3)[lastEdge];
                lastVertex = eVert[0] == nextVertex ? eVert[1] : eVert[0];
                nextVertex = lastVertex;
            }
        }

        // Marked curves form one loop and every unmarked curve goes to the other group. Both
        // groups must be non-empty.
        IntList selectedCurves = new IntList();
        IntList otherCurves = new IntList();
        for (int i = 0; i < curveClass.length; i++) {
            if (curveClass[i]) {
                selectedCurves.add(portBoundaries[i]);
            }
            else {
                otherCurves.add(portBoundaries[i]);
            }
        }

        if (selectedCurves.size() == 0 || otherCurves.size() == 0) {
            return null;
        }
        HashMap<Integer, double[]> baseF1 = new HashMap<>();
        HashMap<Integer, double[]> baseF2 = new HashMap<>();
        // loopRadius returns a length per loop and fills a map from curve to parameter values.
        // buildPortBounds later uses that map to evaluate edge points and derivatives.
        double L1 = SelectionUtil.loopRadius(selectedCurves.toArray(), baseF1, gi, true);
        double L2 = SelectionUtil.loopRadius(otherCurves.toArray(), baseF2, gi, true);

        if (Double.isNaN(L1) || Double.isNaN(L2)) {
            return null;
        }
        double geomConversionFactor = portSelection.getGeomSequence().geomScaleFactor();
        // The larger loop sets maxCoord and the smaller sets minCoord. With L1=2, L2=0.5 and a
        // factor of 0.001, the selected curves are used, with maxCoord 0.002 and minCoord 0.0005.
        double portMax = Math.max(L1, L2) * geomConversionFactor;
        PortBounds portBounds = buildPortBounds(L1 > L2 ? selectedCurves.toArray() : otherCurves.toArray(),
                                                L1 > L2 ? baseF1 : baseF2,
                                                geom,
                                                portMax,
                                                gi, geomConversionFactor);
        portBounds.minCoord = Math.min(L1, L2) * geomConversionFactor;

        return portBounds;
    }

    /**
     * Builds a cylindrical frame from one loop. n is normal to the loop plane, and a reference
     * point is shifted from the loop's first point by maxCoord. The mode field points radially
     * from that point and the basis field is azimuthal around n.
     */
    private static PortBounds buildPortBounds(int[] edges, HashMap<Integer, double[]> baseF, SpaceDim geom, double maxCoord, GeomInfo gi, double geomConversionFactor)
    {
        PortBounds portBounds = new PortBounds();
        portBounds.maxCoord = maxCoord;
        
        // Only the first row of each evaluation is used, and the first edge's point and tangent
        // serve as the origin and reference direction.
        double[][] curXval = gi.edgeX(edges[0], baseF.get(edges[0]));
        int[] dims = {curXval[0].length, 1};
        DoubleMatrix curXValVec = new DoubleMatrix(curXval[0]);
        double[][] curDXval = gi.edgeDX(edges[0], baseF.get(edges[0]));
        DoubleMatrix curDXValVec = new DoubleMatrix(curDXval[0]);
        // maxXval starts as a zero vector with the point's length, so the first nonzero offset
        // replaces it.
        DoubleMatrix maxXval = new DoubleMatrix(dims);
        DoubleMatrix n;

        // Farthest point of the loop from its first point
        for (int iEdge = 0; iEdge < edges.length; iEdge++) {
            curXval = gi.edgeX(edges[iEdge], baseF.get(edges[iEdge]));
            DoubleMatrix v = new DoubleMatrix(curXval[0]).minus(curXValVec);
            if (v.norm().get(new int[] {0}) > maxXval.norm().get(new int[] {0})) {
                maxXval = v;
            }
        }
        // n is the normalized cross product of the tangent with the chord to the farthest point. t
        // = n × tangent lies in the loop plane on the chord's side, and its length equals the
        // tangent's length because n is a unit vector perpendicular to the tangent.
        n = (curDXValVec.cross(maxXval)).normalize();
        DoubleMatrix t = n.cross(curDXValVec);
        // Only the point is scaled by the geometry factor here, because maxCoord was already
        // scaled by the caller.
        DoubleMatrix referencePoint = curXValVec.times(geomConversionFactor);
        referencePoint = referencePoint.plus(t.times(portBounds.maxCoord));

        Expression fromReference = GeomExpressions.position(geom, false).minus(new Expression(new SpaceDim[] {geom}, referencePoint));
        // The basis field n × (position − reference) runs around n and is normalized below.
        portBounds.basisField = new Expression(new SpaceDim[] {geom}, n).cross(fromReference);

        portBounds.normalization = fromReference.length();
        portBounds.modeField = fromReference.divide(fromReference.norm());
        portBounds.basisField = portBounds.basisField.divide(portBounds.basisField.norm());
        return portBounds;
    }

    /**
     * Result holder filled by findPortBounds or buildPortBounds. Its coordinate fields are in
     * scaled geometry units.
     */
    static class PortBounds
    {
        Expression normalization;
        Expression modeField;
        Expression basisField;
        double minCoord;
        double maxCoord;
    }
}
