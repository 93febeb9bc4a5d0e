// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StandInGeometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A selection being set up: all entities of a dimension of a geometry, or (bound to a selection)
 * the entities one dimension lower that bound the entities set, of the kinds asked for: "exterior"
 * ones bound one of them, "interior" ones at least two.
 */
public class SimpleSelection {
    private String geom;
    private int dim;
    private LocalSelection target;
    private int lowerDim;
    private List<String> kinds;

    public SimpleSelection() {}
    public SimpleSelection(Object model, String geom, int dim) {
        this.geom = geom;
        this.dim = dim;
    }

    /** Bound to a selection that receives the bounding entities. */
    public SimpleSelection(LocalSelection target, String geom, int dim, int lowerDim, String[] kinds) {
        this(null, geom, dim);
        this.target = target;
        this.lowerDim = lowerDim;
        this.kinds = Arrays.asList(kinds);
    }

    /** Every entity of the dimension in the geometry. */
    public com.zentaria.model.internal.Selection all() {
        StandInGeometry geometry = StandInGeometry.get(geom);
        int n = geometry == null ? 0 : geometry.count(dim);
        int[] entities = new int[n];
        for (int i = 0; i < n; i++) {
            entities[i] = i + 1;
        }
        return new LocalSelection(geom, dim, entities);
    }

    /** The bounding entities of the given entities, put into the bound selection; unbound, the entities themselves. */
    public com.zentaria.model.internal.Selection set(int[] entities) {
        if (target == null) {
            return new LocalSelection(geom, dim, entities.clone());
        }
        StandInGeometry geometry = StandInGeometry.get(geom);
        List<Integer> found = new ArrayList<Integer>();
        List<Integer> count = new ArrayList<Integer>();
        for (int entity : entities) {
            for (int lower : geometry.getAdj(dim, lowerDim, entity)) {
                int at = found.indexOf(lower);
                if (at < 0) {
                    found.add(lower);
                    count.add(1);
                } else {
                    count.set(at, count.get(at) + 1);
                }
            }
        }
        List<Integer> kept = new ArrayList<Integer>();
        for (int i = 0; i < found.size(); i++) {
            if (kinds.contains(count.get(i) == 1 ? "exterior" : "interior")) {
                kept.add(found.get(i));
            }
        }
        int[] result = new int[kept.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = kept.get(i);
        }
        target.geom(geom, lowerDim);
        target.set(result);
        return target;
    }
}
