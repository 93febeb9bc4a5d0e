package com.zentaria.maxwell.features;

import com.zentaria.applapi.ay;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;

public class PorousMediaCondition implements ay 
{
  
  //true iff we are to match the case where we do have porous media and mixtures active
  private boolean expected;
  
  public PorousMediaCondition(boolean expected) {
    this.expected = expected;
  }
  
  /** Returns array of property names*/
  public String[] a(IApplMode physics)
  {
    // Returns an empty array when the physics has no such property.
    if (physics.getProp(Res.PorousMediaAndMixtures.name()) != null) {
      return new String[] {Res.PorousMediaAndMixtures.name()};
    }
    return new String[] {};
  }

  /** Returns true iff object matches condition based on given properties. */
  public boolean a(Physics physics, ParameterContainer container)
  {
    // -1 marks the property as absent. In that case the condition always matches, whatever
    // expected is.
    int porousMediaSetting = -1;
    if (physics.getApp().getProp(Res.PorousMediaAndMixtures.name()) != null) {
      porousMediaSetting = physics.prop(Res.PorousMediaAndMixtures.name()).getParamValue(Res.PorousMediaAndMixtures.name()).getInt();
    }
    
    if(porousMediaSetting != -1) {
      // Only the value 1 counts as enabled; any other value counts as disabled.
      return (porousMediaSetting == 1) == expected; 
    } else {
      return true;
    }
  }
}
