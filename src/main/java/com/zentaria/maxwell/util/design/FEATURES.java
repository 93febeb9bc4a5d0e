/*
 * Defines the Maxwell boundary features offered at design time and builds the object for each one.
 * createPropContainers gives the two potential features a "fluxConstructor" container with a
 * "normalFlux" choice. createFeature reads that choice back to pick normal current density (nJ, J)
 * or electric displacement (nD, D) for those features. createDesignSettings declares the
 * variables, quantities and property links each feature uses. The static helper exposes the
 * constants to MaxwellDesignItemProvider.
 */
package com.zentaria.maxwell.util.design;

import com.zentaria.applapi.ApiFeature;
import com.zentaria.applapi.ApplicationApi;
import com.zentaria.applapi.util.design.BasicDesignSettings;
import com.zentaria.applapi.util.design.DesignHelper;
import com.zentaria.applapi.util.design.DesignItems;
import com.zentaria.applapi.util.design.DesignSettings;
import com.zentaria.applapi.util.design.LnkConstrPropContainer;
import com.zentaria.applapi.variables.FieldType;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.features.ElectricPotentialFeature;
import com.zentaria.maxwell.features.Ground;
import com.zentaria.maxwell.features.PortPhysicsInterface;
import com.zentaria.maxwell.makers.MagneticFieldBoundary;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.nativeutil.properties.ChoiceList;
import com.zentaria.nativeutil.properties.ChoiceProperty;
import com.zentaria.nativeutil.properties.Property;
import com.zentaria.physics.features.FeatureMakers;
import com.zentaria.physics.features.InfiniteElementsFeature;
import com.zentaria.physics.features.SectorSymmetryFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

public enum FEATURES implements DesignItems.FeatureItem {

    PortFeature, 
    ElectricPotentialFeature,
    GroundPotentialFeature,
    InfiniteElementsMNC,
    SectorSymmetry
    ;
    
    private String id;
    private String description;
    private String constructorDescription; 

    /**
     * Every constant is declared without arguments, so this constructor is only reached through
     * the no-argument one below, with null for all three fields.
     */
    FEATURES(final String id,final String description, final String constructorDescription) {
        this.id = id;
        this.description = description;
        this.constructorDescription = constructorDescription;
    }

    FEATURES() {
        this(null, null, null);
    }
    
    /**
     * Built once per class load, after the constants exist, and returned unchanged by getHelper.
     */
    private static DesignHelper.FeatureHelper<FEATURES> helper = 
            new DesignHelper.FeatureHelper<FEATURES>(FEATURES.class);
    
