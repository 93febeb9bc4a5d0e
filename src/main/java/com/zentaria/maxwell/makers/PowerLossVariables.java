package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Power-loss variables, in the potential interface's contributor list. Its callers create it and
 * read nothing from it; nothing in the plug-in says what it defines, so it defines nothing.
 */
public class PowerLossVariables implements VariableMaker {

    public PowerLossVariables() {
    }
}
