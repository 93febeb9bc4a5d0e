// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.PrimitiveModelEntity;

/** A physics interface: the root of its feature tree, with its interface properties. */
public class Physics extends PhysicsFeature {
    private final PhysicsFeatureList props;
    private String geom = "geom1";
    private PhysicsFeatureList.Factory factory;
    private final java.util.Map<String, Field> fields = new java.util.LinkedHashMap<String, Field>();
    private com.zentaria.applapi.PhysicsApplication app;

    public Physics(String tag, String interfaceId, int sdim) {
        super(tag, interfaceId, (PrimitiveModelEntity) null);
        this.props = new PhysicsFeatureList(this);
        setSelection(new LocalSelection(geom, sdim));
        setEdim(sdim);
    }

    /** The interface's context, which answers the space dimension, properties and study. */
    public com.zentaria.applapi.PhysicsApplication getApp() { return app; }
    public PhysicsFeatureList.Factory getFactory() { return factory; }
    public void setFactory(PhysicsFeatureList.Factory factory) { this.factory = factory; }
    public void setApp(com.zentaria.applapi.PhysicsApplication app) { this.app = app; }

    public String getApplmodeID() { return getApplfeatureID(); }

    public PhysicsFeature feature(String tag) { return feature().get(tag); }

    public PhysicsFeatureList prop() { return props; }

    public PhysicsProp prop(String name) {
        return java.util.Arrays.asList(props.tags()).contains(name) ? (PhysicsProp) props.get(name) : null;
    }

    /** Adds an interface property (a settings node such as "components"). */
    public PhysicsProp addProp(String name) {
        PhysicsProp prop = new PhysicsProp(name, this);
        props.add(prop);
        return prop;
    }

    protected PhysicsFeature newNode() {
        Physics copy = new Physics(tag(), getApplfeatureID(), getEdim());
        copy.geom = geom;
        copy.app = app;
        for (PhysicsFeature prop : props) {
            copy.props.add(prop);
        }
        return copy;
    }

    public Physics copy() { return (Physics) super.copy(); }

    public String geom() { return geom; }
    public void geom(String geom) { this.geom = geom; }
    private com.zentaria.model.internal.StandInGeometry geometry;
    /** The interface's geometry (its tag is the selection's geometry tag); an empty one until set. */
    public com.zentaria.model.internal.StandInGeometry getGeom() {
        if (geometry == null) {
            setGeom(new com.zentaria.model.internal.StandInGeometry(getEdim(), false));
        }
        return geometry;
    }
    public void setGeom(com.zentaria.model.internal.StandInGeometry geometry) {
        this.geometry = geometry;
        com.zentaria.model.internal.StandInGeometry.register(geom, geometry);
    }

    public String identifier() { return tag(); }
    public String identifierDot() { return tag() + "."; }
    public String scopeDot() { return tag() + "."; }
    public String shortXmeshScopeDot() { return "comp1."; }

    public Field field(String fieldName) {
        Field field = fields.get(fieldName);
        if (field == null) {
            throw new com.zentaria.util.exceptions.FlException("Unknown_field#" + fieldName);
        }
        return field;
    }

    /** The names of the interface's dependent-variable fields, in the order they were added. */
    public String[] getFieldNames() { return fields.keySet().toArray(new String[0]); }

    public void addField(String fieldName, String... components) { fields.put(fieldName, new Field(components)); }

    /** A dependent-variable field of the interface and the names of its components. */
    public static class Field {
        private final String[] components;

        Field(String[] components) {
            this.components = components;
        }

        public String[] component() { return components; }
    }
}
