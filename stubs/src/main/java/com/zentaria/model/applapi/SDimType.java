// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

/** Space dimension of a geometry: number of space dimensions and which vector components lie in the plane. */
public enum SDimType {
    AXI2D(2, new int[] {0, 2}, new int[] {1}),
    THREED(3, new int[] {0, 1, 2}, new int[0]),
    TWOD(2, new int[] {0, 1}, new int[] {2});

    private final int nsdims;
    private final int[] inPlane;
    private final int[] outOfPlane;

    SDimType(int nsdims, int[] inPlane, int[] outOfPlane) {
        this.nsdims = nsdims;
        this.inPlane = inPlane;
        this.outOfPlane = outOfPlane;
    }

    public int getNSDims() { return nsdims; }
    public boolean isAxi() { return this == AXI2D; }
    public int[] getInPlaneInd() { return inPlane.clone(); }
    public int[] getOutOfPlaneInd() { return outOfPlane.clone(); }

    /** The entries of a three-component vector that lie in the plane of the geometry. */
    public String[] makeNSDimVector(String[] vector) {
        String[] result = new String[inPlane.length];
        for (int i = 0; i < inPlane.length; i++) {
            result[i] = vector[inPlane[i]];
        }
        return result;
    }
}
