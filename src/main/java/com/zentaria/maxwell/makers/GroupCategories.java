/*
 * Registers eleven Maxwell group categories, from coil parameters to S-parameters, each under its
 * resource name and description. The feature argument is not used, so the result is the same for
 * every call.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class GroupCategories
implements VariableMaker
{
    private MaxwellDB.Res[] groups = new MaxwellDB.Res[] {
            MaxwellDB.Res.CoilParametersGroup,
            MaxwellDB.Res.CurrentsAndChargeGroup,
            MaxwellDB.Res.ElectricGroup,
            MaxwellDB.Res.EnergyAndPowerGroup,
            MaxwellDB.Res.GlobalGroup,
            MaxwellDB.Res.HeatGroup,
            MaxwellDB.Res.MagneticGroup,
            MaxwellDB.Res.MaterialPropsGroup,
            MaxwellDB.Res.MechanicalGroup,
            MaxwellDB.Res.PortsAndTerminalsGroup,
            MaxwellDB.Res.SParametersGroup
    };

    public void addVariables(Appl2Model model, ApplModeContext element, PhysicsFeature feature)
    {
        IVariableData vardata = model.variableData();
        for (MaxwellDB.Res g : groups) {
            // Each category is added with null as the first argument, together with the group's
            // name and description.
            vardata.addGroupCategory(null, g.name(), g.descr());
        }
    }
}
