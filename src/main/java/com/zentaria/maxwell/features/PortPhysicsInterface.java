/*
 * Defines a port boundary condition for an electromagnetic physics interface, contributing
 * properties, variables, operators, solver rules and equation text. createContributors and
 * createMakers assemble the property and variable makers, with the port-type string in Res.aU
 * deciding which mode maker joins. defineFieldVariables builds the port variables from an
 * integration operator named "int" plus the feature tag, which addIntegrationOperators creates.
 * When needsExtrusion holds, a "genext" extrusion operator is also created over the wall-touching
 * edges found by getPortBoundarySelection. After a mode-analysis solve, handleEvent writes the
 * first eigenvalue and the evaluated frequency back onto the feature.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplModeBase;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertySpec;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.update.VariableUpdater;
import com.zentaria.applapi.util.FunctionUtil;
import com.zentaria.applapi.util.QuantityDefault;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableDataTable;
import com.zentaria.applapi.variables.VariableValue;
import com.zentaria.maxwell.makers.CoaxialPortSetup;
import com.zentaria.maxwell.makers.MaxwellPortSetup;
import com.zentaria.maxwell.makers.PortFieldMaker;
import com.zentaria.maxwell.makers.PortModeApplier;
import com.zentaria.maxwell.makers.PortModeMaker;
import com.zentaria.maxwell.makers.PortModeVariables;
import com.zentaria.maxwell.makers.RectangularPortVariables;
import com.zentaria.maxwell.makers.WaveConstantVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SolEventInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.MphAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.PhysicsStudyUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;
import com.zentaria.util.methods.ComplexFormat;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PortPhysicsInterface extends ApplFeatureBase implements PropertyContributor, FieldContributor, VariableContributor {
   // Tolerance of the general extrusion operator created for the port boundary.
   public static String exteriorTolerance = "0.025";

   public PortPhysicsInterface(IApplMode mode) {
      super(PhysicsDB.Res.aT.name(), PhysicsDB.Res.aT.descr(), PhysicsDB.Res.aT.shortName(), mode);
   }

   @Override
   public DomainType[] getDomainTypes(int entityDim, ApplModeBase applMode) {
      // The same single domain type is returned whatever entityDim is passed.
      return new DomainType[]{DomainType.f};
   }

   public PropertyContributor[] createContributors(PhysicsFeature feature, ApplModeBase applMode) {
      Vector contributors = new Vector();
      contributors.add(new MaxwellPortSetup());
      contributors.add(this);
      // PortFieldMaker is added as a property contributor only when the port type equals Res.aS;
      // other port types get just the common setup and this class.
      if (feature.getString(PhysicsDB.Res.aU.name()).equals(PhysicsDB.Res.aS.name())) {
         contributors.add(new PortFieldMaker());
      }

      return (PropertyContributor[])contributors.toArray(new PropertyContributor[0]);
   }

   /**
    * At most one mode-field maker is appended after the three common makers; a port type matching
    * none of the branches gets no mode maker at all.
    */
   public VariableContributor[] createMakers(PhysicsFeature feature, ApplModeBase applMode) {
      Vector makers = new Vector();
      makers.add(new MaxwellPortSetup());
      makers.add(this);
      // k0 and the wave number the mode makers read, also in boundary mode analysis
      makers.add(new WaveConstantVariables());
      // The port type selects the maker of the mode field variables.
      if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.UserDefined.name())) {
         makers.add(new PortModeVariables());
      } else if (feature.getString(PhysicsDB.Res.aU.name()).equals(PhysicsDB.Res.aS.name())) {
         makers.add(new PortFieldMaker());
      } else if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Rectangular.name())) {
         makers.add(new RectangularPortVariables());
      } else if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Coaxial.name())) {
         makers.add(new CoaxialPortSetup());
      } else if (feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Circular.name())) {
         makers.add(new PortModeApplier());
      }

      return (VariableContributor[])makers.toArray(new VariableContributor[0]);
   }

   public int[] getSpaceDimensions(ApplModeBase applMode, int entityDim) {
      // Ports live on boundaries, one dimension below the geometry, so a 3D model gives {2} and a
      // 2D model gives {1}.
      return new int[]{applMode.getSDimMax() - 1};
   }

   public AnalysisID[] getValidAnalysisTypes(IApplMode mode) {
      // Frequency, eigenfrequency and both mode-analysis study types accept this feature.
      return new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ModeAnalysisOperationProvider.ModeAnalysisID.a, ModeAnalysisOperationProvider.ModeAnalysisID.b};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   protected FieldContributor[] createSubPhysics() {
      // Besides this class and PortModeMaker, electric and magnetic field defaults of three zero
      // components are registered.
      return new FieldContributor[]{this, new PortModeMaker(), new QuantityDefault(PhysicalQuantityID.ELECTRICFIELD, new String[][]{{"0"}, {"0"}, {"0"}}), new QuantityDefault(PhysicalQuantityID.MAGNETICFIELD, new String[][]{{"0"}, {"0"}, {"0"}})};
   }

   public void addGroupVariables(PropertySpec spec, ApplModeBase applMode) {
      // Ties the Pin group to PortExcitation being "on", then adds two rules on the sweep
      // settings' useSweep flag: one for the Pin group at "1" and one for PortExcitation at "0",
      // the last with its flag set to true.
      spec.addDependency(MaxwellDB.Var.Pin.name() + "_group", MaxwellDB.Res.PortExcitation.name(), new String[]{"on"}, false);
      spec.addDependency(applMode, MaxwellDB.Res.PortSweepSettings.name(), MaxwellDB.Var.Pin.name() + "_group", MaxwellDB.Res.useSweep.name(), new String[]{"1"}, false);
      spec.addDependency(applMode, MaxwellDB.Res.PortSweepSettings.name(), MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Res.useSweep.name(), new String[]{"0"}, true);
   }

   public void setDefaults(PropertySpec spec, ApplModeBase applMode) {
      // Ports start unexcited, and Pin defaults to "1", the input power later read by
      // defineFieldVariables when computing the amplitude.
      spec.setDefault(MaxwellDB.Res.PortExcitation.name(), "off");
      spec.setDefault(PhysicsDB.Res.aR.name(), "1");
      spec.setDefault(MaxwellDB.Var.Pin.name(), "1");
   }

   public void configureUnits(PropertySpec spec, ApplModeBase applMode) {
      spec.variable(PhysicalQuantityID.ELECTRICFIELD.varName()).annotate().commit();
      spec.variable(PhysicalQuantityID.ELECTRICFIELD.varName() + VariableDB.ApiRes.e.name()).annotate().commit();
      // The Pin group is declared as a subgroup so it can nest inside the Port_properties section
      // declared next.
      spec.group(MaxwellDB.Var.Pin + "_group", new String[]{MaxwellDB.Var.Pin.name()}).asSubgroup();
      spec.group("Port_properties", new String[]{PhysicsDB.Res.aR.name(), PhysicsDB.Res.aU.name(), MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Var.Pin.name() + "_group", MaxwellDB.Var.Thetap.name()}).asSection();
   }

   public void addDescriptions(PropertySpec spec, ApplModeBase applMode) {
      spec.setDescription(PhysicsDB.Res.aR.name(), PhysicsDB.Res.aR.descr());
      spec.setDescription(MaxwellDB.Res.PortExcitation.name(), MaxwellDB.Res.PortExcitation.descr());
      spec.describe(MaxwellDB.Var.Pin);
      spec.describe(MaxwellDB.Var.Thetap);
   }

   public void setAllowedValues(PropertySpec spec, ApplModeBase applMode) {
      // Two parallel rows are given: the stored values and their capitalized counterparts, in
      // matching order.
      spec.setAllowedValues(MaxwellDB.Res.PortExcitation.name(), new String[][]{{"on", "off"}, {"On", "Off"}});
   }

   public void defineFieldVariables(Appl2Model model, ApplModeBase applMode, PhysicsFeature feature) {
      // Every port variable is suffixed by the Res.aR value, so the default "1" makes names such
      // as Pmode_1 and tEmode_1 distinct per port.
      String suffix = "_" + feature.getString(PhysicsDB.Res.aR.name());
      Expression e0Mode = model.varRef(MaxwellDB.Var.tE0mode, suffix, feature.selection());
      Expression h0Mode = model.varRef(MaxwellDB.Var.tH0mode, suffix, feature.selection());
      Expression normal = model.varRef(VariableDB.ApiVar.a);
      // This name matches the "int" plus tag operator created in addIntegrationOperators, prefixed
      // with the model scope.
      String intOp = model.scopePrefix() + "int" + feature.tag();
      Expression alpha = model.varRef(MaxwellDB.Var.alphaport, suffix, model.globalScope());
      Expression thickness;
      // Uses the thickness variable d when the mode has that property; otherwise a unit factor
      // keeps the integrals unscaled.
      if (applMode.hasProp(MaxwellDB.Var.d.name())) {
         thickness = model.varRef(MaxwellDB.Var.d);
      } else {
         thickness = new Expression("1");
      }

      Expression scale = thickness.toDimension(model.sdim(), feature.getEdim());
      VariableInfo info = model.newVariableInfo().group(MaxwellDB.Res.PortsAndTerminalsGroup.name());
      // Area is the port integral of the scale factor alone; it is the denominator of beta below.
      Expression area = model.defineVar(PhysicsDB.Var.c, scale.apply(intOp), suffix, new Appl2Model.VarAssign[]{Appl2Model.VarAssign.f});
      // beta is the scale-weighted average of -j*alpha over the port, so a uniform alpha gives
      // beta = -j*alpha regardless of area.
      model.defineVar(MaxwellDB.Var.beta, suffix, alpha.times("-j").times(scale).apply(intOp).div(area), model.globalScope(), new VariableInfo[]{info});
      // Time-averaged normal Poynting flux of the unscaled mode, 0.5*Re(E0 x conj(H0))·n.
      Expression powerDensity = normal.dot(e0Mode.cross(h0Mode.apply("conj")).apply("real").times("0.5"));
      // Evanescent modes (complex propagation constant) are weighted by one instead of the power flow.
      Expression weight = FunctionUtil.call("if", new Expression[]{alpha.apply("imag").binary("==", new Expression("0")), new Expression("1"), powerDensity});
      Expression modePower = model.defineVar(MaxwellDB.Var.Pmode, weight.times(scale).apply(intOp), suffix, new Appl2Model.VarAssign[]{Appl2Model.VarAssign.f, Appl2Model.VarAssign.e});
      Expression inputPower = model.varRef(MaxwellDB.Var.Pin);
      // Amplitude is sqrt(|Pin/Pmode|)*exp(j*Thetap); try_catch substitutes 1 if Pin cannot be
      // evaluated. Example: Pin=1, Pmode=4, Thetap=0 gives 0.5.
      Expression amplitude = FunctionUtil.call("try_catch", new Expression[]{inputPower, new Expression("1")}).div(modePower).apply("abs").apply("sqrt").times(model.paramRef(MaxwellDB.Var.Thetap.name(), feature).times("j").apply("exp"));
      // The shared info object is regrouped just before each group's variables are defined, so
      // this order sets which group the E and H variables fall under.
      info.group(MaxwellDB.Res.ElectricGroup.name());
      // The excited mode fields are the unit mode fields times the amplitude, defined only on the
      // port selection.
      Expression eMode = model.defineVar(MaxwellDB.Var.tEmode, suffix, e0Mode.times(amplitude), feature.selection(), new VariableInfo[]{info});
      model.defineVar(MaxwellDB.Var.normtEmode, suffix, eMode.norm(), feature.selection(), new VariableInfo[]{info});
      info.group(MaxwellDB.Res.MagneticGroup.name());
      Expression hMode = model.defineVar(MaxwellDB.Var.tHmode, suffix, h0Mode.times(amplitude), feature.selection(), new VariableInfo[]{info});
      model.defineVar(MaxwellDB.Var.normtHmode, suffix, hMode.norm(), feature.selection(), new VariableInfo[]{info});
   }

   public LicenseType[] licenseRequirements() {
      // No license type is required for this feature.
      return new LicenseType[0];
   }

   protected void addEventHooks(ModelEventManager manager, ApplModeBase applMode, PhysicsFeature feature) {
      // Registering the feature makes handleEvent receive multiphysics events; PortTagAssigner is
      // attached as an extra hook.
      manager.addMultiphysicsEventHandler(feature);
      feature.getEventHooks().add(new PortTagAssigner(feature));
   }

   @Override
   public void handleEvent(MultiphysicsEvent event, PhysicsFeature feature) {
      // Only the post-solver event is handled here; every event type still reaches the superclass
      // call at the end.
      if (event.getEventType().equals(MultiphysicsEvent.EventType.POSTSOLVERMULTIPHYSICS)) {
         SolEventInfo solutionInfo = event.getSolutionInfo();
         if (PortFieldMaker.isModeAnalysis((ApplModeBase)feature.getApplmode().getApp(), event.getAnalysis(), feature)) {
            double[] tListReal = solutionInfo.getTListReal();
            double[] tListImag = solutionInfo.getTListImag();
            // The first eigenvalue is stored as a complex string with "i" as the imaginary unit.
            // The imaginary list is read at the same index, relying on it being at least as long
            // as the real list.
            if (tListReal.length > 0) {
               feature.set(MaxwellDB.Res.LambdaPort.name(), ComplexFormat.format(tListReal[0], tListImag[0], "i", true));
            }

            // The frequency variable is looked up under the feature's scope, and only its first
            // value is written to PortFreq.
            String freqVar = feature.scopeDot() + VariableDB.ApiVar.g.name();
            try {
               List values = ((VariableDataTable)feature.getModel().physics().getVarData()).lookup(freqVar);
               if (values.size() > 0) {
                  feature.set(MaxwellDB.Res.PortFreq.name(), ((VariableValue)values.get(0)).toString());
               }
            } catch (FlException ignored) {
               // The port frequency is left unchanged when it cannot be evaluated.
            }
         }
      }

      super.handleEvent(event, feature);
   }

   @Override
   public boolean solveFor(IAnalysisOperation operation, IApplMode mode, ModelEntity entity) {
      // Mode analysis here means ModeAnalysisID.b only, not ModeAnalysisID.a.
      boolean inModeAnalysis = ApplUtil.isStudyOfType((ApplModeBase)mode, entity.getDerivedFrom(), operation, new AnalysisID[]{ModeAnalysisOperationProvider.ModeAnalysisID.b});
      if (entity instanceof Field) {
         // Field entities are solved only in that mode analysis, with a non-null operation and the
         // owning feature active; any other case returns false.
         if (operation == null || !inModeAnalysis || !PhysicsStudyUtil.isActive((PhysicsFeature)entity.getDerivedFrom(), operation)) {
            return false;
         }
      } else if (entity instanceof Ode && inModeAnalysis) {
         // ODE entities are excluded from mode analysis; in other studies they fall through to the
         // superclass decision.
         return false;
      }

      return super.solveFor(operation, mode, entity);
   }

   public void addIntegrationOperators(Appl2Model model, ApplModeBase applMode, PhysicsFeature feature) {
      int dim = model.boundaryDim();
      String intOp = "int" + feature.tag();
      // The integration operator spans the boundary dimension over the feature's own selection;
      // defineFieldVariables relies on its name.
      Cpl integration = ApplUtil.addCoupling(applMode, model.createIntegrationOperator(intOp, applMode.getSelectedFrameType(), dim, true));
      integration.set("opname", intOp);
      ApplUtil.assignSelection(feature, integration);
      // The extrusion operator is created only for port types that need it, covering the port
      // edges that touch walls.
      if (needsExtrusion(feature)) {
         Selection boundaries = getPortBoundarySelection(feature, applMode);
         String extOp = "genext" + feature.tag();
         SpaceDimension sDim = applMode.getSDim(applMode.getSelectedFrameType());
         String[] coords = sDim.getType().makeNSDimVector(sDim.getCoordNames());
         Cpl extrusion = ApplUtil.addCoupling(applMode, model.createExtrusionOperator(extOp, applMode.getSelectedFrameType(), coords, true, "usetol"));
         extrusion.set("opname", extOp);
         // The static tolerance is read at creation time, so each operator gets the value current
         // at that moment.
         extrusion.set("exttol", exteriorTolerance);
         ApplUtil.assignSelection(boundaries, extrusion.selection());
      }

   }

   public void addOperatorsHook(Appl2Model model, ApplModeBase applMode, PhysicsFeature feature) {
   }

   public static boolean needsExtrusion(PhysicsFeature feature) {
      // && binds tighter than ||, so Rectangular needs a 3D geometry while UserDefined and
      // Circular return true in any dimension.
      return feature.getApplmode().getGeom().getSdim() == 3 && feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Rectangular.name()) || feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.UserDefined.name()) || feature.getString(PhysicsDB.Res.aU.name()).equals(MaxwellDB.Res.Circular.name());
   }

   // Edges of the port boundary that touch perfect electric conductor or impedance boundaries.
   public static Selection getPortBoundarySelection(PhysicsFeature feature, ApplModeBase applMode) {
      int edim = feature.getEdim();
      Selection portSelection = SelectionUtil.copy(feature.selection());
      // The copied selection is retargeted to the edim-1 entities, both exterior and interior,
      // adjacent to the port's own entities.
      portSelection.geom(portSelection.geom(), edim, edim - 1, new String[]{"exterior", "interior"}).set(feature.selection().entities(edim));
      Selection wallSelection = null;
      Iterator iterator = applMode.getModelApplMode().feature().iterator();

      while(iterator.hasNext()) {
         PhysicsFeature other = (PhysicsFeature)iterator.next();
         // Only perfect electric conductor and impedance features count as walls; their adjacent
         // edim-1 entities are merged into one union.
         if (ArrayUtil.contains(new String[]{MaxwellDB.Res.PerfectElectricConductor.name(), MaxwellDB.Res.Impedance.name()}, other.getApplfeatureID())) {
            if (wallSelection == null) {
               wallSelection = SelectionUtil.adjacent(other.selection(), edim - 1);
            } else {
               wallSelection = SelectionUtil.adjacent(other.selection(), edim - 1).union(wallSelection);
            }
         }
      }

      // Without conductor or impedance boundaries no port edge touches a wall.
      if (wallSelection == null) {
         portSelection.set(new int[0]);
         return portSelection;
      }

      // The result keeps only port edges that also border a wall.
      return portSelection.intersection(wallSelection);
   }

   public EquationDisplay getEquationDisplay(StudyFeature study, PhysicsFeature feature, ApplModeBase applMode) {
      EquationDisplay display = new EquationDisplay();
      // Outside frequency, eigenfrequency and MphAnalysisID.b studies, the boundary mode equation
      // with its jβ term is shown.
      if (!ApplUtil.isStudyOfType(applMode, study, applMode.getModelApplMode(), new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, MphAnalysisOperationProvider.MphAnalysisID.b})) {
         display.add((new LatexBuilder()).crossNormal((new LatexBuilder()).curl(MaxwellDB.Var.E.symbol())).minus("j\\beta" + (new LatexBuilder()).crossNormal((new LatexBuilder(MaxwellDB.Var.E.symbol())).cross(VariableDB.ApiVar.a.symbol()))).text(" = \\mathbf{0}"));
      } else {
         String suffix = "_" + feature.getParamValue(PhysicsDB.Res.aR.name()).get();
         String field = MaxwellDB.Var.E.symbol();
         if (feature.hasParam(MaxwellDB.Res.PortExcitation.name()) && feature.getParamValue(MaxwellDB.Res.PortExcitation.name()).get().equals("on")) {
            // With excitation on, the incident field is subtracted. Example: with suffix "_1" the
            // numerator uses (E-E_1).
            field = "(" + MaxwellDB.Var.E.symbol() + "-" + MaxwellDB.Var.E.symbol() + suffix + ")";
         }

         // S is the boundary inner product of the field with the port mode, divided by the mode's
         // inner product with itself.
         display.add((new LatexBuilder()).text("S = ").fraction((new LatexBuilder()).text("\\int_{\\partial\\Omega}").innerProduct(field, MaxwellDB.Var.E.symbol() + suffix), (new LatexBuilder()).text("\\int_{\\partial\\Omega}").innerProduct(MaxwellDB.Var.E.symbol() + suffix, MaxwellDB.Var.E.symbol() + suffix)));
      }

      return display;
   }

   protected VariableUpdater getPortDefinition(PhysicsFeature feature) {
      // The variable updater is delegated to PortUtil and does not depend on the feature passed
      // in.
      return PortUtil.getVariableUpdater();
   }
}
