package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Reluctance variables, in the Ampère's-law interface's maker list. Its callers create it and
 * read nothing from it, and it defines nothing.
 */
public class Reluctance implements VariableMaker {

    public Reluctance() {
    }
}
