// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

import com.zentaria.applapi.StandInContext;

public class LossUtil {
    public LossUtil() {}

    /** Whether the study (as the context answers it) is in the frequency domain. */
    public static boolean isFrequencyDomain(Object study, Object feature, Object context) {
        return context instanceof StandInContext && ((StandInContext) context).getStudy().startsWith("Frequency");
    }

    /** The loss line of a quantity: its complex value from the real part and the loss, e.g. epsilonr(1 - j eta). */
    public static com.zentaria.applapi.Equation lossEquation(Object quantity, Object loss, Object sign, Object index) {
        return new com.zentaria.applapi.Equation(quantity + "" + index + " = " + quantity + "'" + index + "(1 " + sign + " j" + loss + ")");
    }

    public static String notApplicableText() { return "Not applicable"; }
}
