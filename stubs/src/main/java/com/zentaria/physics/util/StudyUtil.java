// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class StudyUtil {
    public StudyUtil() {}
    /** Whether the study step solves for the feature's fields: it does unless the step says otherwise. */
    public static boolean isSolvedFor(Object feature, Object operation) { return true; }
}
