// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ComplexFormat {
    public ComplexFormat() {}
    /** A complex number as text, e.g. 1-2i, with the given imaginary unit. */
    public static String format(double re, double im, String unit, boolean compact) {
        String r = re == Math.rint(re) ? String.valueOf((long) re) : String.valueOf(re);
        String i = Math.abs(im) == Math.rint(im) ? String.valueOf((long) Math.abs(im)) : String.valueOf(Math.abs(im));
        return r + (im < 0 ? "-" : "+") + i + unit;
    }
}
