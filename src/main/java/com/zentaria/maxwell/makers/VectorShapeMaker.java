/*
 * Builds the vector field variable for one physical quantity, plus its tangential form on entities
 * one dimension below. The shape type starts out-of-plane for two space dimensions and
 * three-component otherwise, and setType can replace it before addVariables runs. addVariables
 * picks a plot group from the quantity and checks whether a relative field with a background is
 * active. It then adds the field on the top dimension and the tangential expression on the
 * dimension below, unless the shape is out-of-plane. In relative mode, the total field is defined
 * as the field plus the background, and the solved components get a relative-field prefix.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.ApplModeUtil;
import com.zentaria.applapi.ApplProperty;
import com.zentaria.applapi.Naming;
import com.zentaria.applapi.PrefixNaming;
import com.zentaria.applapi.shape.ShapeMaker;
import com.zentaria.applapi.util.CoordSystemDim;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.props.RelativeFieldProperty;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;

import java.util.Locale;

public class VectorShapeMaker extends ShapeMaker
{
  protected Type shapeType;

  /**
   * Throws when the superclass constructor leaves the quantity null, since addVariables relies on
   * it.
   */
  public VectorShapeMaker(IPhysicalQuantity physicalQuantity, ApplModeInfo mode)
  {
    super(physicalQuantity, mode);
    this.shapeType = (mode.getNSDims() == 2 ? Type.OUTOFPLANE : Type.THREECOMPONENT);
    if (this.quantity == null)
      throw new RuntimeException("Internal_error_in_vector_shape_maker");
  }

  /**
   * Upper-cases the name with the English locale, so "inPlane" gives INPLANE. Names that match no
   * constant make valueOf throw IllegalArgumentException.
   */
  public void setType(String typeName)
  {
    this.shapeType = Type.valueOf(typeName.toUpperCase(Locale.ENGLISH));
  }

  public void addVariables(Appl2Model model, ApplModeInfo mode, PhysicsFeature feature)
    throws FlException
  {
    String group;
    // The electric field goes to the electric group, and the magnetic field or vector potential to
    // the magnetic group; any other quantity gets an empty group.
    if (this.quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD))
      group = MaxwellDB.Res.ElectricGroup.name();
    else if ((this.quantity.hasSameID(PhysicalQuantityID.MAGNETICFIELD)) || (this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)))
      group = MaxwellDB.Res.MagneticGroup.name();
    else
      group = "";
    // When there is no feature, the mode's own selection is used.
    LocalSelection selection = feature == null ? mode.getModelApplMode().selection() : feature.selection();
    String identifier = mode.getModelApplMode().identifier();
    boolean relative = false;
    VariableDataBase backgroundVariable = null;
    ApplProperty property = mode.getProp(PhysicsDB.Res.aI.name());
    // A field is relative only when the property is a RelativeFieldProperty and its background
    // variable's name is active.
    if ((property != null) && ((Object)property instanceof RelativeFieldProperty))
    {
      backgroundVariable = ((RelativeFieldProperty)(Object)property).getFieldVariable();
      relative = mode.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(backgroundVariable.name());
    }
    // During mode analysis, the variables below are neither announced nor plotted.
    boolean modeAnalysis = model.isAnalysis(new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.Mode });
    int sDimMax = mode.getSDimMax();
    String fieldDescr = mode.getPhysicsField(this.quantity.fieldName()).getField().getFieldDescr();
    String fieldName = this.fieldSpec.field();
    // For example, a description "Electric field" becomes "Relative_electric field" in relative
    // mode.
    String description = relative ? "Relative_" + fieldDescr.toLowerCase(Locale.ENGLISH) : fieldDescr;
    int fieldIndex = model.getFieldIndex(fieldName);
    Selection restricted;
    if (sDimMax >= mode.getNSDims() - 1)
    {
      restricted = SelectionUtil.toDimension(selection, sDimMax);
      Naming naming = new PrefixNaming("", "");
      FrameType frameType = model.getFrameType();
      String coordSystem = ApplModeUtil.getCoordSystemTag(mode, feature, true);
      // When the coordinate-system tag equals the aD name, the mode's own dimension is used.
      // Otherwise the dimension comes from the named coordinate system with "scaling".
      SDim sDim = coordSystem.equals(VariableDB.ApiRes.aD.name()) ? mode.getSDim(frameType) : new CoordSystemDim(feature.getModel().coordSystem(coordSystem), frameType).toSDim("scaling");
      VectorVariable field = new VectorVariable(sDim, mode.getFrame(frameType), naming, fieldName);
      // The total field is defined under the model prefix as the field plus the background, with
      // plotting off. The prefix is then changed so the solved components carry the relative-field
      // prefix. This change must come before setComponents.
      if (relative)
      {
        Expression background = model.getVariable(backgroundVariable);
        PrefixNaming relativeNaming = new PrefixNaming(model.getPrefix(), "");
        Expression relativeField = new Expression(mode.getSDim(model.getFrameType()), relativeNaming, this.fieldSpec.component());
        VariableInfo relativeInfo = VariableInfo.expression(feature).description(fieldDescr).id(this.quantity).doPlot(false);
        model.getVariables().define(relativeField, field.plus(background), restricted, relativeInfo);
        naming.setPrefix(identifier + "." + MaxwellDB.Res.RelativeFieldPrefix.descr());
      }
      field.setComponents(this.fieldSpec.component(), naming);
      if (Type.OUTOFPLANE.equals(this.shapeType))
        ExpressionUtil.setOutOfPlane(field);
      else if (Type.INPLANE.equals(this.shapeType))
        ExpressionUtil.setInPlane(field);
      // The field is announced only when it is neither relative nor part of a mode analysis.
      VariableInfo info = model.getFieldInfo(fieldIndex).description(description).id(this.quantity).announce((!relative) && (!modeAnalysis)).doPlot(!modeAnalysis).group(group);
      model.addField(field, restricted, info);
    }
    // This part runs only when the highest space dimension equals the mode's number of space
    // dimensions.
    if (sDimMax == mode.getNSDims())
    {
      // Variables on the entities one dimension below the highest space dimension
      restricted = SelectionUtil.toDimension(selection, sDimMax - 1);
      Naming naming = new PrefixNaming(model.getPrefix(), "");
      String[] components = this.fieldSpec.component();
      // Without a relative field, in-plane component names get a "t" prefix, for example "Ex"
      // becomes "tEx". In relative mode, the names stay the same and the prefix carries ".t"
      // instead.
      if (!relative)
        for (int index : mode.getSDimType().getInPlaneInd())
          components[index] = ("t" + components[index]);
      else
        naming.setPrefix(identifier + ".t" + MaxwellDB.Res.RelativeFieldPrefix.descr());
      Expression tangential = new Expression(mode.getSDim(model.getFrameType()), naming, components);
      if (Type.INPLANE.equals(this.shapeType))
        ExpressionUtil.setInPlane(tangential);
      // An out-of-plane shape gets no tangential variable; any other shape defines the expression
      // as itself on the lower dimension.
      if (!Type.OUTOFPLANE.equals(this.shapeType))
      {
        VariableInfo info = VariableInfo.xmesh(feature).description(description).id(this.quantity).announce((!relative) && (!modeAnalysis)).doPlot(!modeAnalysis).group(group);
        model.getVariables().define(tangential, tangential, restricted, info);
      }
    }
  }

  /**
   * Picks which components the field keeps: out-of-plane only, in-plane only, or all three.
   */
  public static enum Type
  {
    OUTOFPLANE, INPLANE, THREECOMPONENT;
  }
}
