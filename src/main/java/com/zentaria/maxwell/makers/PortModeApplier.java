package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureApplier;
import com.zentaria.applapi.SpatialFrames;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.GeomInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

/**
 * Defines the TE or TM port mode fields on the selected boundaries.
 */
public class PortModeApplier implements FeatureApplier {

    /**
     * An empty selection returns before anything is parsed or added, so such a feature defines no
     * port variables, not even the global alphaport.
     */
    public void apply(Appl2Model app, ApplModeContext env, PhysicsFeature feature) {
        // Return if the feature has an empty selection
        if (feature.selection().isEmpty()) {
            return;
        }

        // Get the port mode number
        int portMode = Integer.parseInt(feature.getString(MaxwellDB.Res.PortModeNumber.name()));

        // Build the variable name suffix
        String tag = "_" + feature.getString(PhysicsDB.Res.aR.name());

        // Initialize the frames
        SpatialFrames sframes = new SpatialFrames(app, env.getSDimMax());

        // Initialize the variables
        Expression i = app.getApiVar(VariableDB.ApiVar.i);
        // i and the normal n are used as given. Every mode field below is built from n, through n × yUnit and
        // n × (x × n).
        Expression normal = app.getApiVar(VariableDB.ApiVar.a);

        // Get the geometry info
        GeomInfo info = feature.getApplmode().getGeom().info();

        // Create a y-unit vector
        Frame spatialFrame = app.spatialFrame();
        // This vector lies in the spatial frame with components (0, 1, 0). Each Bessel term is
        // multiplied by it, so both mode fields start out along y.
        Expression yUnit = new Expression(spatialFrame, null, new String[] { "0", "1", "0" });

        // Build the radial coordinate from the coordinates and the y direction
        Expression radialDirection = normal.cross(yUnit);
        Expression radialVectorRaw = normal.cross(ExpressionUtil.coordinates(spatialFrame, false).cross(normal));
        Expression radialVector = radialVectorRaw.dot(radialDirection);

        // Bessel function roots for the TE and TM modes
        String[] teroots = { "3.83170597", "7.01558667", "10.17346814", "13.32369194", "16.47063005", "19.61585851",
                "22.76008438", "25.90367209", "29.04682853", "32.18967991" };
        // The mode number selects one entry, so only numbers 1 to 10 are valid. Index portMode - 1
        // outside 0..9 throws, and a non-integer PortModeNumber fails earlier in parseInt.
        String[] tmroots = { "2.40482556", "5.52007811", "8.65372791", "11.79153444", "14.93091771", "18.07106397",
                "21.21163663", "24.35247153", "27.49347913", "30.63460647" };

        // Get the dimension of the selection
        int sdim = SelectionUtil.getDimension(feature.selection());

        // Convert the selection
        Selection outerBorder = SelectionUtil.createSelection(feature.selection());
        // Get the exterior boundaries
        String[] sLabels = new String[] { "exterior" };
        // The selection's entities go in at dimension sdim and are labelled "exterior" for
        // dimension sdim - 1. Their vertices are read below at sdim - 1.
        outerBorder.geom(outerBorder.geom(), sdim, sdim - 1, sLabels).set(feature.selection().entities(sdim));

        // Get the coordinates of the vertices
        double[][] coords = info.getVertexCoord();

        // Get the boundary vertices of the selection
        int[] boundaryVertices = outerBorder.entities(sdim - 1);

        // Get the x coordinates of the vertices
        double[] xpoints = coords[0];

        // Compute the port radius
        double geomscale = feature.getApplmode().getGeom().geomScaleFactor();
        // Vertex indices are 1-based, hence the - 1. At least two boundary vertices are required.
        // Only the first two are compared on x, and the result is scaled to model units: x values
        // 0 and 0.01 with scale 1 give r = 0.01.
        double r = Math.max(xpoints[boundaryVertices[0] - 1], xpoints[boundaryVertices[1] - 1]) * geomscale;

        // Permeabilities
        Expression mu0 = app.getConstant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
        Expression waveno = app.getPhysicsVar(PhysicsDB.Var.A);
        // This single info with doPlot(false) is passed to every variable added below.
        VariableInfo vi = app.varInfo().doPlot(false);

        // Permittivities
        Expression eps0 = app.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
        // epsilonr and sigma are only used in the TM branch, and murinv only in the TE branch.
        Expression epsilonr = new Expression(env.getSDim(app.geomIndex()), sframes,
                MaxwellDB.Var.epsilonr.name(), MaxwellDB.Var.epsilonr.size());
        Expression sigma = new Expression(env.getSDim(app.geomIndex()), sframes,
                MaxwellDB.Var.sigma.name(), MaxwellDB.Var.sigma.size());

        // Permeabilities
        Expression murinv = new Expression(env.getSDim(app.geomIndex()), sframes,
                MaxwellDB.Var.murinv.name(), MaxwellDB.Var.murinv.size());

        // Any type other than TE takes the TM branch.
        if (feature.getString(MaxwellDB.Res.PortModeType.name()).equals(MaxwellDB.Res.TE.name())) {
            // Cutoff wave number
            Expression krc = new Expression(teroots[portMode - 1]).divideBy(String.valueOf(r));

            // Calculate the propagation constant
            Expression temp = waveno.power("2").minus(krc.power("2"));
            Expression alpha = temp.negate().applyFunction("sqrt");
            // alphaport = sqrt(krc² - waveno²), which has a positive radicand below cutoff. It
            // goes on the global selection and the mode fields go on the feature selection, all
            // suffixed with tag. Example: mode 1, r = 0.5 gives krc = 3.83170597 / 0.5 =
            // 7.66341194.
            Expression alphaport = app.addVariable(MaxwellDB.Var.alphaport, tag, alpha,
                    app.globalSelection(), new VariableInfo[] { vi });
            Expression bess = ExpressionUtil.function("besselj",
                    new Expression[] { new Expression("1"), krc.times(radialVector) }).times(yUnit);
            Expression e0mode = app.addVariable(MaxwellDB.Var.tE0mode, tag, bess, feature.selection(),
                    new VariableInfo[] { vi });
            // The H field is murinv·(-alphaport·(n × E0)) / (mu0·i), so it depends on tE0mode
            // being added first.
            Expression epol = alphaport.times(normal.cross(e0mode));
            temp = murinv.times(epol.negate()).divide(mu0.times(i));
            app.addVariable(MaxwellDB.Var.tH0mode, tag, temp, feature.selection(),
                    new VariableInfo[] { vi });
        } else {
            // Cutoff wave number
            Expression krc = new Expression(tmroots[portMode - 1]).divideBy(String.valueOf(r));

            // Calculate the propagation constant
            Expression temp = waveno.power("2").minus(krc.power("2"));
            Expression alpha = temp.negate().applyFunction("sqrt");
            Expression alphaport = app.addVariable(MaxwellDB.Var.alphaport, tag, alpha,
                    app.globalSelection(), new VariableInfo[] { vi });
            Expression bess = ExpressionUtil.function("besselj",
                    new Expression[] { new Expression("1"), krc.times(radialVector) }).times(yUnit);
            Expression h0mode = app.addVariable(MaxwellDB.Var.tH0mode, tag, bess, feature.selection(),
                    new VariableInfo[] { vi });
            // The E field is alphaport·(epsilonr·eps0 + sigma/i)⁻¹·(n × H0) / i. The division by i
            // happens in the addVariable call.
            temp = epsilonr.times(eps0).plus(sigma.divide(i));
            temp = temp.inverse();
            Expression nCrossH0 = normal.cross(h0mode);
            temp = alphaport.times(temp);
            temp = temp.times(nCrossH0);
            app.addVariable(MaxwellDB.Var.tE0mode, tag, temp.divide(i), feature.selection(),
                    new VariableInfo[] { vi });
        }
    }

}
