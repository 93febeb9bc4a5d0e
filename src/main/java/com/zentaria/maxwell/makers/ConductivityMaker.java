package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ModelMaker;

/**
 * Maker in the list of the multi-turn coil domain (MultiTurnCoilPhysics.getFeatureList). Its caller
 * creates it and hands it to the host; it calls nothing on it.
 */
public class ConductivityMaker implements ModelMaker {
}
