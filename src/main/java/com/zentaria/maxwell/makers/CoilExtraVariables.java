package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableProvider;

/**
 * Variable provider of a coil group (CoilFeature). Its callers create it and hand it to the host;
 * they call nothing on it.
 */
public class CoilExtraVariables implements VariableProvider {
}
