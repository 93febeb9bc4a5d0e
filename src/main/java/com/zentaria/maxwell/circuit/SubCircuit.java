/*
 * Represents an instance of a sub-circuit block. The feature stores the tag of the linked block in
 * subCircuitName, where "none" means unlinked, together with its own node list. When d(feature)
 * runs, the linked block's node names are looked up and each instance node is connected to a block
 * node before the base handling continues. The instance builds no component of its own and
 * contributes no l entries. The name provider offers "Unlinked" plus every sub-circuit block
 * feature that does not contain this instance. An event handler is returned for the feature and
 * also hooked right after creation.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.util.ModelInternalUtil;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.c.d;
import com.zentaria.physics.util.PhysicsDB;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubCircuit extends d {
  public SubCircuit(e context) { super(SpiceDB.Res.SubCircuit, context); }

  public Component a(
    Appl2Model model, e context, Component topModel, PhysicsFeature feature) {
    return null;
  }

  protected String a() {
    return null;
  }

  @Override
  protected String e(PhysicsFeature feature) {
    String subCktName = feature.getString(SpiceDB.Var.subCircuitName.name());
    // An unlinked instance cannot be resolved, so it is reported with the feature's name and tag
    // instead of returning "none".
    if (subCktName.equals("none")) {
      MultiphysicsException e =
          new MultiphysicsException("Found_a_sub-circuit_instance_not_linked_to_any_block");
      e.addParameterPair(
          "Feature", feature.name() + " (" + feature.tag() + ")");
      throw e;
    }
    return subCktName;
  }

  @Override
  protected void d(PhysicsFeature feature) {
    j();
    String subCircuitName = e(feature);
    // The stored name is a feature tag, because the name provider uses tags as its valid values.
    PhysicsFeature subCircuitFeature =
        feature.getApplmode().feature(subCircuitName);
    String[] nodeNames = subCircuitFeature.getStringArray(PhysicsDB.Res.aM.name());

    // Connect each node of the linked sub-circuit block to the node given on this instance
    Map<String, List<String>> nodeMap =
        a(com.zentaria.util.methods.i.b(nodeNames));

    // Each mapping connects this instance's node to the first internal node in its list; any
    // further entries are ignored.
    for (Map.Entry<String, List<String>> nodeEntry : nodeMap.entrySet()) {
      String mySubCircuitNode = nodeEntry.getKey();
      String internalSubCircuitNode = nodeEntry.getValue().get(0);
      a(mySubCircuitNode, internalSubCircuitNode);
    }
    // Called only after every node connection has been made.
    super.d(feature);
  }

  protected bf[] c() {
    return new bf[] { new SubCircuitSettings() };
  }

  public com.zentaria.applapi.l[] a(PhysicsFeature feature, e context) {
    return new com.zentaria.applapi.l[0];
  }

  protected com.zentaria.applapi.a.g[] a(e context, PhysicsFeature feature) {
    return new com.zentaria.applapi.a.g[] { new SubCircuitEventHandler(feature) };
  }

  @Override
  public void postCreateInit(PhysicsFeature feature) {
    super.postCreateInit(feature);
    // Hooks the handler as soon as the feature exists, not only when a(context, feature) is asked
    // for handlers.
    new SubCircuitEventHandler(feature).doHook();
  }

  private static class SubCircuitNameProvider implements IValidValueProvider {
    public String[] getValidValueDescrs(ParameterContainer entity) {
      if ((entity instanceof PhysicsFeature)) {
        HashMap choices = getSubCircuitChoices((PhysicsFeature) entity);
        return (String[]) choices.values().toArray(new String[choices.size()]);
      }

      return new String[0];
    }

    public String[] getValidValues(ParameterContainer entity) {
      if ((entity instanceof PhysicsFeature)) {
        HashMap choices = getSubCircuitChoices((PhysicsFeature) entity);
        return (String[]) choices.keySet().toArray(new String[choices.size()]);
      }

      return new String[0];
    }

    @Override
    public IValidValueProvider clone() {
      try {
        return (IValidValueProvider) super.clone();
      } catch (CloneNotSupportedException e) {
      }return null;
    }

    private HashMap<String, String> getSubCircuitChoices(PhysicsFeature feature) {
      // A LinkedHashMap keeps "none" first and keeps insertion order. This makes the separately
      // built key and description arrays line up index by index.
      HashMap choices = new LinkedHashMap();
      choices.put("none", "Unlinked");

      for (Iterator iterator = feature.getApplmode().feature().iterator(); iterator.hasNext();) {
        PhysicsFeature f = (PhysicsFeature) iterator.next();
        // Blocks that contain this instance are skipped, so a block cannot offer itself from
        // inside its own contents.
        if ((f.getApplfeatureID().equals(SpiceDB.Res.SubCircuitBlock.name())) &&
          (!ModelInternalUtil.containedBy(f, feature))) {
          // Each block is shown as its annotation followed by its tag in parentheses, for example
          // "Amp (blk1)".
          choices.put(f.tag(), f.getEntityAnnotation().a() + " (" + f.tag() + ")");
        }
      }
      return choices;
    }
  }

    private static class SubCircuitSettings implements bf {
      SubCircuitSettings() {
      }

      public void b(v parameters, e context) {
        // New instances start unlinked, which d(feature) rejects until a block is chosen.
        parameters.c(SpiceDB.Var.subCircuitName.name(), "none");
    }

    public void d(v parameters, e context) {
      parameters.a(SpiceDB.Var.subCircuitName);

      // The node list uses a VectorSpec of size 0 rather than the fixed size 2 of two-pin devices.
      parameters.a(PhysicsDB.Res.aM.name(), new VectorSpec(
        0, SpiceDB.Res.nodes.descr())).annotate().a(new PropAnnotationInfo.d(new String[] {
        SpiceDB.Res.nodes.descr() }).a(150));
    }

    public void a(v parameters, e context) {
      // Ties the node list to subCircuitName, with "none" as the listed value.
      parameters.a(context, PhysicsDB.Res.aM.name(),
        new com.zentaria.applapi.util.d(SpiceDB.Var.subCircuitName.name(), new String[] { "none" }), true);
    }

    public void c(v parameters, e context) {
      parameters.a("Node_connections", new String[] {
        SpiceDB.Var.subCircuitName.name(), PhysicsDB.Res.aM.name() }).d();
    }

    public void e(v parameters, e context) {
      // Restricts subCircuitName to the values and descriptions produced by
      // SubCircuitNameProvider.
      parameters.a(SpiceDB.Var.subCircuitName.name(), new IValidValueProvider[] {
        new SubCircuit.SubCircuitNameProvider() });
    }
  }
}
