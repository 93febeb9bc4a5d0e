/*
 * Checks what MaxwellPhysicalQuantityProvider reports: its physical quantities, the material
 * models it adds with their outputs, inputs and defaults, and its mapping from legacy property
 * names. Both create and addMaterialModels are asked first for ALL or BUILT_IN and then for
 * BUILDER, and the BUILDER calls yield nothing. The tests only read from the one provider.
 */
package com.zentaria.maxwell.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.model.internal.MaterialModel;
import com.zentaria.model.internal.MaterialModelList;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.VectorSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MaxwellPhysicalQuantityProviderTest {
    /**
     * JUnit Jupiter makes a new test instance for each test by default, so each test gets its own
     * provider.
     */
    private final MaxwellPhysicalQuantityProvider provider = new MaxwellPhysicalQuantityProvider();

    @Test
    void createsTheElectromagneticQuantities() {
        List<PhysicalQuantity> quantities = provider.create(IPhysicalQuantityProvider.TYPE.ALL);
        List<String> names = new ArrayList<String>();
        List<String> materialNames = new ArrayList<String>();
        // Both name lists are filled in list order, so the material check below also fixes that
        // sigma comes before epsilonr, mur and res.
        for (PhysicalQuantity quantity : quantities) {
            names.add(quantity.getName());
            if (quantity.isMaterial()) {
                materialNames.add(quantity.getName());
            }
        }
        // 35 is the full count for TYPE.ALL; adding or removing a quantity changes it.
        assertEquals(35, quantities.size());
        assertTrue(names.contains("Lambda") && names.contains("tau") && names.contains("res"));
        assertEquals(List.of("sigma", "epsilonr", "mur", "res"), materialNames);
        // names follows the order of quantities, so indexOf on names gives the position of the
        // same quantity in the list.
        PhysicalQuantity mur = quantities.get(names.indexOf("mur"));
        assertEquals(PhysicalQuantityID.RELPERMEABILITY, mur.getId());
        // The casts fix the spec types, a MatrixSpec shown in full for mur and a VectorSpec of
        // length 3 for B; a different spec class would throw ClassCastException.
        assertTrue(((MatrixSpec) mur.getSpec()).isShowFull());
        assertEquals(3, ((VectorSpec) quantities.get(names.indexOf("B")).getSpec()).getLength());
        // BUILDER gives an empty list, not null.
        assertTrue(provider.create(IPhysicalQuantityProvider.TYPE.BUILDER).isEmpty());
    }

    @Test
    void addsTheSevenMaterialModelsWithTheirInputsAndDefaults() {
        MaterialModelList list = new MaterialModelList();
        provider.addMaterialModels(list, IPhysicalQuantityProvider.TYPE.BUILT_IN);
        // The key set is compared as an ordered list, so the order in which the seven models are
        // added matters.
        assertEquals(List.of("linzRes", "LossTangent", "DielectricLoss", "RefractiveIndex", "MagneticLosses", "HBCurve", "BHCurve"),
            new ArrayList<String>(list.getModels().keySet()));

        MaterialModel linearized = list.get("linzRes");
        assertEquals("ltr", linearized.getIdentifier());
        // rho0, alpha and Tref are outputs in that order; alpha's default is an empty string, and
        // the only input is the temperature field.
        assertEquals(List.of("rho0", "alpha", "Tref"), new ArrayList<String>(linearized.getOutputs().keySet()));
        assertEquals("", linearized.getString("alpha"));
        assertEquals(List.of(PhysicalQuantityID.TEMPERATURE.fieldName()), linearized.getInputs());
        assertEquals("Electromagnetic_models", linearized.info().get("category").getBody());

        // Each model keeps its own defaults: eta_epsilon is 0, murPrim is 1, and normH is an
        // expression for the norm of H1, H2 and H3.
        assertEquals("0", list.get("DielectricLoss").getString("eta_epsilon"));
        assertTrue(list.get("DielectricLoss").getOutputs().containsKey("eta_epsilon"));
        assertEquals("1", list.get("MagneticLosses").getString("murPrim"));
        assertEquals("sqrt(H1^2+H2^2+H3^2)", list.get("BHCurve").getString("normH"));
        assertEquals(List.of("norename"), list.get("HBCurve").getEntityFlags());

        MaterialModelList untouched = new MaterialModelList();
        // A BUILDER call leaves the list empty.
        provider.addMaterialModels(untouched, IPhysicalQuantityProvider.TYPE.BUILDER);
        assertTrue(untouched.getModels().isEmpty());
    }

    @Test
    void mapsLegacyPropertyNames() {
        // Each mapping is an array of {model, property} pairs: a tensor name maps to the default
        // model "def" or to a named model, res0 maps to rho0 of linzRes, and Br maps to def with a
        // null property. An unknown name such as kappa gives null itself, not an empty array.
        assertArrayEquals(new String[][] {{"def", PhysicalQuantityID.RELPERMEABILITY.fieldName()}}, provider.getMMPropertyFor3XProperty("murtensor2D"));
        assertArrayEquals(new String[][] {{"RefractiveIndex", "n"}}, provider.getMMPropertyFor3XProperty("ntensor3D"));
        assertArrayEquals(new String[][] {{"linzRes", "rho0"}}, provider.getMMPropertyFor3XProperty("res0"));
        assertArrayEquals(new String[][] {{"def", null}}, provider.getMMPropertyFor3XProperty("Br"));
        assertNull(provider.getMMPropertyFor3XProperty("kappa"));
    }
}
