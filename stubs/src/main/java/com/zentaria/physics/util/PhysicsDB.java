// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.VariableSize;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

/** The host's physics resources and variables, registered like the plug-in's databases. */
public interface PhysicsDB {
    public enum Res implements com.zentaria.model.applapi.ResourceDataBase {
        A("Sector_symmetry", "sym"),
        FarFieldDefault("Far-Field_Calculation", "ffc"),
        aI("Solve_for"),
        aM("Pin_names"),
        aP("Symmetry_in_plane_"),
        aR("Port_name"),
        aS("User_defined"),
        aT("Port", "port"),
        aU("Type_of_port"),
        x("Type_of_periodicity");

        Res(Object... args) {
            DataBase.getDataBase(this).add(this, args);
        }

        public String descr() { return DataBase.getDescr(this); }
        public String shortName() { return DataBase.getShortName(this); }
    }
    public enum Var implements com.zentaria.model.applapi.VariableDataBase {
        A("Wave_number", "k", PhysicalQuantityID.WAVENUMBER),
        I("Propagation_constant", "\\beta", PhysicalQuantityID.WAVENUMBER),
        N("Total_power_dissipation_density", "Q_h", PhysicalQuantityID.POWERDENSITY),
        c("Area", "A", PhysicalQuantityID.AREA),
        r("Far-field_variable_name", "Efar", PhysicalQuantityID.DIMENSIONLESS);

        Var(Object... args) {
            DataBase.getDataBase(this).add(this, args);
        }

        public String symbol() { return DataBase.getSymbol(this); }
        public int[] size() { return DataBase.getSize(this); }
    }
}
