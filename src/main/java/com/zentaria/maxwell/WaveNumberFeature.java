package com.zentaria.maxwell;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.b.i;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.ModeAnalysisOperationProvider.ModeAnalysisID;
import com.zentaria.physics.util.PhysicsDB.Res;

/**
 * Defines the frequency variables for mode analysis and eigenfrequency studies.
 */
public class WaveNumberFeature extends i
{
  
  ////////// Public Methods //////////
  
  /**
   * Constructor for WaveNumberFeature
   * @param env The environment
   * @param id The Feature identifier (in a Physics)
   */
  public WaveNumberFeature (com.zentaria.applapi.e env, String id) 
  {
    // The identifier names this feature within its physics interface.
    super(env,id);
  }

  @Override
  public void a(Appl2Model model, com.zentaria.applapi.e env, PhysicsFeature feature) {
    super.a(model, env, feature);
    // Properties are looked up by this feature's name, so values entered on the feature reach the
    // mode analysis branch below.
    PhysicsProp prop = env.getModelApplProp(n());
    
    // Default when no frequency is given
    k omega = new k(ApiVar.g.name());
	    
    // Mode analysis: the frequency comes from the feature or from the study
    if (model.a(new AnalysisID[] {ModeAnalysisID.a,
    															ModeAnalysisID.b}))
    {      
      StudyFeature solfeat = model.o();
      
      // A value entered on the feature wins; the study's own setting is read only when the
      // property is inactive. If neither holds, omega keeps its default from the ApiVar.g name.
      if(prop.isActive(ApiVar.x.name())) { 
      	omega = new k(prop.getString(ApiVar.x.name()));
      } else if (solfeat != null) {									
	      IAnalysisOperation op = (IAnalysisOperation) solfeat.getOperation();
	      omega = new k(op.getPropSet().getProperty(ApiVar.x.name()).getString());
      }      
      
      // ApiVar.h and ApiVar.i below are built on omega, so this assignment comes first.
      model.a(ApiVar.g, omega, new Appl2Model.VarAssign[] {Appl2Model.VarAssign.b});
      
      k freq = model.a(ApiVar.h, new k("2*pi").e(omega), new Appl2Model.VarAssign[] {});
      model.a(ApiVar.i, freq.e("i"), new Appl2Model.VarAssign[] {});
    } else if (model.a(new AnalysisID[] {ComAnalysisID.Eigenfrequency})) {        
	  	// Eigenfrequency studies work the other way round: ApiVar.h comes from the eigenvalue
	  	// expression "imag(-root.lambda)", and ApiVar.g is derived from it with "2*pi".
	  	k freq = model.a(ApiVar.h, new k("imag(-root.lambda)"), new Appl2Model.VarAssign[] {});
	    model.a(ApiVar.g, freq.f("2*pi"), new Appl2Model.VarAssign[] {});
    }
    
      
  }
  
  /** Adds the feature's properties */
  public void d(v settings, e env) 
  {
    super.d(settings, env);
    
    settings.a(Res.aR.name(), Res.aR.descr());
    settings.a(ApiVar.x);
  }  
  
  /** Sets the default values of the properties */
  public void b(v settings, e env)
  {
    super.b(settings, env);
    settings.c(Res.aR.name(), "1");
    // ApiVar.x starts out equal to whatever default the ApiVar.g setting carries.
    settings.a(ApiVar.x.name(), settings.c(ApiVar.g.name()).getDefault());
  }

  /** Ties the properties to the studies they apply to */
  public void a(v settings, e env)
  {
    super.a(settings, env);
    // ApiVar.x is shown for both mode analysis study types, Res.aR below only for
    // ModeAnalysisID.b.
    settings.a(ApiVar.x.name(), ApiRes.j.name(), new String[] {ModeAnalysisID.a.id(), ModeAnalysisID.b.id()}, false);
    settings.a(Res.aR.name(), ApiRes.j.name(), new String[] {ModeAnalysisID.b.id()}, false);
  }
  
  
}
