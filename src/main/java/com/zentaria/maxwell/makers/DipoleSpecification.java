/*
 * Sets up a dipole specification: it hands p, enp and normp to DipoleSpecSetup, then declares them
 * with a scalar specification, giving p and normp the unit C*m and enp no unit.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.param.ScalarSpec;

public class DipoleSpecification extends DipoleSpecSetup
{

    public DipoleSpecification()
    {
        super(MaxwellDB.Var.p, MaxwellDB.Var.enp, MaxwellDB.Var.normp);
    }

    @Override
    public void addVariableData(PropertyDefiner subst, ApplEnvironment env)
    {
        subst.addSpec(MaxwellDB.Res.DipoleSpecification.name(), new ScalarSpec(MaxwellDB.Res.DipoleSpecification.descr()));
        subst.addVariable(MaxwellDB.Var.p)
                .setUnit("C*m");
        subst.addVariable(MaxwellDB.Var.normp)
                .setUnit("C*m");
        subst.addVariable(MaxwellDB.Var.enp);
    }
}
