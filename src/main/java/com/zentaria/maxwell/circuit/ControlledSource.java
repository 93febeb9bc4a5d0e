/*
 * Builds a two-pin controlled source whose output equals gain times an input that starts at 0. The
 * output is voltage "v" for the CurrentVoltageSource resource and current "i" otherwise.
 * buildComponent writes the equation against the name "input", and addVariables later rebinds that
 * same name through a Mod to the current of the named controlling device. The two steps therefore
 * meet only through this shared input name. The nested setup adds the gain and device properties
 * with defaults "1" and empty.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentBuilder;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.PropertySpecs;
import com.zentaria.applapi.util.VariableRef;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentInput;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.model.simulation.components.Mod;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.circuit.DeviceVariable;
import com.zentaria.util.exceptions.FlException;

import java.util.HashMap;
import java.util.List;

public class ControlledSource extends CircuitDevice implements ComponentBuilder
{
	/**
	 * Left-hand variable of the output equation, fixed at construction and never changed
	 * afterwards.
	 */
	protected String variableName;
	
	public ControlledSource(ResourceDataBase resdb, PhysicsApplication app) {
		super(resdb, app);
		// Only CurrentVoltageSource yields a voltage output; CurrentCurrentSource or any other
		// resource yields "i".
		this.variableName = resdb.equals(SpiceDB.Res.CurrentVoltageSource) ? "v" : "i";
	}


	@Override
	public Component buildComponent(Appl2Model model, PhysicsApplication app, Component topModel, PhysicsFeature feature) {
		Component component = createComponent(getComponentName(feature), topModel, app);
		ComponentModel compModel = new ComponentModel(component, "");
		ComponentInput comInput = new ComponentInput("input", "");
		// Default of "0" keeps the output at zero when no controlling device is named or its
		// lookup fails in addVariables.
		comInput.setValue("0");
		component.addInput(comInput);
		// Example: with gain 2 and input bound to a controlling current of 3, the equation gives
		// the output 2*3 = 6.
		compModel.addEq(new Equation(this.variableName, SpiceDB.Res.gain.name() + "*input"));
		component.addModel(compModel);
		return component;
	}

	@Override
	protected String getTypeName() {
		return "TwoPin";
	}

	@Override
	public HashMap<String, List<String>> getPinConnections() {
		return createPinConnections(new String[] {"p","n"});
	}
	

	@Override
	protected PropertySetup[] createSetups() {
		return new PropertySetup[] { new ControlledSourceSetup() };
	}

	@Override
	public ComponentBuilder[] getInterfaces(PhysicsFeature feature, PhysicsApplication app) {
		return new ComponentBuilder[] { this };
	}
	
	@Override
	public void addVariables(Appl2Model model, PhysicsApplication app, PhysicsFeature feature) {
		ComponentVar comVar = getComponentVar(model,feature);
		String deviceName = feature.getString(SpiceDB.Res.device.name());
		// An empty device name skips the binding entirely, leaving input at its default 0.
		if(deviceName.length() > 0) {
			// The input is the current through the controlling device
			try {
				// Any FlException raised from here through the merge is caught below and only
				// logged as a warning.
				PhysicsFeatureList featureList = (PhysicsFeatureList) feature.getContainer();
				PhysicsFeature controllingDevice = (PhysicsFeature) featureList.get(deviceName);
				Expression controllingCurrent = new Expression(feature.scopeDot() + new DeviceVariable(controllingDevice, SpiceDB.Var.i).name());
				VariableRef var = new VariableRef(DeviceVariable.scopeOf(controllingDevice), SpiceDB.Var.i);
				// The returned expression is what the model assigned for the controlling device's
				// current; its first element's text becomes the input value.
				controllingCurrent = model.assignVariable(var, controllingCurrent, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
				Mod mod = new Mod();
				mod.add("input", controllingCurrent.at(new int[] {0}).text());
				// Merging keeps any existing modifications of the component variable and adds the
				// input binding on top.
				comVar.setMod(Mod.merge(comVar.getMod(), mod));
			} catch (FlException e) {
				// The input keeps its default 0, so the user is told the source outputs nothing.
				com.zentaria.util.messages.MessageLog.warning("Controlling_device_x_of_y_not_found#" + deviceName + "#" + feature.tag());
			}
		}
		// Both v and i are registered whether or not a controlling device was found.
		model.addVariable(new DeviceVariable(feature, SpiceDB.Var.v), feature, VariableInfo.xmesh(feature));
		model.addVariable(new DeviceVariable(feature, SpiceDB.Var.i), feature, VariableInfo.xmesh(feature));
	}

	@Override
	protected List<String> getParameterNames() {
		List<String> variables = super.getParameterNames();
		// The device property holds a feature tag used only in addVariables, so it is dropped from
		// the names the base class returns.
		variables.remove(SpiceDB.Res.device.name());
		return variables;
	}
	
	static class ControlledSourceSetup extends TwoPinSettings
	{
		@Override
		public void setDefaults(PropertySpecs specs, PhysicsApplication app) {
			super.setDefaults(specs, app);
			specs.setDefault(SpiceDB.Res.gain.name(), "1");
			specs.setDefault(SpiceDB.Res.device.name(), "");
		}

		@Override
		public void layout(PropertySpecs specs, PhysicsApplication app) {
			super.layout(specs, app);
			// Gain and device share one section, in that order.
			specs.addGroup("Device_parameters", new String[]{SpiceDB.Res.gain.name(), SpiceDB.Res.device.name()}).asSection();
		}

		@Override
		public void declareProperties(PropertySpecs specs, PhysicsApplication app) {
			super.declareProperties(specs, app);
			specs.declare(SpiceDB.Res.gain.name(), SpiceDB.Res.gain.descr());
			specs.declare(SpiceDB.Res.device.name(), SpiceDB.Res.device.descr());
		}
	}
}
