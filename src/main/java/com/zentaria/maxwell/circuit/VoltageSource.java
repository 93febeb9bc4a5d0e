/*
 * Builds an independent two-pin voltage source that picks DC, AC or sine excitation through an
 * integer id parameter. buildComponent writes one equation for "v" as a sum of if(id==k, ...)
 * terms. The AC term is added only for frequency analyses, and the sine term only for stationary
 * or transient ones. addVariables then sets id to the index of the chosen sourceType. The nested
 * setup declares these properties and shows only the group matching the selected type.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentBuilder;
import com.zentaria.applapi.ModelNameScope;
import com.zentaria.applapi.NameScope;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.PropertySpecs;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentParam;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.model.simulation.components.Mod;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.physics.circuit.DeviceVariable;
import com.zentaria.util.methods.StringUtil;

import java.util.HashMap;
import java.util.List;

public class VoltageSource extends CircuitDevice implements ComponentBuilder {
	
	/**
	 * Left-hand variable of the excitation equation; voltage unless changed.
	 */
	protected String variableName = "v";

	public VoltageSource(PhysicsApplication app) {
		this(SpiceDB.Res.VoltageSource, app);
	}

	/**
	 * Lets callers supply a resource other than VoltageSource while reusing the same build logic.
	 */
	protected VoltageSource (ResourceDataBase resdb, PhysicsApplication app) {
		super(resdb, app);
	}

	@Override
	protected String getTypeName() {
		return SpiceDB.Res.TwoPin.name();
	}

	@Override
	public HashMap<String, List<String>> getPinConnections() {
		return createPinConnections(new String[] {"p","n"});
	}

	@Override
	public Component buildComponent(Appl2Model model, PhysicsApplication app,
			Component topModel, PhysicsFeature feature) {
		Expression sourceValue = new Expression(SpiceDB.Var.value.name());
		Expression sourcePhase = new Expression(SpiceDB.Var.phase.name());
		Expression sourceOffset = new Expression(SpiceDB.Var.offset.name());
		Expression sourceFrequency = new Expression(VariableDB.ApiVar.g.name());
		NameScope rootScope = new ModelNameScope(model);
		rootScope.setPrefix("root.").setSuffix("");
		// j and pi resolve with the "root." prefix.
		Expression j = new Expression(rootScope, "j");
		Expression pi = new Expression(rootScope, "pi");
		// AC phasor: value*exp(j*(phase+root.phase))
		Expression acPhasor = sourceValue.times(j.times(sourcePhase.plus("root.phase")).apply("exp"));
		// Sine: offset+value*sin(pi*2*f*t+phase)
		Expression sine = sourceOffset.plus(sourceValue.times( pi.times("2").times(sourceFrequency).times("t").plus(sourcePhase).apply("sin")));
	
		Component component = createComponent(getComponentName(feature), topModel, app);
		ComponentParam idParam = new ComponentParam("id", "");
		// The default id of 0 selects the DC term.
		idParam.setValue("0");
		component.addParam(idParam);
		ComponentModel compModel = new ComponentModel(component, "");
		StringBuffer excStringBuffer = new StringBuffer();
		// The DC term applies when id is 0 and contributes 0 otherwise.
		excStringBuffer.append("if(id==0,").append(sourceValue.at(new int[] {0}).toString()).append(",0)");
		// The branches are exclusive and checked in order, so a model with a linearized frequency
		// analysis gets the linper form even if a plain frequency analysis is also present.
		if(model.hasAnalysis(new AnalysisID[] {SpecialAnalysisID.Frequencylinearized})){	
			excStringBuffer.append("+if(id==1,linper(").append(acPhasor.at(new int[] {0}).toString()).append("),0)");
		}else if(model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})){	
			excStringBuffer.append("+if(id==1,").append(acPhasor.at(new int[] {0}).toString()).append(",0)");
		}else if(model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Stationary,ComAnalysisID.Transient})){	
			excStringBuffer.append("+if(id==2,").append(sine.at(new int[] {0}).toString()).append(",0)");
		}
		// Example: in a transient study with SineSource selected, id is 2, so only the sine term
		// survives and v = offset + value*sin(2*pi*f*t + phase).
		compModel.addEq(new Equation(this.variableName, excStringBuffer.toString()));
		component.addModel(compModel);
		return component;
	}

	@Override
	protected PropertySetup[] createSetups() {
		return new PropertySetup[] { new VoltageSourceSetup(PhysicalQuantityID.ELECTRICPOTENTIAL) };
	}

	@Override
	public ComponentBuilder[] getInterfaces(PhysicsFeature feature, PhysicsApplication app) {
		return new ComponentBuilder[] { this };
	}
	
	@Override
	public void addVariables(Appl2Model model, PhysicsApplication app, PhysicsFeature feature) {
		// The allowed values are set by the setup in the order DC, AC, SineSource, so indices 0, 1
		// and 2 line up with the id tests in buildComponent.
		String[] sourceTypes = feature.getSpec(SpiceDB.Res.sourceType.name()).getValidValues(feature);
		int sourceTypeIndex=StringUtil.indexOf(sourceTypes,feature.getString(SpiceDB.Res.sourceType.name()));
		// An index of 0 (DC), or -1 if the value is missing, leaves id at its default 0.
		if(sourceTypeIndex>0){
			ComponentVar comVar = getComponentVar(model,feature);
			Mod mod = new Mod();
			mod.add("id", Integer.toString(sourceTypeIndex));
			comVar.setMod(Mod.merge(comVar.getMod(), mod));
		}
		model.addVariable(new DeviceVariable(feature, SpiceDB.Var.v), feature, VariableInfo.xmesh(feature));
		model.addVariable(new DeviceVariable(feature, SpiceDB.Var.i), feature, VariableInfo.xmesh(feature));
	}

	static class VoltageSourceSetup extends TwoPinSettings
	{
		/**
		 * Quantity used for the value and offset, also choosing between voltage and current
		 * symbols.
		 */
		IPhysicalQuantity quantity;

		public VoltageSourceSetup(IPhysicalQuantity quantity) {
			this.quantity = quantity;
		}

		@Override
		public void setDefaults(PropertySpecs specs, PhysicsApplication app) {
			super.setDefaults(specs, app);
			specs.setDefault(SpiceDB.Res.sourceType.name(), SpiceDB.Res.DC.name());
			specs.setDefault(SpiceDB.Var.value.name(), "1");
			specs.setDefault(SpiceDB.Var.offset.name(), "0");
			// Default frequency of 1 kHz applies only to the sine form.
			specs.setDefault(VariableDB.ApiVar.g.name(), "1[kHz]");
		}

		@Override
		public void declareProperties(PropertySpecs specs, PhysicsApplication app) {
			super.declareProperties(specs, app);

			specs.declare(SpiceDB.Res.sourceType.name(), SpiceDB.Res.sourceType.descr());

			// The symbol is V_{src} for an electric-potential quantity and I_{src} for any other.
			specs.declareQuantity(SpiceDB.Var.value.name(), quantity).setSymbol(quantity.hasSameID(PhysicalQuantityID.ELECTRICPOTENTIAL)?"V_{src}":"I_{src}");

			specs.declareVariable(SpiceDB.Var.phase);

			specs.declareQuantity(SpiceDB.Var.offset.name(), quantity).setSymbol(quantity.hasSameID(PhysicalQuantityID.ELECTRICPOTENTIAL)?"V_{off}":"I_{off}");

			specs.declareVariable(VariableDB.ApiVar.g);
		}

		@Override
		public void setConditions(PropertySpecs specs, PhysicsApplication app) {
			// Each group is visible only while sourceType holds its matching value.
			specs.setVisibleWhen(SpiceDB.Res.DC.name() + "_group", SpiceDB.Res.sourceType.name(), new String[] { SpiceDB.Res.DC.name() }, false);
			specs.setVisibleWhen(SpiceDB.Res.AC.name() + "_group", SpiceDB.Res.sourceType.name(), new String[] { SpiceDB.Res.AC.name() }, false);
			specs.setVisibleWhen(SpiceDB.Res.SineSource.name() + "_group", SpiceDB.Res.sourceType.name(), new String[] { SpiceDB.Res.SineSource.name() }, false);
		}

		@Override
		public void layout(PropertySpecs specs, PhysicsApplication app) {
			super.layout(specs, app);
			specs.addGroup(SpiceDB.Res.DC.name() + "_group", new String[] { SpiceDB.Var.value.name() });
			specs.addGroup(SpiceDB.Res.AC.name() + "_group", new String[] { SpiceDB.Var.value.name(), SpiceDB.Var.phase.name() });
			specs.addGroup(SpiceDB.Res.SineSource.name() + "_group", new String[] { SpiceDB.Var.value.name(), SpiceDB.Var.offset.name(), VariableDB.ApiVar.g.name(), SpiceDB.Var.phase.name() });
			// Stacking the three groups shows one at a time in the same place.
			specs.addGroup(SpiceDB.Res.sourceType.name() + "_stack", new String[] {
					SpiceDB.Res.DC.name() + "_group",
					SpiceDB.Res.AC.name() + "_group",
					SpiceDB.Res.SineSource.name() + "_group"
			}).asStack();
			specs.addGroup("Device_parameters", new String[] { SpiceDB.Res.sourceType.name(), SpiceDB.Res.sourceType.name() + "_stack" }).asSection();
		}

		@Override
		public void setAllowedValues(PropertySpecs specs, PhysicsApplication app) {
			// This order fixes the indices that addVariables writes into id.
			specs.setAllowedValues(SpiceDB.Res.sourceType.name(), new ResourceDataBase[] {
					SpiceDB.Res.DC,
					SpiceDB.Res.AC,
					SpiceDB.Res.SineSource
			});
		}
	}
}
