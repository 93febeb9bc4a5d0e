/*
 * Checks the design items published through MaxwellDesignItemProvider and what they create.
 * container takes the first link constructor container an item offers and may set its normalFlux
 * choice. build adds the item to the shared host as f1 and returns the built definitions. Other
 * tests create feature objects straight from the items to check the sweep settings, the licence
 * requirements and sector symmetry.
 */
package com.zentaria.maxwell.util.design;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.util.design.LnkConstrPropContainer;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.features.PortPhysicsInterface;
import com.zentaria.maxwell.makers.MagneticFieldBoundary;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.features.InfiniteElementsFeature;
import com.zentaria.physics.features.SectorSymmetryFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The design items the plug-in publishes and the features they create. */
class MaxwellDesignItemsTest {

    /**
     * One ConductiveMedia host per test instance; JUnit gives each test a new one, so items added
     * in one test never reach another.
     */
    private final StandInHost host = TestHost.create("ConductiveMedia", 3, "Stationary");

    /** The link constructor choice the item offers, with the normal flux the user chose (null keeps the default). */
    private static LnkConstrPropContainer container(FEATURES item, String normalFlux) {
        // Only the first container offered is used, and createPropContainers gets null.
        LnkConstrPropContainer container = item.createPropContainers(null)[0];
        // With null the container keeps its default, which the ground test shows to be the current
        // density, nJ.
        if (normalFlux != null) {
            container.getProperty(container.getPropertyTag("normalFlux")).set(normalFlux);
        }
        return container;
    }

    private Map<String, String> build(FEATURES item, LnkConstrPropContainer container) {
        // Each test adds its item as f1; the definitions come back keyed by name, such as comp.nJ.
        host.addDesignItem("f1", item, container);
        return host.build().getDefinitions();
    }

    @Test
    void theProviderGivesThePropertyAndFeatureHelpers() {
        MaxwellDesignItemProvider provider = new MaxwellDesignItemProvider();
        // PROPERTY gives the same helper object as PROPERTIES.getHelper, with PortSweepSettings as
        // its only item. FEATURE lists all FEATURES values in declaration order, and MATERIAL and
        // GEOMETRY give null.
        assertSame(PROPERTIES.getHelper(), provider.getProviderHelper(LnkConstrPropContainer.LINK_TYPE.PROPERTY));
        assertArrayEquals(new Object[] {PROPERTIES.PortSweepSettings}, provider.getProviderHelper(LnkConstrPropContainer.LINK_TYPE.PROPERTY).getItems());
        assertArrayEquals(FEATURES.values(), provider.getProviderHelper(LnkConstrPropContainer.LINK_TYPE.FEATURE).getItems());
        assertNull(provider.getProviderHelper(LnkConstrPropContainer.LINK_TYPE.MATERIAL));
        assertNull(provider.getProviderHelper(LnkConstrPropContainer.LINK_TYPE.GEOMETRY));
    }

    @Test
    void groundItemTakesTheCurrentDensityByDefault() {
        Map<String, String> defs = build(FEATURES.GroundPotentialFeature, container(FEATURES.GroundPotentialFeature, null));
        // nJ is built from down(J) minus up(J) inside dot.
        assertEquals("dot(un,down(comp.J)-(up(comp.J)))", defs.get("comp.nJ"));
    }

    @Test
    void theFluxConstructorSelectsTheElectricDisplacement() {
        // Choosing nD puts D in place of J in the same expression and names the result comp.nD.
        Map<String, String> defs = build(FEATURES.ElectricPotentialFeature, container(FEATURES.ElectricPotentialFeature, "nD"));
        assertEquals("dot(un,down(comp.D)-(up(comp.D)))", defs.get("comp.nD"));
    }

    /**
     * A null container goes straight to addDesignItem and gives the same definition as the default
     * container.
     */
    @Test
    void withoutTheFluxConstructorTheSelectionStaysCurrentDensity() {
        // only the "fluxConstructor" container is read: another one, or none, keeps nJ/J
        assertEquals("dot(un,down(comp.J)-(up(comp.J)))", build(FEATURES.GroundPotentialFeature, null).get("comp.nJ"));
    }

    @Test
    void thePortSweepSettingsItemCreatesTheSweepOfWavePorts() {
        // The item's feature object is created from its first container and passed to addProperty;
        // the property's parameter default is S.
        Object sweep = PROPERTIES.PortSweepSettings.createFeatureObject(null, PROPERTIES.PortSweepSettings.createPropContainers(null)[0], host.getContext());
        PhysicsProp settings = host.addProperty(MaxwellDB.Res.PortSweepSettings.name(), sweep);
        assertEquals("S", settings.getString(MaxwellDB.Res.parameter.name()));
    }

    @Test
    void thePortAndInfiniteElementItemsAskForTheirLicences() {
        // Adding either item without the licence throws FlException. The port's message is the key
        // No_license_for_feature, then #, then the item name.
        FlException port = assertThrows(FlException.class, () -> host.addDesignItem("port1", FEATURES.PortFeature, null));
        assertEquals("No_license_for_feature#PortFeature", port.getMessage());
        assertThrows(FlException.class, () -> host.addDesignItem("ie1", FEATURES.InfiniteElementsMNC, null));

        // behind the check: the objects the items create
        PortPhysicsInterface portFeature = (PortPhysicsInterface) FEATURES.PortFeature.createFeatureObject(null, null, host.getContext());
        assertArrayEquals(new LicenseType[] {LicenseType.PORT_FEATURES}, portFeature.licenseRequirements());
        InfiniteElementsFeature infinite = (InfiniteElementsFeature) FEATURES.InfiniteElementsMNC.createFeatureObject(null, null, host.getContext());
        assertArrayEquals(new LicenseType[] {LicenseType.INFINITE_ELEMENTS}, infinite.licenseRequirements());
        assertSame(MaxwellDB.Var.Hb, infinite.getVariable());
        // The infinite-element item is tied to the MagneticFluxConservation feature type and uses
        // a MagneticFieldBoundary as its maker.
        assertArrayEquals(new String[] {"MagneticFluxConservation"}, infinite.getFeatureTypes());
        assertInstanceOf(MagneticFieldBoundary.class, infinite.getMaker());
    }

    @Test
    void theSectorSymmetryItemNeedsNoLicence() {
        // Unlike the port and infinite-element items, SectorSymmetry is added through
        // addDesignItem without an FlException, and the definition found by its tag is a
        // SectorSymmetryFeature.
        SectorSymmetryFeature symmetry = (SectorSymmetryFeature) host.getDefinition(host.addDesignItem("ss1", FEATURES.SectorSymmetry, null));
        assertSame(PhysicsDB.Res.A, symmetry.getField());
    }
}