    public static DesignHelper.FeatureHelper<FEATURES> getHelper() {
        return helper; 
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getConstructorDescription() {      
        return constructorDescription;
    }
    
    /**
     * Only ElectricPotentialFeature and GroundPotentialFeature use the flux choice worked out
     * first; the other constants ignore it.
     */
    public ApiFeature createFeature(
                final PropFeature prop,
                final LnkConstrPropContainer propContainer, 
                final ApplicationApi api) {
        // The defaults stay in force when there is no container, when its tag differs, or when the
        // user kept nJ.
        MaxwellDB.Var nfluxsel = MaxwellDB.Var.nJ;
        MaxwellDB.Var fluxsel = MaxwellDB.Var.J;

        // The flux constructor lets the user choose between current density and electric displacement
        if (propContainer!=null && 
        	"fluxConstructor".equals(propContainer.getTag())) {
        	String nfluxproptag = propContainer.getPropertyTag("normalFlux");
            // Example: the user picks nD in the "normalFlux" choice from createPropContainers, so
            // the stored string equals nD's name and the pair becomes nD and D. Any other value
            // keeps nJ and J.
            if (nfluxproptag!=null && MaxwellDB.Var.nD.name().equals(propContainer.getProperty(nfluxproptag).getString())) {
                nfluxsel = MaxwellDB.Var.nD;
                fluxsel = MaxwellDB.Var.D;
            }
        }
        switch(this) {
            case PortFeature:
                // An anonymous subclass, so the port feature also requires the PORT_FEATURES
                // license.
                return new PortPhysicsInterface(api) {
                            @Override
                            public LicenseType[] licenseRequirements() {
                            return new LicenseType[] {LicenseType.PORT_FEATURES};
                        }
                    };
            case ElectricPotentialFeature: return
                 new ElectricPotentialFeature(api, nfluxsel, fluxsel);
            case GroundPotentialFeature:
                 return new Ground(api, nfluxsel, fluxsel);
            case InfiniteElementsMNC:
                // Works on Hb for the "MagneticFluxConservation" interface, requires the
                // INFINITE_ELEMENTS license and supplies a MagneticFieldBoundary maker.
                return new InfiniteElementsFeature(MaxwellDB.Var.Hb, api, new String[]{"MagneticFluxConservation"}) {
                    public LicenseType[] licenseRequirements() {
                        return new LicenseType[] {LicenseType.INFINITE_ELEMENTS};
                    }
                    
                     protected FeatureMakers.Maker createMaker() {
                        return new MagneticFieldBoundary();
                     }
                    
                };
            case SectorSymmetry:
                return new SectorSymmetryFeature(PhysicsDB.Res.A, api);
            // Each constant has its own case, so this only runs for a constant added without one.
            default: throw new RuntimeException("Internal_design_error.");
        }        
    }
    
    /**
     * The tag "fluxConstructor" and property name "normalFlux" built here must match the strings
     * createFeature checks, or the nD choice would be silently ignored.
     */
    public LnkConstrPropContainer[] createPropContainers(final PropFeature prop) {
        switch(this) {
            case ElectricPotentialFeature: 
            case GroundPotentialFeature:    
        		// The first array holds the stored names and the second the shown descriptions, in
        		// the same order.
        		ChoiceList sel = 
						new ChoiceList(new String[]{MaxwellDB.Var.nJ.name(), MaxwellDB.Var.nD.name()}, 
						      new String[]{MaxwellDB.Var.nJ.descr(), MaxwellDB.Var.nD.descr()});
                // Starts at nJ, matching the current-density default in createFeature.
                ChoiceProperty normalFlux = 
                    new ChoiceProperty("normalFlux", "Boundary_flux_source", MaxwellDB.Var.nJ.name(), sel);
                
                LnkConstrPropContainer pc = 
                                new LnkConstrPropContainer(
                                "fluxConstructor",  
                                "#Flux_constructor",
                                new Property[] {normalFlux}, 
                                new LnkConstrPropContainer.LnkConstrPropID[]{LnkConstrPropContainer.LnkConstrPropID.FLUX_SOURCE}); 
                
                return new LnkConstrPropContainer[] {pc};

            // PortFeature, InfiniteElementsMNC and SectorSymmetry get the shared default container
            // with no extra properties.
            default: return new LnkConstrPropContainer[] { DesignHelper.FeatureHelper.defaultContainer() };
        }
    }
    
    public DesignSettings createDesignSettings(
                final PropFeature prop,
                final LnkConstrPropContainer constrPropContainer) {
        
        BasicDesignSettings propSettings = new BasicDesignSettings();
        
        // The switch has no default, so InfiniteElementsMNC and SectorSymmetry return empty
        // settings.
        switch(this) {
            case PortFeature:
                propSettings.addDefinedVariables(new VariableDataBase[]{
                                    MaxwellDB.Var.alphaport,
                                    MaxwellDB.Var.beta,
                                    MaxwellDB.Var.tEmode,
                                    MaxwellDB.Var.normtEmode,
                                    MaxwellDB.Var.tHmode,
                                    MaxwellDB.Var.normtHmode,
                                    MaxwellDB.Var.S
                                    });
                
                propSettings.addQuantity(PhysicalQuantityID.ELECTRICFIELD,
                                FieldType.VECTOR);
                
            // Still inside the PortFeature case; everything up to the break below applies to ports
            // only.
            propSettings.addUsedVariables(new VariableDataBase[] { 
                                        VariableDB.ApiVar.a,
                                        VariableDB.ApiVar.i,
                                        MaxwellDB.Var.murinv,
                                        MaxwellDB.Var.mur,
                                        MaxwellDB.Var.epsilonr,
                                        MaxwellDB.Var.k0});

            // Links the port to the sweep property named by MaxwellDB.Res.PortSweepSettings,
            // exposing useSweep as a scalar.
            propSettings.addProperty(
                    MaxwellDB.Res.PortSweepSettings.name(), 
                    MaxwellDB.Res.useSweep.name(), 
                    MaxwellDB.Res.useSweep.descr(),
                    FieldType.SCALAR);
                break;
            case ElectricPotentialFeature:
                propSettings.addQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, FieldType.SCALAR);
                break;
            case GroundPotentialFeature:
                propSettings.addQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, FieldType.SCALAR);
                break;
        }        
        
        return propSettings;
    }

    /**
     * Delegates to createFeature, so the result depends on the same container choice.
     */
    public Object createFeatureObject(
            final PropFeature                    prop,
            final LnkConstrPropContainer constrPropContainer, 
            final ApplicationApi               api) {
        return createFeature(prop, constrPropContainer, api);
    }
}
