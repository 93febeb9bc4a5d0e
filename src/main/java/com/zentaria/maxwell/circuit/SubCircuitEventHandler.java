/*
 * Keeps subcircuit pin lists in step with the blocks they refer to. For a block the handler
 * watches the pin-name property, and for anything else it watches subCircuitName. When an instance
 * switches to another block, it takes over that block's pin count. When a block's pin count
 * changes, the new size is pushed into every instance naming that block, including instances
 * inside nested blocks. Instances also register for rename and remove events on the physics
 * features and refresh their application feature on those events and after initialisation.
 */
package com.zentaria.maxwell.circuit;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.events.EntityEventHandler;
import com.zentaria.applapi.events.ListEventHandler;
import com.zentaria.applapi.events.PropertyChangeEvent;
import com.zentaria.applapi.events.PropertyChangeHandler;
import com.zentaria.maxwell.util.SpiceDB;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.events.ENTITY_EVENT_TYPES;
import com.zentaria.model.internal.events.LIST_EVENT_TYPES;
import com.zentaria.model.internal.events.ModelEntityEvent;
import com.zentaria.model.internal.events.ModelEntityListEvent;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.events.PostInitEventHook;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.methods.StringUtil;

import java.util.Arrays;
import java.util.Iterator;

public class SubCircuitEventHandler extends PropertyChangeHandler implements EntityEventHandler, ListEventHandler, PostInitEventHook
{
	/**
	 * Feature this handler was created for; refreshes always target it, not the feature that
	 * raised the event.
	 */
	private PhysicsFeature feature;

	public SubCircuitEventHandler(PhysicsFeature feature) 
	{
		// Watched property: the pin array for a SubCircuitBlock, subCircuitName for every other
		// feature.
		super(feature, feature.getApplfeatureID().equals(SpiceDB.Res.SubCircuitBlock.name()) ? PhysicsDB.Res.aM.name() : SpiceDB.Var.subCircuitName.name(), "SubCircuitEventHandler");
		this.feature = feature;
	}

	@Override
	protected void handleEvent(PropertyChangeEvent event) 
	{
		PhysicsFeature currentFeature = event.getFeature();
		// The non-block branch searches only the instance's own feature list for the named block.
		if (!currentFeature.getApplfeatureID().equals(SpiceDB.Res.SubCircuitBlock.name())) {
			// A subcircuit instance now refers to another block: take over that block's pins
			String subCircuitName = event.getNewValue().getString();
			PhysicsFeatureList featureList = currentFeature.getApplmode().feature();
			Iterator iter = featureList.iterator();
			while(iter.hasNext()) {
				PhysicsFeature block = (PhysicsFeature) iter.next();
				// The first block whose tag matches wins; if none matches, the instance's pins are
				// left as they were.
				if (block.tag().equals(subCircuitName)) {
					copyPinValues(block, currentFeature);
					return;
				}
			}
		} else if(event.getNewValue().getValue().length != event.getOldValue().getValue().length)
			updateSubCircuits(currentFeature, currentFeature.getApplmode().feature());
	}

	/**
	 * Walks a feature list, resizing each SubCircuit whose subCircuitName equals the block's tag
	 * and recursing into each nested block's own list. Only a change in pin count reaches here, so
	 * renaming a pin without adding or removing one does not propagate.
	 */
	private void updateSubCircuits(PhysicsFeature currentFeature, PhysicsFeatureList featureList)
	{
		Iterator iter = featureList.iterator();
		while(iter.hasNext()) {
			PhysicsFeature f = (PhysicsFeature) iter.next();
			String fid = f.getApplfeatureID();
			if (fid.equals(SpiceDB.Res.SubCircuit.name()) && f.getString(SpiceDB.Var.subCircuitName.name()).equals(currentFeature.tag())) {
				copyPinValues(currentFeature, f);
			} else if (fid.equals(SpiceDB.Res.SubCircuitBlock.name())) {
				updateSubCircuits(currentFeature, f.feature());
			}
		}
	}

	@Override
	public void doHook()
	{		
		// Runs after initialisation so the application feature reflects the loaded state.
		refreshApplFeature(feature);
	}
	
	@Override
	public void onEntityEvent(ModelEntityEvent event)
	{
		PhysicsFeature eventPhysicsFeature = (PhysicsFeature) event.getObject();
		String fid = eventPhysicsFeature.getApplfeatureID();
		// Only events raised by a block trigger a refresh of this handler's feature.
		if (fid.equals(SpiceDB.Res.SubCircuitBlock.name()))
			refreshApplFeature(feature);
	}
	
	@Override
	public void onEntityListEvent(ModelEntityListEvent event)
	{
		PhysicsFeature eventPhysicsFeature = (PhysicsFeature) event.getObject();
		String fid = eventPhysicsFeature.getApplfeatureID();
		if (fid.equals(SpiceDB.Res.SubCircuitBlock.name()))
			refreshApplFeature(feature);
	}

	@Override
	public void registerHandlers(ModelEventManager eventManager, Physics physics, ModelEntity feature) {
		super.registerHandlers(eventManager, physics,feature);
		if(this.feature.getApplfeatureID().equals(SpiceDB.Res.SubCircuit.name())){
			// Only SubCircuit instances get the rename and remove listeners; blocks rely on the
			// property handler alone.
			eventManager.addEntityEventHandler(physics.feature(), ENTITY_EVENT_TYPES.RENAME, this.feature, getHandlerName(), false);
			eventManager.addListEventHandler(physics.feature(), LIST_EVENT_TYPES.REMOVE, this.feature, getHandlerName(), false);
		}
	}

	// Sizes the pin list of dest to the pin count of src, keeping dest's existing entries and padding with "0"
	private void copyPinValues(PhysicsFeature src, PhysicsFeature dest)
	{
		// Example: src has 3 pins and dest has ["x","y"], giving ["x","y","0"]; if dest had 4
		// pins, only its first 3 are kept.
		String[] destPinNames = StringUtil.copy(src.getStringArray(PhysicsDB.Res.aM.name()));
		// Filling before the copy makes every slot past dest's old length "0".
		java.util.Arrays.fill(destPinNames, "0");
		String[] pinNames = StringUtil.copy(dest.getStringArray(PhysicsDB.Res.aM.name()));
		System.arraycopy(pinNames, 0, destPinNames, 0, Math.min(destPinNames.length, pinNames.length)); 
		dest.set(PhysicsDB.Res.aM.name(), destPinNames);
	}
	
	/**
	 * Asks the application feature to update itself against the feature's application.
	 */
	private void refreshApplFeature(PhysicsFeature feature)
	{
		((ApplFeature) feature.getApplfeature()).update((PhysicsApplication) feature.getApplmode().getApp());
	}
}
