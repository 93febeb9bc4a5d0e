// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

/** The host's own resources and variables, registered like the plug-in's databases. */
public interface VariableDB {
    public enum ApiRes implements com.zentaria.model.applapi.ResourceDataBase {
        aD("Global_coordinate_system"),
        bb("Port"),
        bf("Periodic_condition"),
        bg("Type_of_periodicity"),
        e("Boundary", "bnd"),
        j("Frequency_for_mode_analysis"),
        t("On");

        ApiRes(Object... args) {
            DataBase.getDataBase(this).add(this, args);
        }

        public String descr() { return DataBase.getDescr(this); }
        public String shortName() { return DataBase.getShortName(this); }
    }

    public enum ApiVar implements com.zentaria.model.applapi.VariableDataBase {
        J("Destination_coordinates", "\\mathbf{x}_{\\textrm{dst}}", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
        K("Source_coordinates", "\\mathbf{x}_{\\textrm{src}}", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
        a("Normal_vector", "\\mathbf{n}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        b("Downward_normal", "\\mathbf{n}_{\\textrm{down}}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        c("Upward_normal", "\\mathbf{n}_{\\textrm{up}}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        g("Frequency", "f", PhysicalQuantityID.FREQUENCY),
        h("Angular_frequency", "\\omega", PhysicalQuantityID.FREQUENCY),
        i("Imaginary_unit_times_angular_frequency", "j\\omega", PhysicalQuantityID.FREQUENCY),
        iOmega("Imaginary_unit_times_angular_frequency", "j\\omega", PhysicalQuantityID.FREQUENCY),
        iomega("Imaginary_unit_times_angular_frequency", "j\\omega", PhysicalQuantityID.FREQUENCY),
        n("Normal_vector", "\\mathbf{n}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        normal("Normal_vector", "\\mathbf{n}", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        omega("Angular_frequency", "\\omega", PhysicalQuantityID.FREQUENCY),
        outOfPlaneUnit("Out-of-plane_unit_vector", "\\mathbf{e}_z", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
        weight("Weight", "w", PhysicalQuantityID.DIMENSIONLESS),
        x("Frequency", "f", PhysicalQuantityID.FREQUENCY);

        ApiVar(Object... args) {
            DataBase.getDataBase(this).add(this, args);
        }

        public String symbol() { return DataBase.getSymbol(this); }
        public int[] size() { return DataBase.getSize(this); }
    }
}
