// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/** A hash map keyed in insertion order. */
public class FlHashMap {
    private final java.util.Map<Object, Object> map = new java.util.LinkedHashMap<Object, Object>();

    public FlHashMap() {}
    public java.util.Set<java.util.Map.Entry<Object, Object>> entrySet() { return map.entrySet(); }
    public Object get(Object key) { return map.get(key); }
    public void put(Object key, Object value) { map.put(key, value); }
    public int size() { return map.size(); }
}
