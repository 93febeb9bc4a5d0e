// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.shape;

public class ShapeMaker implements com.zentaria.applapi.ShapeDefinition {
    public ShapeMaker() {}
    public ShapeMaker(Object quantity, Object context) {
        this.quantity = (com.zentaria.model.internal.physics.IPhysicalQuantity) quantity;
        this.fieldSpec = new FieldSpec(this.quantity, context);
    }
    public FieldSpec fieldSpec;

    /** Defines the field variables of the quantity (callback). */
    public void addVariables(com.zentaria.applapi.Appl2Model model, com.zentaria.applapi.ApplModeInfo mode, com.zentaria.model.internal.physics.PhysicsFeature feature) { }
    public com.zentaria.model.internal.physics.IPhysicalQuantity quantity;

    /** The field of the quantity in the interface and its component names (the field name and a coordinate). */
    public static class FieldSpec {
        private final String field;
        private final String[] components;

        FieldSpec(com.zentaria.model.internal.physics.IPhysicalQuantity quantity, Object context) {
            this.field = quantity == null ? null : quantity.fieldName();
            String[] coordinates = {"x", "y", "z"};
            this.components = new String[coordinates.length];
            for (int i = 0; i < coordinates.length; i++) {
                components[i] = field + coordinates[i];
            }
        }

        public String field() { return field; }
        public String[] component() { return components.clone(); }
    }
}
