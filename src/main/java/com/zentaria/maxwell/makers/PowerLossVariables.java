package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Power-loss variables, in the potential interface's contributor list. Its callers create it and
 * read nothing from it, and it defines nothing.
 */
public class PowerLossVariables implements VariableMaker {

    public PowerLossVariables() {
    }
}
