// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantity;

import java.util.List;

public class PhysicalQuantityUtil {
    public static void addQuantity(List<PhysicalQuantity> list, IPhysicalQuantity id, VariableDataBase var, boolean material) {
        list.add(new PhysicalQuantity(id, var.name(), var.spec(), material));
    }
}
