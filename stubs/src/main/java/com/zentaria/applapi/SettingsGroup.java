// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** Handle on one group of inputs; the layout calls record the group's style. */
public class SettingsGroup implements v.e {
    private final PhysicsFeature feature;
    private final PhysicsFeature.Group group;

    public SettingsGroup(PhysicsFeature feature, String name, String[] members) {
        this.feature = feature;
        this.group = feature.addGroup(name, members);
    }

    public PhysicsFeature.Group getGroup() { return group; }

    private SettingsGroup style(String style) {
        group.setStyle(style);
        return this;
    }

    public SettingsGroup asSection() { return style("section"); }
    public SettingsGroup section() { return style("section"); }
    public SettingsGroup setSection() { return style("section"); }
    public SettingsGroup asStack() { return style("stack"); }
    public SettingsGroup stacked() { return style("stack"); }
    public SettingsGroup asSubgroup() { return style("subgroup"); }
    public SettingsGroup setCompact() { return style("compact"); }
    public SettingsGroup border() { return style("border"); }
    public SettingsGroup inline() { return style("inline"); }
    public SettingsGroup d() { return style("d"); }
    public SettingsGroup end() { return this; }
    public SettingsGroup close() { return this; }

    public InputAnnotation annotate() { return new InputAnnotation(feature, group.getName()); }
}
