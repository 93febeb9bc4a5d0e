package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class CurrentSource extends VoltageSource {
  public CurrentSource(e appl2Model) {
    super(SpiceDB.Res.CurrentSourceCircuit, appl2Model);
    // The voltage-source logic is reused with "i" as the variable and CURRENT as the quantity;
    // nothing else changes.
    this.variableName = "i";
  }

  @Override
  protected bf[] c()
  {
    return new bf[] { new VoltageSource.VoltageSourceSetup(
      PhysicalQuantityID.CURRENT) };
  }
}
