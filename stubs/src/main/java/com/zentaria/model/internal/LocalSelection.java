// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import java.util.Arrays;
import java.util.TreeSet;

/** Geometric entities of one dimension on one geometry. */
public class LocalSelection implements Selection {
    private String geom;
    private int dim;
    private final TreeSet<Integer> entities = new TreeSet<Integer>();
    private boolean active = true;

    public LocalSelection(String geom, int dim) {
        this.geom = geom;
        this.dim = dim;
    }

    public LocalSelection(String geom, int dim, int[] entities) {
        this(geom, dim);
        add(entities);
    }

    public int dimension() { return dim; }

    public int[] entities(int dim) {
        if (dim != this.dim) {
            return new int[0];
        }
        int[] result = new int[entities.size()];
        int i = 0;
        for (Integer entity : entities) {
            result[i++] = entity;
        }
        return result;
    }

    public int[] entities() { return entities(dim); }

    public String geom() { return geom; }

    public LocalSelection geom(String geomTag, int dim) {
        if (dim != this.dim) {
            entities.clear();
        }
        this.geom = geomTag;
        this.dim = dim;
        return this;
    }

    /** Makes this the entities of dimension lowerDim that bound the entities (of dimension dim) set next. */
    public com.zentaria.model.applapi.SimpleSelection geom(String geomTag, int dim, int lowerDim, String[] kinds) {
        return new com.zentaria.model.applapi.SimpleSelection(this, geomTag, dim, lowerDim, kinds);
    }

    public LocalSelection add(int[] more) {
        for (int entity : more) {
            entities.add(entity);
        }
        return this;
    }

    public void set(int[] newEntities) {
        entities.clear();
        add(newEntities);
    }

    public boolean isEmpty() { return entities.isEmpty(); }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    public Selection union(Selection other) {
        LocalSelection result = new LocalSelection(geom, dim, entities());
        result.add(other.entities(dim));
        return result;
    }

    public Selection intersection(Selection other) {
        LocalSelection result = new LocalSelection(geom, dim);
        int[] theirs = other.entities(dim);
        for (int entity : theirs) {
            if (entities.contains(entity)) {
                result.entities.add(entity);
            }
        }
        return result;
    }

    public String toString() {
        return geom + " dim " + dim + " " + Arrays.toString(entities());
    }
}
