package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableSetup;

/**
 * Variable setup of the electric potential for current conservation. Its only caller,
 * CurrentConservation, creates it with a flag and lists it among its setups; nothing else about it
 * is known, so it defines nothing of its own.
 */
public class PotentialVariables implements VariableSetup {

    public PotentialVariables(boolean flag) {
    }
}
