/*
 * Reuses the voltage-source feature as a current source: the constructor swaps in the
 * current-source resource and the variable name "i", and createSetups gives the shared setup class
 * the current quantity.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.e;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class CurrentSource extends VoltageSource {
  public CurrentSource(e context) {
    super(SpiceDB.Res.CurrentSourceCircuit, (com.zentaria.applapi.PhysicsApplication) context);
    this.variableName = "i";
  }

  @Override
  protected PropertySetup[] createSetups()
  {
    return new PropertySetup[] { new VoltageSource.VoltageSourceSetup(
      PhysicalQuantityID.CURRENT) };
  }
}
