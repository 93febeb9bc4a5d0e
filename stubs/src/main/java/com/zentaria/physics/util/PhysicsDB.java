// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface PhysicsDB {
    public enum Res {
        A, FarFieldDefault, aI, aM, aP, aR, aS, aT, aU, x;
        public void descr() { }
        public void shortName() { }
    }
    public enum Var {
        A, I, N, c, r;
    }
}
