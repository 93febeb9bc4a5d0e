// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * How a variable is shown and treated: its group, whether it is plotted, announced, added to, a
 * right-hand side and so on. The setters change this object and return it; the host keeps a copy
 * with each definition.
 */
public class VariableInfo {
    private String kind = "variable";
    private String feature;
    private Object shape;
    private String group;
    private boolean add;
    private boolean plot = true;
    private boolean announce;
    private String announceName;
    private boolean rightHandSide;
    private Object id;
    private String description;
    private String unit;
    private boolean noEval;
    private boolean useSlit;
    private boolean src2dst;
    private boolean useWeak;
    private int dimension = -1;
    private Object frame;

    public VariableInfo() {}

    public VariableInfo(String kind) {
        this.kind = kind;
    }

    private static VariableInfo of(String kind, Object shape, Object feature) {
        VariableInfo info = new VariableInfo(kind);
        info.shape = shape;
        if (feature instanceof PhysicsFeature) {
            info.feature = ((PhysicsFeature) feature).tag();
        } else if (feature != null) {
            info.feature = String.valueOf(feature);
        }
        return info;
    }

    /** Info of a variable on the feature's extra mesh (a global degree of freedom of the feature). */
    public static VariableInfo xmesh(Object feature) { return of("xmesh", null, feature); }

    /** Info of a shape function (dependent variable) of the feature. */
    public static VariableInfo shape(Object shape, Object feature) { return of("shape", shape, feature); }

    /** Info of a constraint on the named field, for a feature or a selection. */
    public static VariableInfo constraint(Object field, Object feature) { return of("constraint", field, feature); }

    /** Info of an expression variable of the feature. */
    public static VariableInfo expression(Object feature) { return of("expression", null, feature); }

    public VariableInfo group(String group) { this.group = group; return this; }
    public VariableInfo add(boolean add) { this.add = add; return this; }
    public VariableInfo doPlot(boolean plot) { this.plot = plot; return this; }
    public VariableInfo announce(boolean announce) { this.announce = announce; return this; }

    /** Announces the variable under the given name. */
    public VariableInfo announce(String name) {
        this.announce = name != null;
        this.announceName = name;
        return this;
    }

    public VariableInfo rightHandSide(boolean rightHandSide) { this.rightHandSide = rightHandSide; return this; }
    public VariableInfo id(Object id) { this.id = id; return this; }
    public VariableInfo description(Object description) { this.description = description == null ? null : String.valueOf(description); return this; }
    public VariableInfo unit(Object unit) { this.unit = unit == null ? null : String.valueOf(unit); return this; }
    public VariableInfo noEval(boolean noEval) { this.noEval = noEval; return this; }
    public VariableInfo useSlit(boolean useSlit) { this.useSlit = useSlit; return this; }
    public VariableInfo src2dst(boolean src2dst) { this.src2dst = src2dst; return this; }
    public VariableInfo useWeak(boolean useWeak) { this.useWeak = useWeak; return this; }
    public VariableInfo dimension(int dimension) { this.dimension = dimension; return this; }
    public VariableInfo frame(Object frame) { this.frame = frame; return this; }

    public VariableInfo copy() {
        VariableInfo c = new VariableInfo(kind);
        c.feature = feature;
        c.shape = shape;
        c.group = group;
        c.add = add;
        c.plot = plot;
        c.announce = announce;
        c.announceName = announceName;
        c.rightHandSide = rightHandSide;
        c.id = id;
        c.description = description;
        c.unit = unit;
        c.noEval = noEval;
        c.useSlit = useSlit;
        c.src2dst = src2dst;
        c.useWeak = useWeak;
        c.dimension = dimension;
        c.frame = frame;
        return c;
    }

    public String getKind() { return kind; }
    public String getFeature() { return feature; }
    public Object getShape() { return shape; }
    public String getGroup() { return group; }
    public boolean isAdd() { return add; }
    public boolean isPlot() { return plot; }
    public boolean isAnnounced() { return announce; }
    public String getAnnounceName() { return announceName; }
    public boolean isRightHandSide() { return rightHandSide; }
    public Object getId() { return id; }
    public String getDescription() { return description; }
    public String getUnit() { return unit; }
    public boolean isNoEval() { return noEval; }
    public boolean isUseSlit() { return useSlit; }
    public boolean isSrc2dst() { return src2dst; }
    public boolean isUseWeak() { return useWeak; }
    public int getDimension() { return dimension; }
    public Object getFrame() { return frame; }

    /** The kind and the flags that are set, e.g. "variable group=ElectricGroup add announce". */
    public String toString() {
        StringBuilder sb = new StringBuilder(kind);
        if (feature != null) sb.append(" feature=").append(feature);
        if (shape != null) sb.append(" shape=").append(shape instanceof int[] ? java.util.Arrays.toString((int[]) shape) : shape);
        if (group != null) sb.append(" group=").append(group);
        if (id != null) sb.append(" id=").append(id);
        if (add) sb.append(" add");
        if (!plot) sb.append(" noplot");
        if (announce) sb.append(announceName != null ? " announce=" + announceName : " announce");
        if (rightHandSide) sb.append(" rhs");
        if (noEval) sb.append(" noeval");
        if (useSlit) sb.append(" slit");
        if (src2dst) sb.append(" src2dst");
        if (useWeak) sb.append(" weak");
        if (dimension >= 0) sb.append(" dim=").append(dimension);
        if (unit != null) sb.append(" unit=").append(unit);
        if (description != null) sb.append(" descr=").append(description);
        return sb.toString();
    }
}
