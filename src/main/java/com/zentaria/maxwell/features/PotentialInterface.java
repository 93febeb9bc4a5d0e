/*
 * Defines the domain equation of a vector-field formulation, either the magnetic vector potential
 * or the electric field, acting on domains of full space dimension. The public constructor picks
 * the wave-equation or Ampère resource from the electric flag. The quantity then decides the shape
 * makers, the field-variable maker, the gauge fixing variant and, with the flag, the displayed
 * equations. getFeatureList supplies a fixed chain of derived-variable makers. getDefaultSettings
 * supplies material and initial-value inputs. Mode analysis is filtered out of the valid study
 * types.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.ShapeDefinition;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.domain.DomainEquation;
import com.zentaria.applapi.util.InitialValueSetting;
import com.zentaria.maxwell.constitutive.MagneticFluxEquation;
import com.zentaria.maxwell.constitutive.ModeEquations;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.makers.ConductivityResource;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.CurrentDensityUpdater;
import com.zentaria.maxwell.makers.DielectricPermittivity;
import com.zentaria.maxwell.makers.ElectromagneticVariables;
import com.zentaria.maxwell.makers.EnergyDensityMaker;
import com.zentaria.maxwell.makers.EnergyDensityVariables;
import com.zentaria.maxwell.makers.MagneticConstitutiveMaker;
import com.zentaria.maxwell.makers.MagneticFieldVariables;
import com.zentaria.maxwell.makers.FluxDensityVariables;
import com.zentaria.maxwell.makers.PowerLossVariables;
import com.zentaria.maxwell.makers.PoyntingVectorMaker;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.makers.SkinDepthDefinition;
import com.zentaria.maxwell.makers.VectorShapeMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

public class PotentialInterface extends DomainEquation {
   /**
    * Vector quantity being solved for; tested against the magnetic vector potential ID throughout.
    */
   private IPhysicalQuantity quantity;
   /**
    * Only the public constructor sets this, after delegation; the protected constructor leaves it
    * false.
    */
   private boolean electric;

   public PotentialInterface(ApplModeContext context, IPhysicalQuantity quantity, boolean electric) {
      this(electric?MaxwellDB.Res.WaveEquationElectric:MaxwellDB.Res.AmperesLaw, context, quantity);
      this.electric = electric;
   }

   protected PotentialInterface(ResourceDataBase resource, ApplModeContext context, IPhysicalQuantity quantity) {
      super(resource.name(), resource.descr(), resource.shortName(), context);
      this.quantity = quantity;
   }

   public ShapeDefinition[] getShapeMakers(PhysicsFeature feature, ApplModeContext context) {
      VectorShapeMaker shapeMaker = new VectorShapeMaker(this.quantity, context);
      // The components type is passed to the shape maker only when that property exists in the
      // context.
      if(context.getProp(MaxwellDB.Res.components.name()) != null) {
         shapeMaker.setType(context.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name()));
      }

      // The second definition matches the quantity: magnetic field variables for the vector
      // potential, general electromagnetic variables otherwise.
      return this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)?new ShapeDefinition[]{shapeMaker, new MagneticFieldVariables()}:new ShapeDefinition[]{shapeMaker, new ElectromagneticVariables()};
   }

   public ModelContributor[] getFeatureList(PhysicsFeature feature, ApplModeContext context) throws FlException {
      Vector features = new Vector();
      if(this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
         // Only the magnetic variant receives the electric flag.
         features.add(new MagneticFieldVariables(this.electric));
      } else {
         features.add(new ElectromagneticVariables());
      }

      features.add(new FluxDensityVariables());
      features.add(new CurrentDensityAssigner());
      features.add(new CurrentDensityUpdater(this.electric));
      features.add(new PowerLossVariables());
      features.add(new EnergyDensityVariables());
      features.add(new ResistiveHeatingVariables());
      features.add(new EnergyDensityMaker());
      // Both traction variants, false and true, are contributed.
      features.add(new BoundaryTractionVariables(false));
      features.add(new BoundaryTractionVariables(true));
      features.add(new PoyntingVectorMaker());
      features.add(new SkinDepthDefinition());
      return (ModelContributor[])features.toArray(new ModelContributor[0]);
   }

   public int[] getDimensions(ApplModeContext context, int dim) {
      return new int[]{context.getSDimMax()};
   }

   protected SettingsProvider[] getDefaultSettings() {
      // The permittivity and magnetic constitutive makers get their last flag true only for the
      // electric form with a vector-potential quantity. The initial value sets all three electric
      // field components to zero.
      return new SettingsProvider[]{new MagneticFieldVariables(), new ConductivityResource(this.electric, true), new DielectricPermittivity(this.electric, true, this.electric && this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)), new MagneticConstitutiveMaker(this.electric, false, true, this.electric && this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)), new InitialValueSetting(PhysicalQuantityID.ELECTRICFIELD, new String[][]{{"0"}, {"0"}, {"0"}})};
   }

   public boolean includeCoordinateSystemSetting() {
      return true;
   }

   // Mode analysis is not offered for this interface
   @Override
   public AnalysisID[] getValidAnalysisTypes(IApplMode mode) {
      // Keeps every inherited analysis type except the one whose id equals ModeAnalysis's id,
      // preserving order.
      AnalysisID[] inherited = super.getValidAnalysisTypes(mode);
      Vector valid = new Vector();
      int count = inherited.length;

      for(int i = 0; i < count; ++i) {
         AnalysisID id = inherited[i];
         if(!id.id().equals(ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis.id())) {
            valid.add(id);
         }
      }

      return (AnalysisID[])valid.toArray(new AnalysisID[0]);
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   public SubFeature[] getGaugeFixings(ApplModeContext context) {
      // The vector potential gets the A gauge, using psi. Any other quantity gets the D gauge,
      // using psiJ.
      return this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)?new SubFeature[]{new GaugeFixing(MaxwellDB.Res.GaugeFixingA, context, this.quantity)}:new SubFeature[]{new GaugeFixing(MaxwellDB.Res.GaugeFixingD, context, this.quantity)};
   }

   public EquationDisplay getEquations(StudyFeature study, PhysicsFeature feature, ApplModeContext context) {
      // The electric form shows mode equations; the magnetic form shows the flux equation.
      return this.electric?new ModeEquations(study, feature, context, this.quantity):new MagneticFluxEquation(study, feature, context, this.quantity);
   }
}
