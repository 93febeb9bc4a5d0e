package com.zentaria.maxwell.makers;

import com.zentaria.applapi.VariableMaker;

/**
 * Gauge fixing of the magnetic vector potential in the Ampère's-law interface's maker list. Its callers create it and
 * read nothing from it, and it defines nothing.
 */
public class GaugeFixing implements VariableMaker {

    public GaugeFixing() {
    }
}
