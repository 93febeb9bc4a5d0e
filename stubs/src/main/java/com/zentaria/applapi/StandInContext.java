// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ap;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one context object the stand-in host hands to the plug-in's callbacks, whatever context type
 * a callback declares: one physics interface in a geometry of a given space dimension, in a study.
 */
public class StandInContext implements PhysicsApplication, ApplEnvironment, ApplEnv, Environment, MultiphysicsMode,
        ApplModeBase, ApplInterface, ApplSetup, App, FeatureContext, ApplicationApi, GeometryInfo {

    private final Physics physics;
    private final com.zentaria.model.internal.Model model = new com.zentaria.model.internal.Model();
    private final SDimType sdimType;
    private String study = "Stationary";
    private FrameType selectedFrame = FrameType.spatial;
    private FrameType defaultFrame = FrameType.spatial;
    private boolean odeOnly;
    private int sdimMax = -1;
    private int[] interiorBoundaries = new int[0];
    private final List<Object> variables = new ArrayList<Object>();
    private final Map<String, String[]> variableGroups = new LinkedHashMap<String, String[]>();

    /** sdim is 2 or 3; axisymmetric only with 2. */
    public StandInContext(String interfaceId, String tag, int sdim, boolean axisymmetric) {
        if (sdim < 2 || sdim > 3 || (axisymmetric && sdim != 2)) {
            throw new IllegalArgumentException("Unsupported space dimension: " + sdim + (axisymmetric ? " (axisymmetric)" : ""));
        }
        this.sdimType = axisymmetric ? SDimType.AXI2D : sdim == 3 ? SDimType.THREED : SDimType.TWOD;
        this.physics = new Physics(tag, interfaceId, sdim);
        this.physics.setApp(this);
        this.physics.setGeom(new com.zentaria.model.internal.StandInGeometry(sdim, axisymmetric));
        if (interfaceId.matches("MagneticFields|InductionCurrents|ElectricInductionCurrents") && sdim == 2) {
            // the magnetic vector potential in 2D: its components, out of plane until another choice is made
            addProperty("components").setDefault("components", new String[] {"outofplane"});
        }
    }

    // --- configuration

    /** Adds an interface property, e.g. "components", whose inputs the features can read. */
    public PhysicsProp addProperty(String name) { return physics.addProp(name); }

    public String getStudy() { return study; }
    public void setStudy(String study) { this.study = study; }
    public void setSelectedFrameType(FrameType frame) { this.selectedFrame = frame; }
    public void setDefaultFrameType(FrameType frame) { this.defaultFrame = frame; }
    public void setODEOnly(boolean odeOnly) { this.odeOnly = odeOnly; }
    /** The highest dimension the interface is defined on, below the space dimension for a shell interface. */
    public void setSDimMax(int sdimMax) { this.sdimMax = sdimMax; }
    /** The boundaries of the geometry that have the interface's domains on both sides. */
    public void setInteriorBoundaries(int... boundaries) { this.interiorBoundaries = boundaries.clone(); }
    public int[] getInteriorBoundaries() { return interiorBoundaries; }
    public List<Object> getVariables() { return variables; }
    public Map<String, String[]> getVariableGroups() { return variableGroups; }

    // --- answers

    public ApplModeId getApplModeID() { return new ApplModeId(physics.getApplmodeID()); }
    public Physics getModelApplMode() { return physics; }
    public PhysicsProp getModelApplProp(String name) { return physics.prop(name); }
    public ApplProperty getProp(String name) { return physics.prop(name); }
    public boolean hasProp(String name) { return physics.prop(name) != null; }
    public String[] getPropNames() { return physics.prop().tags(); }

    public int getNSDims() { return sdimType.getNSDims(); }
    public int getSDimMax() { return sdimMax >= 0 ? sdimMax : sdimType.getNSDims(); }
    public SDimType getSDimType() { return sdimType; }
    public boolean isAxisymmetric() { return sdimType.isAxi(); }

    /** A frame type selects that frame; a geometry tag or index gives the selected frame. */
    public ap getSDim(Object geometryOrFrame) {
        return new ap(sdimType, geometryOrFrame instanceof FrameType ? (FrameType) geometryOrFrame : selectedFrame);
    }

    public com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame) { return getSDim(geometryOrFrame); }
    public FrameType getSelectedFrameType() { return selectedFrame; }
    public FrameType getDefaultFrameType() { return defaultFrame; }
    public boolean isODEOnly() { return odeOnly; }

    public ApplFeature getFeature(String tag) {
        PhysicsFeature feature = physics.feature(tag);
        return feature != null && feature.getApplfeature() instanceof ApplFeature ? (ApplFeature) feature.getApplfeature() : null;
    }

    public com.zentaria.model.internal.Model getModel() { return model; }
    /** The interface's field of that name; its description is the quantity's. */
    public Result getPhysicsField(Object fieldName) {
        final String name = String.valueOf(fieldName);
        return new Result() {
            public String getFieldDescr() {
                for (com.zentaria.model.internal.physics.PhysicalQuantityID id : com.zentaria.model.internal.physics.PhysicalQuantityID.values()) {
                    if (id.fieldName().equals(name)) {
                        return id.descr();
                    }
                }
                return name;
            }
        };
    }

    public void addVariable(Object variable) { variables.add(variable); }

    public Result addVariableGroup(String description, String[] names) {
        variableGroups.put(description, names.clone());
        return new Result();
    }
}
