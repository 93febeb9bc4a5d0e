/*
 * Declares the resource and variable constants of the electrical quasistatics and dielectric loss
 * models. Each constant registers its arguments with EQMDB when its enum is initialized. Its
 * accessors then look the constant up again through EQMDB's static getters.
 */
package com.zentaria.maxwell.util;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

/**
 * Resource and variable definitions of the electrical quasistatics and dielectric loss models,
 * registered like those of MaxwellDB.
 */
public class EQMDB extends DataBase {

    public static enum Res implements ResourceDataBase {
        DielectricLoss("Dielectric_loss", "dl"),
        ElectricalConductivity("Electrical_conductivity", "cond"),
        /**
         * Shares its description key with ElectricalConductivity, so only the short name, conds
         * against cond, tells the two apart.
         */
        ElectricalConductivitySymmetric("Electrical_conductivity", "conds"),
        ElectricalQuasistaticModel("Electrical_quasistatics", "eqs");

        /**
         * Runs once for each constant while the enum is initialized, so add has been called before
         * any constant can be used. The arguments are the description key and the short name, for
         * example Dielectric_loss and dl.
         */
        Res(String... args) {
            EQMDB.getDataBase(this).add(this, args);
        }

        public String descr() {
            return EQMDB.getDescr(this);
        }

        public String shortName() {
            return EQMDB.getShortName(this);
        }
    }

    public static enum Var implements VariableDataBase {
        eta_epsilon("Dielectric_loss_factor", "\\eta_{\\epsilon}", PhysicalQuantityID.DIMENSIONLESS);

        /**
         * Takes Object varargs because the arguments mix strings with a physical quantity: for
         * eta_epsilon, the description key, the LaTeX symbol and DIMENSIONLESS.
         */
        Var(Object... args) {
            EQMDB.getDataBase(this).add(this, args);
        }

        public String descr() {
            return EQMDB.getDescr(this);
        }

        public String symbol() {
            return EQMDB.getSymbol(this);
        }

        public IPhysicalQuantity id() {
            return EQMDB.getID(this);
        }

        public ParamSpec spec() {
            return EQMDB.getSpec(this);
        }

        public String unit() {
            return EQMDB.getUnit(this);
        }
    }
}
