/*
 * Supplies the shared node settings for two-pin features. The node-name vector defaults to "1" and
 * "0", is declared with a fixed length of two, and is shown in a "Node_connections" group.
 * Subclasses such as ResistorSettings and DeviceSettings call these methods through super and then
 * add their own parameters. The named adapter methods only cast their arguments and forward to d,
 * b and c.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureBuilder;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.PropertySpecs;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PhysicsDB;

public class TwoPinSettings implements bf {
  public void a(v parameters, e context) {
  }

  public void b(v parameters, e context) {
    // The first pin defaults to node "1" and the second to node "0", in the same order as the pins
    // p and n.
    parameters.b(PhysicsDB.Res.aM.name(), new String[] { "1",
      "0" });
  }

  public void c(v parameters, e context) {
    parameters.a("Node_connections", new String[] { PhysicsDB.Res.aM.name()
    }).d();
  }

  public void d(v parameters, e context) {
    // Length 2 matches the two pins reported by b() in Resistor and ModelDevice.
    parameters.a(PhysicsDB.Res.aM.name(), new VectorSpec(2,
      SpiceDB.Res.nodes.descr())).annotate().Z().g();
  }

  public void e(v parameters, e context) {
  }

  // The same node settings in the spellings of the subclasses' hooks.
  public void declareVariables(FeatureSettings settings, ApplContext context) { d((v) settings, (e) context); }
  public void applyDefaults(FeatureSettings settings, ApplContext context) { b((v) settings, (e) context); }
  public void declareConnections(FeatureSettings settings, ApplContext context) { c((v) settings, (e) context); }
  /**
   * The casts throw ClassCastException if the given PropertySpecs or FeatureBuilder is not also a
   * v.
   */
  public void declareProperties(PropertySpecs specs, PhysicsApplication app) { d((v) specs, app); }
  public void setDefaults(PropertySpecs specs, PhysicsApplication app) { b((v) specs, app); }
  public void layout(PropertySpecs specs, PhysicsApplication app) { c((v) specs, app); }
  public void defineVariables(FeatureBuilder ui, ApplContext context) { d((v) ui, (e) context); }
  public void setDefaults(FeatureBuilder ui, ApplContext context) { b((v) ui, (e) context); }
  public void addParameterGroups(FeatureBuilder ui, ApplContext context) { c((v) ui, (e) context); }
}
