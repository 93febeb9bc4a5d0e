package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Current variables, in the Ampère's-law interface's maker list. Its callers create it and
 * read nothing from it, and it defines nothing.
 */
public class Current implements VariableMaker {

    public Current(boolean flag) {
    }
}
