/*
 * Builds a two-pin circuit device whose one equation sets a main variable, v or i, equal to a
 * component input. The constructors pick the resource and the main and paired variables from the
 * quantity, and reject any quantity other than v or i. The component builder creates the "input"
 * with default "0". The model pass then overwrites that input through a Mod with the feature's
 * expression, and registers the paired variable as a dependent variable. The settings add an
 * external-device input and an "External_device" group that shows it.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.util.t;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentInput;
import com.zentaria.model.simulation.components.ComponentModel;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.model.simulation.components.Equation;
import com.zentaria.model.simulation.components.Mod;
import com.zentaria.physics.c.d;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ModelDevice extends d implements l {
  protected VariableDataBase mainVariable;
  protected VariableDataBase pairedVariable;
  protected IPhysicalQuantity quantity;

  public ModelDevice(e context, IPhysicalQuantity quantity) {
    // Only v selects the IV resource; i and any other quantity select VI, and the protected
    // constructor then rejects anything that is not i.
    this(quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Res.ModelDeviceIV : SpiceDB.Res.ModelDeviceVI, context, quantity);
  }

  protected ModelDevice(ResourceDataBase rdb, e context, IPhysicalQuantity quantity)
  {
    super(rdb, context);
    this.quantity = quantity;
    // Without this guard, the ternaries below would silently treat any non-v quantity as current.
    if ((!quantity.hasSameID(SpiceDB.Var.v.id())) && (!quantity.hasSameID(SpiceDB.Var.i.id())))
      throw new RuntimeException("Unsupported_quantity");
    // For quantity v the main variable is v and the paired one is i; for i it is the reverse.
    this.mainVariable = (quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Var.v : SpiceDB.Var.i);
    this.pairedVariable = (quantity.hasSameID(SpiceDB.Var.v.id()) ? SpiceDB.Var.i : SpiceDB.Var.v);
  }

  @Override
  public HashMap<String, List<String>> b() {
    return a(new String[]{"p", "n"});
  }

  protected String a()
  {
    return "TwoPin";
  }

  protected bf[] c() {
    // The input is built on SpiceDB.Var.V when the quantity matches that ID, and otherwise on
    // MaxwellDB.Var.I, with "0" as its initial value.
    t externalDevices = quantity.hasSameID(SpiceDB.Var.V.id()) ?
      new t(SpiceDB.Var.V, new String[][] { { "0" } }) :
      new t(MaxwellDB.Var.I, new String[][] { { "0" } });
    externalDevices.a(FeatureInputEvent.Match.Disable);

    // The same t instance is handed to DeviceSettings so that the group it declares lists this
    // input's own names.
    return new bf[] { externalDevices, new DeviceSettings(externalDevices) };
  }

  @Override
  protected List<String> g() {
    return new Vector<>();
  }

  public Component a(Appl2Model model, e context, Component topModel, PhysicsFeature feature)
  {
    Component component = a(e(feature), topModel, context);
    ComponentModel componentModel = new ComponentModel(component, "");
    ComponentInput inputVar = new ComponentInput("input", "");
    // The input defaults to "0" until the value is set through a Mod in a(model, context,
    // feature).
    inputVar.setValue("0");
    component.addInput(inputVar);
    // Underscores become dots, so a main variable named p_v yields the equation left side "p.v";
    // plain v stays "v".
    componentModel.addEq(new Equation(this.mainVariable.name().replace("_", "."), "input"));
    component.addModel(componentModel);
    return component;
  }

  public l[] a(PhysicsFeature feature, e context) {
    return new l[] { this };
  }

  public void a(Appl2Model model, e context, PhysicsFeature feature)
  {
    // Reads the feature's device parameters for this quantity, which the main variable's value is
    // built from.
    k deviceParameters =
      model.a(ae.a((ParameterContainer) feature, this.quantity, new String[0]),
      feature);

    k mainAppVar = model.a(this.mainVariable, deviceParameters, feature.tag(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });

    // Feed the main variable into the component's "input"
    ComponentVar var = a(model, feature);
    Mod modInput = new Mod();
    // The expression of the main application variable is taken with a one-element index array
    // holding 0, and becomes the value of "input".
    modInput.add("input", mainAppVar.f(new int[1]).toString());
    // Merging keeps any Mod already on the component var instead of discarding it.
    var.setMod(Mod.merge(var.getMod(), modInput));

    // The paired variable is registered on the feature's mesh and announced under the quantity's
    // field name.
    model.a(new com.zentaria.physics.c.a(feature, this.pairedVariable),
      feature, VariableInfo.xmesh(feature).announce(this.quantity.fieldName()));
  }

  /**
   * Extends the two-pin node settings with a group for the external-device input that c() creates.
   */
  private static class DeviceSettings extends TwoPinSettings
  {
    private t externalDevices;

    public DeviceSettings(t externalDevices)
    {
      this.externalDevices = externalDevices;
    }

    @Override
    public void c(v parameters, e context) {
      super.c(parameters, context);
      parameters.a("External_device", new String[] { this.externalDevices.b(), this.externalDevices.e() }).d();
    }
  }
}
