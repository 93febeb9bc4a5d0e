// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.props;

public interface RelativeFieldProperty {
    default com.zentaria.model.applapi.VariableDataBase getFieldVariable() { return null; }
}
