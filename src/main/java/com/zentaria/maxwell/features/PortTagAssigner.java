/*
 * Runs after initialization to give a port feature a numeric name: it collects the names of the
 * other ports of the same class and sets the feature's name to the smallest positive integer none
 * of them uses.
 */
package com.zentaria.maxwell.features;

import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.model.internal.events.PostInitEventHook;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PortTagAssigner implements PostInitEventHook {
   protected PhysicsFeature feature;

   public PortTagAssigner(PhysicsFeature feature) {
      this.feature = feature;
   }

   public void doHook() {
      Set<PhysicsFeature> portSet = PortUtil.getPortFeatures(feature.getApplmode(), PortUtil.getPortClass(feature), true);
      // Removing the feature itself keeps its own current name from blocking reuse.
      portSet.remove(feature);
      HashSet<String> portTags = new HashSet<>();
      Iterator<PhysicsFeature> iterator = portSet.iterator();

      while(iterator.hasNext()) {
         PhysicsFeature port = iterator.next();
         portTags.add(port.getString(PortUtil.getPortNameKey(port)));
      }

      // Pick the smallest positive number not yet used by another port
      int number = 1;

      // Names are compared as strings: names {"1","2","4"} yield 3, and non-numeric names such as
      // "01" never block a number.
      while(portTags.contains(String.valueOf(number))) {
         ++number;
      }

      feature.set(PortUtil.getPortNameKey(feature), String.valueOf(number));
   }
}
