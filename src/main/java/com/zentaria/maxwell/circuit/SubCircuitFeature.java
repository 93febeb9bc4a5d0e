/*
 * Defines the subcircuit block, a container feature that offers the circuit devices, including
 * nested SubCircuit instances, as sub-elements. Its external pins come from a resizable table
 * property. buildComponent turns each pin name into a Pin variable with zero current, and
 * updatePins mirrors the same list as device pins. connectPins joins the pins grouped by
 * getPinConnections inside the already built component. A SubCircuitEventHandler is attached so
 * instances referring to the block track its pin count.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentBuilder;
import com.zentaria.applapi.FeatureElement;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.PropertySpecs;
import com.zentaria.applapi.events.FeatureEventHandler;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Connection;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.model.simulation.components.InstContext;
import com.zentaria.model.simulation.components.Repository;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.StringUtil;

import java.util.HashMap;
import java.util.List;

public class SubCircuitFeature extends CircuitDevice
{
	
	public SubCircuitFeature(PhysicsApplication app)
	{
		super(SpiceDB.Res.SubCircuitBlock, app);
	}

	@Override
	public FeatureElement[] createSubElements(PhysicsApplication app) {
		// The controlled-source classes appear twice with different resources, giving both the
		// voltage- and current-output variants.
		return new FeatureElement[] {
				new Resistor(app),
				new Capacitor(app),
				new InductorDevice(app),

				new VoltageSource(app),
				new CurrentSource(app),

				new VoltageControlledSource(SpiceDB.Res.VoltageVoltageSource, app),
				new VoltageControlledSource(SpiceDB.Res.VoltageCurrentSource, app),
				new ControlledSource(SpiceDB.Res.CurrentVoltageSource, app),
				new ControlledSource(SpiceDB.Res.CurrentCurrentSource, app),
				new SubCircuit(app),

				new BjtNpn(app),
				new NMosfetDevice(app),
				new Diode(app),
				new ModelDevice(app,PhysicalQuantityID.ELECTRICPOTENTIAL),
				new ModelDevice(app,PhysicalQuantityID.CURRENT),
				new ModelTerminal(app,PhysicalQuantityID.ELECTRICPOTENTIAL)
		};
	}
	
	@Override
	protected String getComponentName(PhysicsFeature feature) {
		// The component is named after the block's tag, the same string instances store in
		// subCircuitName.
		return feature.tag();
	}

	@Override
	public Component buildComponent(Appl2Model model, PhysicsApplication app, Component topModel, PhysicsFeature feature) {
		Component subCircuit = createComponent(getComponentName(feature), topModel, app);
		ComponentModel compModel = new ComponentModel(subCircuit, "");
		String[] pinNames = feature.getStringArray(PhysicsDB.Res.aM.name());
		for(int i = 0; i < pinNames.length; i++) {
			// The first invalid pin name aborts the whole build with an exception naming the
			// feature and its tag.
			if (!StringUtil.isIdentifier(pinNames[i])) {
				MultiphysicsException mfe = new MultiphysicsException("Subcircuit_external_pin_names_must_be_valid_identifiers");
				mfe.addParameterPair("Feature", feature.name() + " (" + feature.tag() + ")");
				throw mfe;
			}
			subCircuit.addVar(new ComponentVar(pinNames[i], "Pin"));
			// Example: pin "a" adds a Pin variable a and the equation a.i = 0.
			compModel.addEq(new Equation(pinNames[i] + ".i", "0"));
		}
		subCircuit.addModel(compModel);
		return subCircuit;
	}

	protected void configureComponent(Component subCircuit, PhysicsFeature feature)
	{

	}
	
	@Override
	protected void updatePins(PhysicsFeature feature) {
		// Clearing first keeps pins of deleted table rows from lingering.
		clearPins();
		String[] pinNames = feature.getStringArray(PhysicsDB.Res.aM.name());
		for(int i = 0; i < pinNames.length; i++) {
			// Each pin uses its name as both key and label.
			addPin(pinNames[i], pinNames[i]);
		}
	}

	/**
	 * Fetches the component already registered for this feature, so it relies on buildComponent
	 * having run.
	 */
	public void connectPins(Appl2Model model, PhysicsApplication app, PhysicsFeature feature) {
		Repository currentRepository = model.components().getRepository();
		Component currentSubCircuit = model.components().getComponent(feature);
		InstContext instContext = new InstContext(currentRepository, currentSubCircuit, "");
		ComponentModel compModel = currentSubCircuit.getModel(instContext, "");
		HashMap<String, List<String>> pinMap = getPinConnections();
		// Connect every pin of a group to the group's first pin
		for(List<String> connectPins : pinMap.values()) {
			// Empty groups are skipped, since they have no first pin.
			if (connectPins.size() == 0) continue;
			String firstPin = connectPins.get(0);
			for (String pin : connectPins) {
				// Example: group [a,b,c] adds connections a-b and a-c; entries equal to the first
				// pin add nothing.
				if (pin.equals(firstPin)) continue;
				compModel.addConn(new Connection(firstPin, pin));
			}
		}
	}
	
	@Override
	protected PropertySetup[] createSetups() {
		return new PropertySetup[] { new SubCircuitSetup() };
	}
	
	@Override
	public ComponentBuilder[] getInterfaces(PhysicsFeature feature, PhysicsApplication app) {
		// Returns no builders, unlike the two-pin devices in this package that return themselves.
		return new ComponentBuilder[0];
	}
	
	@Override
	protected String getTypeName() {
		// The block has no type name, unlike the two-pin devices that return TwoPin.
		return null;
	}

	@Override
	protected FeatureEventHandler[] createEventHandlers(PhysicsApplication app, PhysicsFeature feature) {
		return new FeatureEventHandler[] { new SubCircuitEventHandler(feature) };
	}
		
	private static class SubCircuitSetup implements PropertySetup {

		@Override
		public void setDefaults(PropertySpecs specs, PhysicsApplication app) {
			// A new block starts with the two pins "a" and "b".
			specs.setDefaultVector(PhysicsDB.Res.aM.name(), new String[]{"a", "b"});
		}
		
		@Override
		public void declareProperties(PropertySpecs specs, PhysicsApplication app) {
			// Supplies a single blank row label for the pin table.
			PropAnnotationInfo.TableAnnotation.LabelProvider rowLabels = new PropAnnotationInfo.TableAnnotation.LabelProvider() {
				@Override
				public String[] getLabels() {
					return new String[] { "" };
				}
			};
			// The pin table is editable and resizable, so the user sets both the names and the
			// number of pins.
			specs.declareVector(PhysicsDB.Res.aM.name(), new VectorSpec(0, "Pin_names")).annotate()
			.setInfo(new PropAnnotationInfo.TableAnnotation(new String[] {"Pin_names"})
			.editable()
			.resizable()
			.width(120)
			.labels(rowLabels));
		}

		@Override
		public void setConditions(PropertySpecs specs, PhysicsApplication app) {}

		@Override
		public void layout(PropertySpecs specs, PhysicsApplication app) {
			specs.addGroup("Subcircuit_pins", new String[]{PhysicsDB.Res.aM.name()}).asSection();
		}

		@Override
		public void setAllowedValues(PropertySpecs specs, PhysicsApplication app) {}
		
	}
}
