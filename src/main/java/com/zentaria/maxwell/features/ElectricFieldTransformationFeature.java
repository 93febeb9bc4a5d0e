package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Variant of the InducedCurrents feature for the electric field transformation.
 *
 */
public class ElectricFieldTransformationFeature extends InducedCurrents
{

    /**
     * @param env Environment.
     * @param withSource Is this a source case.
     */
    public ElectricFieldTransformationFeature(ApplEnv env, boolean withSource)
    {
        super(env, withSource, MaxwellDB.Res.ElectricFieldTransformation);        
    }
    
    /**
     * Return the velocity variable to be used in the model, taken from the frame variable.
     */
    @Override
    protected Expression getVelocityVariable(Appl2Model model, PhysicsFeature feature)
    {
        // The velocity follows the motion of the frame coordinates, so it is zero in a frame that
        // does not move.
        return model.frameVariable().timeDerivative(); 
    }
	
}
