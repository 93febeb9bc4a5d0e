package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Zero magnetic traction, in the Ampère's-law interface's maker list. Its callers create it and
 * read nothing from it, and it defines nothing.
 */
public class MagneticZeroTraction implements VariableMaker {

    public MagneticZeroTraction() {
    }
}
