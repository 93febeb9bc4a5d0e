/*
 * Builds a far-field boundary feature. It exposes a far-field vector, its norm and its norm in
 * decibels as variables, and it prepares the tangential field sources used to compute them.
 * defineFarField first assigns n×E and n×curl E on the feature's selection. It then calls
 * defineInfinityTerms, which picks infinity element types by dimension type and component setting
 * and hands each to defineInfinityElement with per-axis symmetry factors and a wavenumber.
 * storeFieldSources reads back the nXE and nXCurlE variables that defineFarField assigned.
 * setDefaults, setOptions and addProperties declare the settings these methods read.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.LicensedFeature;
import com.zentaria.applapi.OutwardNormalAssignOrZero;
import com.zentaria.applapi.PropertySpec;
import com.zentaria.applapi.SelectionAssign;
import com.zentaria.applapi.VariableFeature;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.NamedVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableScope;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.SimpleSelection;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.InfiniteElementFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FarFieldInterface extends InfiniteElementFeature implements LicensedFeature, VariableFeature {

   public FarFieldInterface(ApplModeInfo applMode) {
      super(applMode);
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.FAR_FIELD};
   }

   public void defineFarField(Appl2Model model, ApplModeInfo applMode, PhysicsFeature feature) {
      // The normal and the fields are evaluated on the selection of the feature's grandparent
      // container, not on the feature's own selection.
      PhysicsFeature container = (PhysicsFeature)feature.getContainer().getContainer();
      // inside is true only for the Inside choice; setDefaults makes Outside the default.
      boolean inside = feature.getString(MaxwellDB.Res.FarFieldBoundarySide.name()).equals(MaxwellDB.Res.FarFieldBoundaryInside.name());
      OutwardNormalAssignOrZero normalAssign = new OutwardNormalAssignOrZero("", container.selection());
      Expression normal = new Expression(applMode.getSDim(model.getFrame()), normalAssign, VariableDB.ApiVar.a.name(), Expression.VECTOR);
      if (inside) {
         normal = normal.negate();
      }

      // Together with the negation above, the cross products use -n on the outside side and +n on
      // the inside side: outside gives normal = n, flippedNormal = -n.
      Expression flippedNormal = normal.negate();
      SelectionAssign assign = new SelectionAssign("", container.selection());
      Expression field = model.getQuantity(PhysicalQuantityID.ELECTRICFIELD, new String[0]);
      Expression electricField = model.getVariableScope().lookup(field.getName(), container);
      // Wrapping the field's component expressions in a SelectionAssign over the container
      // selection evaluates them on that selection; curl E below is wrapped the same way.
      Expression fieldOnBoundary = new Expression(electricField.getSDim(0), assign, electricField.getExpressions(new int[0]));
      Expression curlField = electricField.curl(model.getCoordinateSystem());
      Expression curlOnBoundary = new Expression(curlField.getSDim(0), assign, curlField.getExpressions(new int[0]));
      // Both variables are assigned locally on the feature selection; storeFieldSources reads them
      // back by these same keys.
      model.assignVariable(MaxwellDB.Var.nXE, flippedNormal.cross(fieldOnBoundary), feature.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.LOCAL});
      model.assignVariable(MaxwellDB.Var.nXCurlE, flippedNormal.cross(curlOnBoundary), feature.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.LOCAL});
      // The far-field name (default "Efar") serves both as the prefix of the component function
      // names and as the name of the defined variables.
      String farFieldName = feature.getString(PhysicsDB.Var.r.name());
      String prefix = farFieldName;
      // threecomponent applies when the interface has no components property.
      String components = MaxwellDB.Res.threecomponent.name();
      if (applMode.hasProp(MaxwellDB.Res.components.name())) {
         components = applMode.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name());
      }

      this.defineInfinityTerms(model, applMode, feature, prefix, components);
      // Outside 3D, the direction argument is reduced to its in-plane components.
      Expression direction = ExpressionUtil.directionVector(applMode.getSDim(model.getFrame()), true);
      if (!applMode.getSDimType().equals(SDimType.THREED)) {
         direction = direction.inPlane(new int[0]);
      }

      Expression farField = new Expression(applMode.getSDim(model.getFrame()), null, null, Expression.VECTOR);

      // Each of three components is a call named prefix plus coordinate name with the direction as
      // arguments; for example, with prefix Efar and coordinate names x, y, z it gives Efarx,
      // Efary, Efarz. The loop needs at least three coordinate names whatever the dimension type.
      for(int i = 0; i < 3; ++i) {
         farField.component(new int[]{i}).set(ExpressionUtil.functionCall(prefix + applMode.getSDim(model.getFrame()).getCoordNames()[i], ExpressionUtil.toArgumentList(direction)).component(new int[]{0}));
      }

      // outofplane and inplane keep only those components; any other value, including
      // threecomponent, keeps all three.
      if (components.equals(MaxwellDB.Res.outofplane.name())) {
         ExpressionUtil.keepOutOfPlane(farField);
      } else if (components.equals(MaxwellDB.Res.inplane.name())) {
         ExpressionUtil.keepInPlane(farField);
      }

      // Counting down from getNSDims to 0 defines the same three variables on every entity of each
      // dimension in the feature's geometry. The dB value is 20·log10(norm), so a norm of 10 gives
      // 20 dB.
      for(int dim = applMode.getNSDims(); dim >= 0; --dim) {
         Selection selection = (new SimpleSelection(feature.getModel(), feature.selection().geom(), dim)).all();
         VariableInfo info = model.getVariableGroups().group(MaxwellDB.Res.GlobalGroup.name());
         model.defineVariable(new NamedVariable(farFieldName, MaxwellDB.Var.FarField), farField, selection, info);
         model.defineVariable(new NamedVariable("norm" + farFieldName, MaxwellDB.Var.normFar), farField.norm(), selection, info);
         model.defineVariable(new NamedVariable("normdB" + farFieldName, MaxwellDB.Var.normFardB), farField.norm().applyFunction("log10").multiply("20"), selection, info);
      }

   }

   /**
    * Maps each applicable infinity element type to the far-field component expressions named by
    * prefix. It then defines one infinity element per type, sharing the symmetry factors and the
    * wavenumber.
    */
   private void defineInfinityTerms(Appl2Model model, ApplModeInfo applMode, PhysicsFeature feature, String prefix, String components) {
      // Symmetry factor per axis: -1 for symmetry in E, 1 for symmetry in H, 0 when inactive
      String[] symmetry = new String[symmetryAxes.length];

      // Parameter keys are aP plus the axis index, such as aP0. The stored value is SymmetryInE or
      // SymmetryInH followed by the axis name, the only two choices setOptions allows.
      for(int i = 0; i < symmetryAxes.length; ++i) {
         if (feature.isActive(PhysicsDB.Res.aP.name() + i)) {
            if (feature.getParamValue(PhysicsDB.Res.aP.name() + i).get().equals(MaxwellDB.Res.SymmetryInE.name() + symmetryAxes[i])) {
               symmetry[i] = "-1";
            } else if (feature.getParamValue(PhysicsDB.Res.aP.name() + i).get().equals(MaxwellDB.Res.SymmetryInH.name() + symmetryAxes[i])) {
               symmetry[i] = "1";
            }
         } else {
            symmetry[i] = "0";
         }
      }

      HashMap elementTypes = new HashMap();
      Expression farField = new Expression(applMode.getSDim(model.getFrame()), null, prefix, Expression.VECTOR);
      // In 2D and axisymmetric models, TE types take the out-of-plane component and TM types the
      // in-plane ones, and both are added when components is neither outofplane nor inplane. Any
      // other dimension type gets a single 3D type with all components.
      if (applMode.getSDimType().equals(SDimType.TWOD)) {
         if (components.equals(MaxwellDB.Res.outofplane.name())) {
            elementTypes.put("maxwellTEinf", farField.outOfPlane(new int[0]).getExpressions(new int[]{0}));
         } else if (components.equals(MaxwellDB.Res.inplane.name())) {
            elementTypes.put("maxwellTMinf", farField.inPlane(new int[0]).getExpressions(new int[]{0}));
         } else {
            elementTypes.put("maxwellTEinf", farField.outOfPlane(new int[0]).getExpressions(new int[]{0}));
            elementTypes.put("maxwellTMinf", farField.inPlane(new int[0]).getExpressions(new int[]{0}));
         }
      } else if (applMode.getSDimType().equals(SDimType.AXI2D)) {
         if (components.equals(MaxwellDB.Res.outofplane.name())) {
            elementTypes.put("maxwellTEaxiinf", farField.outOfPlane(new int[0]).getExpressions(new int[]{0}));
         } else if (components.equals(MaxwellDB.Res.inplane.name())) {
            elementTypes.put("maxwellTMaxiinf", farField.inPlane(new int[0]).getExpressions(new int[]{0}));
         } else {
            elementTypes.put("maxwellTEaxiinf", farField.outOfPlane(new int[0]).getExpressions(new int[]{0}));
            elementTypes.put("maxwellTMaxiinf", farField.inPlane(new int[0]).getExpressions(new int[]{0}));
         }
      } else {
         elementTypes.put("maxwell3Dinf", farField.getExpressions(new int[]{0}));
      }

      // The suffix comes from the container's tag, so tag emw gives _emw; the wavenumber is looked
      // up with it in the evaluation scope.
      String suffix = "_" + ((PhysicsFeature)feature.getContainer().getContainer()).getTag();
      Expression wavenumber = model.getScopedVariable(MaxwellDB.Var.Fark, suffix, model.getEvaluationScope());
      // HashMap iteration order is unspecified, so defineInfinityElement is not called in a fixed
      // order across types.
      Iterator iterator = elementTypes.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String elementType = (String)entry.getKey();
         this.defineInfinityElement(applMode, model, feature, symmetry, elementType, (String[])elementTypes.get(elementType), wavenumber.toString());
      }

   }

   /**
    * Defaults are the far-field name Efar, symmetry in E for every axis and the Outside boundary
    * side.
    */
   public void setDefaults(PropertySpec spec, ApplModeInfo applMode) {
      spec.setDefault(PhysicsDB.Var.r.name(), "Efar");

      for(int i = 0; i < symmetryAxes.length; ++i) {
         spec.setDefault(PhysicsDB.Res.aP.name() + i, MaxwellDB.Res.SymmetryInE.name() + symmetryAxes[i]);
      }

      spec.setDefault(MaxwellDB.Res.FarFieldBoundarySide.name(), MaxwellDB.Res.FarFieldBoundaryOutside.name());
   }

   /**
    * Each symmetry parameter allows only its axis's E or H choice; the boundary side allows Inside
    * or Outside, each with a description.
    */
   public void setOptions(PropertySpec spec, ApplModeInfo applMode) {
      for(int i = 0; i < symmetryAxes.length; ++i) {
         spec.setAllowedValues(PhysicsDB.Res.aP.name() + i, new String[][]{{MaxwellDB.Res.SymmetryInE.name() + symmetryAxes[i], MaxwellDB.Res.SymmetryInH.name() + symmetryAxes[i]}, {MaxwellDB.Res.SymmetryInE.descr(), MaxwellDB.Res.SymmetryInH.descr()}});
      }

      spec.setAllowedValues(MaxwellDB.Res.FarFieldBoundarySide.name(), new String[][]{{MaxwellDB.Res.FarFieldBoundaryInside.name(), MaxwellDB.Res.FarFieldBoundaryOutside.name()}, {MaxwellDB.Res.FarFieldBoundaryInside.descr(), MaxwellDB.Res.FarFieldBoundaryOutside.descr()}});
   }

   @Override
   public void addProperties(PropertySpec spec, ApplModeInfo applMode) {
      // The boundary-side property is added on top of the inherited properties; setDefaults and
      // setOptions fill its default and choices.
      super.addProperties(spec, applMode);
      spec.addProperty(MaxwellDB.Res.FarFieldBoundarySide.name(), MaxwellDB.Res.FarFieldBoundarySide.descr());
   }

   /**
    * TE types keep in-plane n×E and out-of-plane n×curl E, and TM types the reverse. Other types
    * keep the full vectors. Each is stored as a one-column array, after being resolved against the
    * model's variable scope and prefix, under srcnxe and srcnxcurle.
    */
   protected void storeFieldSources(ElemFeature elem, Appl2Model model, PhysicsFeature feature, String elementType) {
      Expression nxE = model.getVariable(MaxwellDB.Var.nXE);
      Expression nxCurlE = model.getVariable(MaxwellDB.Var.nXCurlE);
      if (!elementType.equals("maxwellTEinf") && !elementType.equals("maxwellTEaxiinf")) {
         if (elementType.equals("maxwellTMinf") || elementType.equals("maxwellTMaxiinf")) {
            nxE = nxE.outOfPlane(new int[0]);
            nxCurlE = nxCurlE.inPlane(new int[0]);
         }
      } else {
         nxE = nxE.inPlane(new int[0]);
         nxCurlE = nxCurlE.outOfPlane(new int[0]);
      }

      // Rows follow the first shape dimension, so a three-component vector gives a 3×1 array.
      String[][] nxESources = new String[nxE.getShape()[0]][1];
      String[][] nxCurlESources = new String[nxCurlE.getShape()[0]][1];

      for(int i = 0; i < nxE.getShape()[0]; ++i) {
         nxESources[i][0] = nxE.getExpressions(new int[]{0})[i];
      }

      for(int i = 0; i < nxCurlE.getShape()[0]; ++i) {
         nxCurlESources[i][0] = nxCurlE.getExpressions(new int[]{0})[i];
      }

      VariableScope scope = model.getVariableScope();
      String scopePrefix = model.getPrefix();
      this.resolveExpressions(scope, scopePrefix, nxESources);
      this.resolveExpressions(scope, scopePrefix, nxCurlESources);
      elem.set("srcnxe", nxESources);
      elem.set("srcnxcurle", nxCurlESources);
   }

}
