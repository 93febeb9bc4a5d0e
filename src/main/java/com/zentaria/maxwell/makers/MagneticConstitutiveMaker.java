/*
 * Sets up the magnetic material-law options of a physics feature: its parameters, parameter
 * groups, defaults, selectable choices and visibility rules. Each setup override first runs the
 * superclass step and then adds its own entries. Four constructor flags decide which choices are
 * offered and whether some parameters show in full. The scalar parameter ConstitutiveRelationH
 * selects the law, and every visibility rule is keyed to one or more of its values.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PropertyDef;
import com.zentaria.applapi.util.ConstitutiveMaker;
import com.zentaria.applapi.util.CurvePropertyDef;
import com.zentaria.applapi.util.QuantityPropertyDef;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ScalarSpec;

public class MagneticConstitutiveMaker extends ConstitutiveMaker
{
  /**
   * Set once in the constructor; read by setupVisibility and setupOptions to add the
   * displacement-field rule and limit the offered laws.
   */
  private boolean hasDielectricLoss;
  /**
   * Read only in setupOptions, where it picks the B-H or H-B curve option and blocks the
   * MagneticLosses option.
   */
  private boolean useBHCurve;
  /**
   * Read only in setupParameters to switch mur, M and Br to full display.
   */
  private boolean showFull;
  /**
   * Read only in setupOptions; when set it blocks MagneticLosses and always allows the remanence
   * and magnetization laws.
   */
  private boolean hasRemanence;

  public MagneticConstitutiveMaker(boolean hasDielectricLoss, boolean useBHCurve, boolean showFull, boolean hasRemanence)
  {
    this.hasDielectricLoss = hasDielectricLoss;
    this.useBHCurve = useBHCurve;
    this.showFull = showFull;
    this.hasRemanence = hasRemanence;
  }

  @Override
  public void setupVisibility(FeatureSettings settings, ApplModeInfo mode)
  {
    super.setupVisibility(settings, mode);
    // This is the one rule that passes true as its last argument, and it is added only when
    // dielectric loss is enabled. It ties the DisplacementFieldModel selector to
    // ConstitutiveRelationH for five values.
    if (this.hasDielectricLoss)
      settings.addVisibility(MaxwellDB.Res.ConstitutiveRelationH.name(), MaxwellDB.Res.DisplacementFieldModel.name(), new String[] { MaxwellDB.Res.DielectricLoss.name(), MaxwellDB.Res.RelativePermittivity.name(), MaxwellDB.Res.LossTangent.name(), MaxwellDB.Res.Polarization.name(), MaxwellDB.Res.RemanentDisplacement.name() }, true);
    // The "_group" names here must match the group names built in setupGroups, so each rule acts
    // on the whole group.
    settings.addVisibility(MaxwellDB.Res.RemanentFluxDensity.name() + "_group", MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.RemanentFluxDensity.name() }, false);
    settings.addVisibility(MaxwellDB.Res.MagneticLosses.name() + "_group", MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.MagneticLosses.name() }, false);
    settings.addVisibility(MaxwellDB.Var.M.name(), MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.Magnetization.name() }, false);
    settings.addVisibility(MaxwellDB.Var.mur.matName(), MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.RelativePermeability.name() }, false);
    settings.addVisibility(MaxwellDB.Var.normH.matName(), MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.HBCurve.name() }, false);
    settings.addVisibility(MaxwellDB.Var.normB.matName(), MaxwellDB.Res.ConstitutiveRelationH.name(), new String[] { MaxwellDB.Res.BHCurve.name() }, false);
  }

  @Override
  public void setupGroups(FeatureSettings settings, ApplModeInfo mode)
  {
    super.setupGroups(settings, mode);
    // Br shares a group with mur, so the remanent-flux rule in setupVisibility shows both
    // together.
    settings.addGroup(MaxwellDB.Res.RemanentFluxDensity.name() + "_group", new String[] { MaxwellDB.Var.mur.matName(), MaxwellDB.Var.Br.name() });
    settings.addGroup(MaxwellDB.Res.MagneticLosses.name() + "_group", new String[] { MaxwellDB.Var.murPrim.name(), MaxwellDB.Var.murBis.name() });
  }

  @Override
  public void setupParameters(FeatureSettings settings, ApplModeInfo mode)
  {
    super.setupParameters(settings, mode);
    settings.addVariable(MaxwellDB.Var.M);
    settings.addVariable(MaxwellDB.Var.Br);
    // M and Br are added just above, so these lookups run only after the addVariable calls have
    // registered them.
    if (this.showFull)
    {
      settings.getParameter(MaxwellDB.Var.mur.name()).setShowFull(true);
      settings.getParameter(MaxwellDB.Var.M.name()).setShowFull(true);
      settings.getParameter(MaxwellDB.Var.Br.name()).setShowFull(true);
    }
    // This registers the selector that every visibility rule, default and option list in this
    // class is keyed to.
    settings.addScalarParameter(MaxwellDB.Res.ConstitutiveRelationH.name(), new ScalarSpec(MaxwellDB.Res.ConstitutiveRelationH.descr()));
  }

  /**
   * Builds four curve definitions with empty initial tables, plus the relative-permeability
   * quantity. Both murBis and murPrim are tied to the MagneticLosses choice.
   */
  protected PropertyDef[] createCurveTables()
  {
    CurvePropertyDef hbCurve = new CurvePropertyDef(MaxwellDB.Var.normH, MaxwellDB.Res.HBCurve, new String[0][0]);
    CurvePropertyDef bhCurve = new CurvePropertyDef(MaxwellDB.Var.normB, MaxwellDB.Res.BHCurve, new String[0][0]);
    CurvePropertyDef murBisCurve = new CurvePropertyDef(MaxwellDB.Var.murBis, MaxwellDB.Res.MagneticLosses, new String[0][0]);
    CurvePropertyDef murPrimCurve = new CurvePropertyDef(MaxwellDB.Var.murPrim, MaxwellDB.Res.MagneticLosses, new String[0][0]);
    QuantityPropertyDef relPermeability = new QuantityPropertyDef(PhysicalQuantityID.RELPERMEABILITY, new ResourceDataBase[0]);
    return new PropertyDef[] { hbCurve, bhCurve, murBisCurve, murPrimCurve, relPermeability };
  }

  @Override
  public void setupDefaults(FeatureSettings settings, ApplModeInfo mode)
  {
    super.setupDefaults(settings, mode);
    // RelativePermeability is the default law, and setupOptions always offers it first, so the
    // default is always among the choices.
    settings.setDefault(MaxwellDB.Res.ConstitutiveRelationH.name(), MaxwellDB.Res.RelativePermeability.name());
    settings.setDefault(MaxwellDB.Var.mur.name(), "1");
    settings.setDefault(MaxwellDB.Var.murPrim.name(), "1");
  }

  @Override
  public void setupOptions(FeatureSettings settings, ApplModeInfo mode)
  {
    super.setupOptions(settings, mode);
    // Worked example: with no dielectric loss, the B-H curve and no remanence, the choices are
    // RelativePermeability, BHCurve, RemanentFluxDensity and Magnetization. With dielectric loss,
    // the H-B curve and no remanence, only RelativePermeability and MagneticLosses are offered.
    settings.addOptions(MaxwellDB.Res.ConstitutiveRelationH.name(), new ResourceDataBase[] { MaxwellDB.Res.RelativePermeability });
    if (!this.hasDielectricLoss)
      settings.addOptions(MaxwellDB.Res.ConstitutiveRelationH.name(), new ResourceDataBase[] { this.useBHCurve ? MaxwellDB.Res.BHCurve : MaxwellDB.Res.HBCurve });
    // MagneticLosses is offered only when neither the B-H curve nor remanence is in use.
    if ((!this.useBHCurve) && (!this.hasRemanence))
      settings.addOptions(MaxwellDB.Res.ConstitutiveRelationH.name(), new ResourceDataBase[] { MaxwellDB.Res.MagneticLosses });
    if ((!this.hasDielectricLoss) || (this.hasRemanence))
      settings.addOptions(MaxwellDB.Res.ConstitutiveRelationH.name(), new ResourceDataBase[] { MaxwellDB.Res.RemanentFluxDensity, MaxwellDB.Res.Magnetization });
  }
}
