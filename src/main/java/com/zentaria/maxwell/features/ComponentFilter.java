/*
 * Decides whether a physics object passes the filter by its components setting. When the
 * application mode defines the components property, the object's string under that key must appear
 * in the names given at construction; otherwise every object passes.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.PhysicsFilter;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.util.methods.ArrayMethods;

public class ComponentFilter implements PhysicsFilter 
{
    private String [] names;

    public ComponentFilter(String [] names)
    {
        this.names = names;
    }
    
    public String[] getPropertyNames(IApplMode mode) 
    {
        if( mode.getProp(MaxwellDB.Res.components.name()) !=null)
        {    
            // The key appears twice, matching isApplicable, which reads the property and then the
            // same-named entry inside it.
            return new String [] {MaxwellDB.Res.components.name(), MaxwellDB.Res.components.name()};
        }
        return new String[] {};
    }

    public boolean isApplicable(Physics userObject, ParameterContainer matId) 
    {
        if( userObject.getApp().getProp(MaxwellDB.Res.components.name())!=null)
        {  
            String name = userObject.prop(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name());
            return ArrayMethods.contains(names, name);
        } 
        else
            return true;
    }
}
