// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The display equations of a feature, in the order added; the base of the equation containers.
 * Adding a container adds its equations; toString gives one equation per line.
 */
public class bh {
    private final List<Object> items = new ArrayList<Object>();

    public bh() {}

    protected void put(Object x) {
        if (x instanceof bh) {
            items.addAll(((bh) x).items);
        } else if (x instanceof Object[]) {
            for (Object o : (Object[]) x) {
                put(o);
            }
        } else if (x instanceof Collection) {
            for (Object o : (Collection<?>) x) {
                put(o);
            }
        } else if (x != null) {
            items.add(x);
        }
    }

    public void a(Object x) { put(x); }
    public void add(Object x) { put(x); }

    /** The equations as text, in the order added. */
    public List<String> getEquations() {
        List<String> out = new ArrayList<String>();
        for (Object o : items) {
            out.add(o.toString());
        }
        return out;
    }

    /** The equation objects, in the order added. */
    public List<Object> getItems() { return Collections.unmodifiableList(items); }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String s : getEquations()) {
            sb.append(sb.length() > 0 ? "\n" : "").append(s);
        }
        return sb.toString();
    }
}
