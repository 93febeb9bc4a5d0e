// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class Complex {
    private final double re;
    private final double im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public double abs() { return Math.hypot(re, im); }
    public double arg() { return Math.atan2(im, re); }
    public double im() { return im; }
    public double re() { return re; }
}
