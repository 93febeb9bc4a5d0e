// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.DeclarationProvider;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The host's sub-feature of a feature: a node below the parent feature's node that offers the
 * parent's inputs and makes the parent's assignments on itself.
 */
public class ChildFeature<T> extends AbstractApplFeature implements com.zentaria.applapi.FeatureDefinition {
    private AbstractApplFeature parent;
    private ApplFeature parentDefinition;

    public ChildFeature() {}
    public ChildFeature(Object kernel, Object parent) {
        if (parent instanceof AbstractApplFeature) {
            this.parent = (AbstractApplFeature) parent;
        } else if (parent instanceof ApplFeature) {
            this.parentDefinition = (ApplFeature) parent;
        }
    }

    /** The parent's inputs. */
    public DeclarationProvider[] getListeners() {
        if (parentDefinition != null) {
            return parentDefinition.getChildInputs();
        }
        return parent != null ? parent.getListeners() : new DeclarationProvider[0];
    }

    /** The parent's assignments, made on this sub-feature's node. */
    public VariableSetup[] getSetups(PhysicsFeature node, ApplKernel kernel) {
        return parent != null ? parent.getAssignments(node, kernel) : new VariableSetup[0];
    }

    /** The parent's plot variables, defined on this sub-feature's node. */
    public VariableDefiner[] getPlotVariables(PhysicsFeature node, ApplEnvironment env) {
        return parentDefinition != null ? parentDefinition.getPlotFeatures(node, env) : new VariableDefiner[0];
    }
}
