// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.PrimitiveModelEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The child features of one node, by tag, in creation order. */
public class PhysicsFeatureList implements Iterable<PhysicsFeature>, PrimitiveModelEntity {

    /** Creates the feature of a registered type; the host sets one per interface (Physics.setFactory). */
    public interface Factory {
        PhysicsFeature create(String tag, String type, PrimitiveModelEntity parent);
    }

    private final PrimitiveModelEntity owner;
    private final Map<String, PhysicsFeature> features = new LinkedHashMap<String, PhysicsFeature>();

    public PhysicsFeatureList(PrimitiveModelEntity owner) {
        this.owner = owner;
    }

    public PhysicsFeature create(String tag, String type) {
        if (features.containsKey(tag)) {
            throw new IllegalArgumentException("Duplicate tag: " + tag);
        }
        Physics physics = owner instanceof PhysicsFeature ? ((PhysicsFeature) owner).getApplmode() : null;
        Factory factory = physics != null ? physics.getFactory() : null;
        PhysicsFeature feature = factory != null ? factory.create(tag, type, this) : new PhysicsFeature(tag, type, this);
        feature.setContainer(this);
        features.put(tag, feature);
        return feature;
    }

    public PrimitiveModelEntity getContainer() { return owner; }

    public void add(PhysicsFeature feature) {
        features.put(feature.tag(), feature);
    }

    public PhysicsFeature remove(String tag) { return features.remove(tag); }

    public String uniquetag(String prefix) {
        int n = 1;
        while (features.containsKey(prefix + n)) {
            n++;
        }
        return prefix + n;
    }

    public String[] tags() { return features.keySet().toArray(new String[0]); }
    public PhysicsFeature get(String tag) {
        PhysicsFeature feature = features.get(tag);
        if (feature == null) {
            throw new com.zentaria.util.exceptions.FlException("Unknown_feature_tag#" + tag);
        }
        return feature;
    }
    public Iterator<PhysicsFeature> iterator() { return new ArrayList<PhysicsFeature>(features.values()).iterator(); }
    public int size() { return features.size(); }
}
