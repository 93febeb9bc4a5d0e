package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.VariableDeclaration;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Declares a variable under its name with a suffix, e.g. I0 with "_fp1" as I0_fp1.
 */
public class SuffixedVariable implements VariableDeclaration {
    private VariableDataBase variable;
    private String suffix;

    public SuffixedVariable(VariableDataBase variable, String suffix) {
        this.variable = variable;
        this.suffix = suffix;
    }

    public void defineVariables(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
        model.declareVariable(variable, suffix, model.globalValue());
    }
}
