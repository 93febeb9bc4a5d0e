/*
 * Defines a global terminal voltage variable, V0 plus a component name with the model's identifier
 * prefix. For a terminal with a selection, the voltage's initial value comes from the ODE named by
 * the interface identifier, V0 and the suffix, and is taken from the base variable. The result is
 * announced as an electric potential in the ports and terminals group.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.GlobalVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Vector;

public class TerminalVoltage
implements EquationMaker
{
    private VariableDataBase baseData;
    private String odeSuffix;
    private String variableName;

    public TerminalVoltage(VariableDataBase data, String component)
    {
        // The two-argument form reuses the component name as the ODE suffix.
        this(data, component, component);
    }

    public TerminalVoltage(VariableDataBase base, String component, String odeSufExt)
    {
        baseData = base;
        odeSuffix = odeSufExt;
        variableName = component;
    }

    public void addConstraints(Appl2Model appl2Model, ApplModeContext element, PhysicsFeature terminal)
    { }

    public void addEquations(Appl2Model model, ApplModeContext element, PhysicsFeature terminal)
    {
        // The voltage's name includes the identifier prefix; the field is still used unprefixed
        // for the scoped variable.
        String voltageName = model.identifierPrefix() + MaxwellDB.Var.V0 + this.variableName;
        VariableInfo vi;
    
        // A terminal with an empty selection gets xmesh variable info and no initial values.
        // Otherwise the variable is given shape order 0.
        if (terminal.selection().isEmpty()) {
            vi = VariableInfo.xmesh(terminal);
        }
        else {
            Ode ode = model.getOde(element.getModelApplMode().identifierDot() + MaxwellDB.Var.V0.name() + odeSuffix, false);
            Vector<Expression> ic = new Vector<>();
            Expression q = model.scopedVariable(baseData, this.variableName, model.globalSelection()); 
            // The initial voltage is the scoped base variable, negated only when the base is Q0.
            ic.add(baseData.equals(MaxwellDB.Var.Q0) ? q.negate() : q);
            model.setInitialValues(ode, new String[] {voltageName}, ic);

            vi = VariableInfo.shape(0, terminal);
        }

        vi.announce(true).id(PhysicalQuantityID.ELECTRICPOTENTIAL).description("Terminal_voltage").group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
        model.defineGlobal(new GlobalVariable(voltageName), model.globalSelection(), vi);
    }
}
