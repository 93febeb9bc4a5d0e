// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** The host's pair feature base: a feature on an identity or contact pair of boundaries, with a source and a destination side. */
public class k {
    public k() {}
    public k(Object a0, Object a1) {}
    /** The operator that brings the other side's value to a side: to the source side (true) or to the destination side (false). */
    public String a(Object feature, Object sourceSide) {
        String tag = ((PhysicsFeature) feature).tag();
        return (Boolean.TRUE.equals(sourceSide) ? "dst2src_" : "src2dst_") + tag;
    }
    /** The source side of the pair; the stand-in's pair has the feature's boundaries on both sides. */
    public Object d(Object feature) { return ((PhysicsFeature) feature).selection(); }
    /** The destination side of the pair. */
    public Object e(Object feature) { return ((PhysicsFeature) feature).selection(); }
    /** A pair feature sits on the pair's boundaries: one dimension below the space. */
    public int[] a(com.zentaria.applapi.e context, int fid) { return new int[] {context.getSDimMax() - 1}; }
    /** The makers whose variables the pair feature adds. */
    public com.zentaria.applapi.l[] a(PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.l[0]; }
    /** The display equation. */
    public com.zentaria.applapi.bh a(com.zentaria.model.internal.StudyFeature a0, PhysicsFeature a1, com.zentaria.applapi.e a2) { return null; }
    protected com.zentaria.applapi.bf[] c() { return new com.zentaria.applapi.bf[0]; }
    protected void d(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }

    /** The pair settings of a pair feature: which pairs it acts on. */
    public static class b implements bf {
        public b(k feature) {}
    }
}
