/*
 * Adds a weak contribution for a magnetic current on entities two dimensions below the space
 * dimension. The term is the test function of the electric field, reduced to one component, times
 * the user value Im. It defines no variables and lists no license requirement, and registers only
 * itself as a shape maker. All of its work happens in defineShapeVariables.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ComponentOptions;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.ModelNameDescriptor;
import com.zentaria.applapi.NameDescriptor;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.ShapeMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class MagneticCurrent extends AbstractApplFeature implements ShapeMaker, FeatureDefinition {

    public LicenseType[] licenseRequirements() {
        return new LicenseType[] { 
        }; 
    }
    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }
    protected FeatureDefinition[] getSubfeatures() {
        return new FeatureDefinition[] { this };
    }
    public VariableMaker[] createMakers(PhysicsFeature feature, ApplEnvironment env) {
        return new VariableMaker[] { };
    }
    public ShapeMaker[] getShapeMakers(PhysicsFeature feature, ApplEnvironment env) {
        return new ShapeMaker[] { this };
    }
    public SDimType[] getSupportedSpaceDims() {
        return new SDimType[] { SDimType.THREED, SDimType.TWOD, SDimType.AXI2D };
    }
    public int[] getSpatialDims(ApplEnvironment env, int selectedDim) {
        // The entity level is two below the space dimension count, so 3 gives edges (1) and 2
        // gives points (0).
        return new int[] { env.getNSDims() - 2 };
    }

    public MagneticCurrent(ApplEnvironment env) {
        super(MaxwellDB.Res.MagneticCurrent, env);
    }
    
	public void defineShapeVariables(Appl2Model api, ApplEnvironment env, PhysicsFeature feature){          
        // An empty prefix and the root scope make t1 resolve by its plain name at the model root.
        NameDescriptor des = new ModelNameDescriptor(api).prefix("").scope("root.");

        Expression im = api.featureProperty(MaxwellDB.Var.Im.name(),feature);
        // The tangent t1 has as many components as there are space dimensions and is used only in
        // the 3D branch.
        Expression ts = new Expression(env.getSDim(api.frameType()),des,"t1",new int[] { env.getNSDims() } );

        // In 2D take a single component of the electric field, otherwise its
        // component along the edge tangent.
        Expression EF = api.dependentVariable(PhysicalQuantityID.ELECTRICFIELD).field(api.coordinates());
        if(env.getNSDims()==2){
	        EF = EF.component();
	    }
	    else{
	        EF = EF.dot(ts);
	    }
        // The weak term is test(E)·Im; in 3D, for example, it is test(E·t1)·Im, and it is added on
        // the selected entities only.
        Expression Jsm = EF.test().times(im);
        // Remember that the Magnetic current is defined on the edim
        Jsm = Jsm.forEntityDim(api.coordinates(), feature.getEdim());
        api.addWeak(Jsm, feature.selection());
    }
    
	public void afterDefineShapeVariables(Appl2Model api, ApplEnvironment env, PhysicsFeature feature){}

    public void defineDefaults(PropertyDefiner d, ApplEnvironment env) { }
    public void defineSettings(PropertyDefiner d, ApplEnvironment env) { 
        // Im is the only setting, and defineShapeVariables reads it back as a feature property.
        d.addVariable(MaxwellDB.Var.Im);
    }
    public void defineDefaultGroups(PropertyDefiner d, ApplEnvironment env) { }
    public void defineDescriptions(PropertyDefiner d, ApplEnvironment env) { } 
    public void defineExtraDefaults(PropertyDefiner d, ApplEnvironment env) { } 

    public ComponentOptions getSpaceDimOptions() {
        // Limits the component options to the in-plane and three-component choices named here.
        return new ComponentFilter(new String[] { 
                MaxwellDB.Res.inplane.name(), MaxwellDB.Res.threecomponent.name() 
        });
    }
}
