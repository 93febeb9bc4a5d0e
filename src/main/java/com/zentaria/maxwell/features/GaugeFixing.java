/*
 * Adds a scalar gauge field that keeps the flux of a vector quantity divergence-free, and pins
 * that field on conductor-type boundaries. The resource picks the names: the A variant uses psi
 * and psi0, any other uses psiJ and psiJ0. addVariableDefinition declares the gauge field.
 * addWeakEquations adds a symmetric weak coupling between the flux and the gauge gradient, then
 * calls addConstraints. addConstraints scans sibling features for perfect electric conductor or
 * magnetic insulation boundaries. It constrains the tangential gauge gradient there and fixes the
 * gauge value at their points to the initial potential set on the form. Eigenfrequency studies get
 * neither equations nor a displayed equation.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.ShapeDefinition;
import com.zentaria.applapi.StudyUtil;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;

public class GaugeFixing extends SubFeature implements ShapeDefinition, SettingsProvider {
   /**
    * The vector quantity whose flux is gauged; it also decides which sibling boundary type counts
    * as a conductor.
    */
   private IPhysicalQuantity quantity;
   /**
    * Name of the gauge field variable, psi or psiJ.
    */
   private VariableDataBase potential;
   /**
    * Setting whose value is used to fix the gauge field at constrained points.
    */
   private VariableDataBase initialPotential;

   public GaugeFixing(ResourceDataBase resource, ApplModeContext context, IPhysicalQuantity quantity) {
      super(resource, context);
      this.quantity = quantity;
      // Any resource other than GaugeFixingA, such as GaugeFixingD, selects the J-named variables.
      this.potential = resource.equals(MaxwellDB.Res.GaugeFixingA)?MaxwellDB.Var.psi:MaxwellDB.Var.psiJ;
      this.initialPotential = resource.equals(MaxwellDB.Res.GaugeFixingA)?MaxwellDB.Var.psi0:MaxwellDB.Var.psiJ0;
   }

   public int[] getDimensions(ApplModeContext context, int dim) {
      return new int[]{dim};
   }

   public ShapeDefinition[] getShapeMakers(PhysicsFeature feature, ApplModeContext context) {
      // Returns no shapes in 1D or 2D models whose components property is out-of-plane, so no
      // gauge field exists there. For example, getSDimMax() = 2 with components "outofplane" gives
      // an empty array; a 3D model always gets the gauge shape.
      return context.getSDimMax() < 3 && context.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name()).equals(MaxwellDB.Res.outofplane.name())?new ShapeDefinition[0]:new ShapeDefinition[]{this};
   }

   public IApplFeature.Type getType() {
      // Exclusive feature type.
      return IApplFeature.Type.EXCLUSIVE;
   }

   public ModelContributor[] getFeatureList(PhysicsFeature feature, ApplModeContext context) {
      return new ModelContributor[0];
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   protected SettingsProvider[] getSettingsFeatures() {
      return new SettingsProvider[]{this};
   }

   public void addWeakEquations(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // Eigenfrequency studies skip the whole gauge term and its constraints.
      if(!model.isAnalysis(new AnalysisID[]{ComAnalysisID.Eigenfrequency})) {
         FieldVariable field = model.getDependentVariable(this.quantity, new String[0]);
         FieldVariable gaugeVariable = model.getVariables().getVariable(model.getPrefix() + this.potential.name(), feature);
         // By default the flux is the dependent field itself. This covers analyses that are
         // neither transient nor frequency, and frequency interfaces other than the two named
         // below.
         Expression flux = field;
         if(model.isAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
            // In transient analysis the gauged flux is the conductivity times the field.
            flux = model.getExpression(MaxwellDB.Var.sigma).times(field);
         } else if(model.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            String applModeId = context.getApplModeID().getID();
            // Only these two interface ids switch to the current density J; other frequency
            // interfaces keep the bare field.
            if(applModeId.equals("InductionCurrents") || applModeId.equals("ElectromagneticWaves")) {
               flux = model.getExpression(MaxwellDB.Var.J);
            }
         }

         // Weak form of div(flux) = 0 coupled to the gauge variable
         model.addWeakExpression(flux.dot(gaugeVariable.test().grad(context.getSDim(model.getGeometry()))).plus(gaugeVariable.grad(context.getSDim(model.getGeometry())).dot(flux.test())), feature.selection(), new boolean[]{true});
         // Constraints are added after the weak term, using the same field and gauge variable.
         this.addConstraints(model, feature, context, field, gaugeVariable);
      }
   }

   public void addVariableDefinition(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // Declares the gauge field with the model prefix, so the name matches the one looked up in
      // addWeakEquations. Its unit comes from the chosen potential's spec.
      model.addVariable((new FieldVariable(context.getFrame(model.getGeometry()), this.potential.name())).withPrefix(model.getPrefix()), feature.selection(), model.createVariableInfo(model.getVariableType()).unit(this.potential.spec().getUnit(feature)).description(this.potential.descr()));
   }

   // Constrains the gauge variable on boundaries shared with perfect electric conductor
   // or magnetic insulation features, and fixes its value at their points.
   private void addConstraints(Appl2Model model, PhysicsFeature feature, ApplModeContext context, FieldVariable field, FieldVariable gaugeVariable) {
      // Entity dimension of this feature; candidate boundaries have dimension edim - 1.
      int edim = feature.getEdim();
      Selection boundaries = SelectionUtil.copy(feature.selection());
      // Turns the copied selection into the exterior and interior boundaries of the selected
      // domains.
      boundaries.geom(boundaries.geom(), edim, edim - 1, new String[]{"exterior", "interior"}).set(feature.selection().entities(edim));
      Selection conductorBoundaries = null;
      // Walks every feature of the physics interface to collect conductor boundaries.
      Iterator iterator = context.getModelApplMode().feature().iterator();

      // The inner do-while skips features of dimension below edim - 1, such as points and edges
      // when edim is 3. Once the iterator runs out, the constraints are added, and that return is
      // the only exit.
      while(true) {
         while(true) {
            PhysicsFeature other;
            do {
               if(!iterator.hasNext()) {
                  // Without conductor boundaries nothing is constrained.
                  Selection constrained = conductorBoundaries != null ? boundaries.intersection(conductorBoundaries) : new LocalSelection(boundaries.geom(), edim - 1);
                  Expression tangential = gaugeVariable.tangentGrad(context.getSDim(model.getGeometry()));
                  Expression tangentialTest = gaugeVariable.test().tangentGrad(context.getSDim(model.getGeometry()));
                  // The tangential-gradient constraint is added only when some feature boundary is
                  // also a conductor boundary.
                  if(!constrained.isEmpty()) {
                     model.addConstraint(tangential, tangentialTest, constrained, VariableInfo.constraint(gaugeVariable.getFieldName(), feature));
                  }

                  // Vertices of the constrained boundaries, where the gauge field is set equal to
                  // the initial potential.
                  Selection points = SelectionUtil.toDimension(constrained, 0);
                  model.addConstraint(gaugeVariable.minus(model.getFeatureExpression(this.initialPotential.name(), feature)), gaugeVariable.test(), points, VariableInfo.constraint(gaugeVariable.getFieldName(), feature));
                  return;
               }

               other = (PhysicsFeature)iterator.next();
            } while(other.getEdim() < edim - 1);

            // A perfect electric conductor counts only when the gauged quantity is the electric
            // field. Magnetic insulation counts only for the magnetic vector potential.
            if(other.getApplfeatureID().equals(MaxwellDB.Res.PerfectElectricConductor.name()) && this.quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD) || other.getApplfeatureID().equals(MaxwellDB.Res.MagneticInsulation.name()) && this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
               if(conductorBoundaries == null) {
                  conductorBoundaries = SelectionUtil.toDimension(other.selection(), edim - 1);
               } else {
                  // Each matching feature's boundaries are unioned into the running set.
                  conductorBoundaries = SelectionUtil.toDimension(other.selection(), edim - 1).union(conductorBoundaries);
               }
            }
         }
      }
   }

   public void prepare(SettingsForm form, ApplModeContext context) {
   }

   public void setDefaults(SettingsForm form, ApplModeContext context) {
      // Initial potential defaults to 1, the value imposed at the constrained points.
      form.setDefault(this.initialPotential.name(), "1");
   }

   public void update(SettingsForm form, ApplModeContext context) {
   }

   public void addSettings(SettingsForm form, ApplModeContext context) {
      form.addVariable(this.initialPotential);
   }

   public void finish(SettingsForm form, ApplModeContext context) {
   }

   public EquationDisplay getEquations(StudyFeature study, PhysicsFeature feature, ApplModeContext context) {
      EquationDisplay display = new EquationDisplay();
      Physics physics = context.getModelApplMode();
      // Mirrors addWeakEquations, which adds nothing for eigenfrequency, so the display stays
      // empty.
      if(StudyUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Eigenfrequency})) {
         return display;
      } else {
         EquationBuilder equation = new EquationBuilder();
         EquationBuilder flux = new EquationBuilder(VectorFormulas.getQuantitySymbol(context, this.quantity, true));
         // Chooses the displayed flux the same way addWeakEquations chooses the weak-form flux.
         if(StudyUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Transient})) {
            flux = flux.withFactor(MaxwellDB.Var.sigma.symbol());
         } else if(StudyUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Frequency})) {
            String applModeId = context.getApplModeID().getID();
            if(applModeId.equals("InductionCurrents") || applModeId.equals("ElectromagneticWaves")) {
               flux = new EquationBuilder(MaxwellDB.Var.J.symbol());
            }
         }

         // Shows the single divergence-free condition on the chosen flux.
         display.addEquation(equation.divergence(flux).append(" = 0").complete());
         return display;
      }
   }
}
