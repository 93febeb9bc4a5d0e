// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

import com.zentaria.applapi.StandInContext;

public class EquationUtil {
    public EquationUtil() {}

    /** Whether the study (as the context answers it) is time dependent or in the frequency domain. */
    public static boolean isDynamicStudy(Object study, Object feature, Object context) {
        return context instanceof StandInContext && !((StandInContext) context).getStudy().equals("Stationary");
    }

    public static String noEquationText() { return "No equation"; }
}
