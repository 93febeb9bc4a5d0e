/*
 * Runs after initialization and sets a property of the feature to the first name of the form
 * prefix plus a counter, starting at 1, that no other feature with the same feature id holds
 * anywhere in the physics' feature tree. For example, with prefix "term" and term1 and term2
 * already taken, the feature gets term3.
 */
package com.zentaria.maxwell.features;

import com.zentaria.model.internal.events.PostInitEventHook;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;

import java.util.HashSet;
import java.util.Iterator;

public class UniqueNameHook implements PostInitEventHook {

  String propName;
  PhysicsFeature feature;
  String prefix;
  
  public UniqueNameHook(String propName, PhysicsFeature feature, String prefix) {
    this.feature = feature;
    this.propName = propName;
    this.prefix = prefix;
  }

  public void doHook() {
    String currentName = feature.getString(propName);
    Physics physics = feature.getApplmode();
    //Don't allow duplicates of settings
    HashSet<String> knownNames = new HashSet<String>();
    collectNames(physics.feature(),knownNames);
    int count = 0;
    String nextName;
    // The counter starts at 1, so the smallest number tried is 1, and gaps are reused: with only
    // term2 taken, term1 is chosen.
    do
    {
      count = count + 1;
      nextName = prefix+count;
    } while (knownNames.contains(nextName));
    //Now set the name
    feature.set(propName, nextName);
  }
  
  //Collect all known names
  private void collectNames(PhysicsFeatureList features, HashSet<String> names) {
    String featureID = feature.getApplfeatureID();
    for (Iterator i = features.iterator(); i.hasNext();) {
      PhysicsFeature child = (PhysicsFeature)i.next();
      // The feature itself is skipped so its current name does not block it. The recursion below
      // also visits features nested at any depth.
      if ((child.getApplfeatureID()).equals(featureID) && (! ((Object)child).equals(feature))) {
        names.add(child.getString(propName));
      }
      collectNames(child.feature(), names);
    }
  }
}
