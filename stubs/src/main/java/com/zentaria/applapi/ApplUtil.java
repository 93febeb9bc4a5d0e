// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplUtil {
    public ApplUtil() {}
    /** Adds the coupling operator of that name to the interface. */
    public static com.zentaria.model.internal.Cpl addCoupling(Object context, Object name) { return getCoupling(context, name); }
    public static void applySelection(Object a0, Object a1) { }
    public static void assignSelection(Object a0, Object a1) { }
    /** Creates the coupling operator of that name in the interface. */
    public static com.zentaria.model.internal.Cpl createCpl(Object context, Object name) { return getCoupling(context, name); }
    public static com.zentaria.model.internal.Cpl createIntegrationCoupling(Object context, Object name) { return new com.zentaria.model.internal.StandInCoupling(name); }
    public static com.zentaria.applapi.util.FrameSetting frameSetting(Object a0, Object a1) { return null; }
    /** The coupling operator of that name, in the scope of the context's interface. */
    public static com.zentaria.model.internal.Cpl getCoupling(Object context, Object name) {
        String scope = context instanceof ApplMode ? ((ApplMode) context).getModelApplMode().scopeDot() : "";
        return new Coupling(String.valueOf(name), scope);
    }

    /** A coupling operator: its name and the properties set on it. */
    public static class Coupling implements com.zentaria.model.internal.Cpl {
        private final String name;
        private final String scope;
        private final java.util.Map<String, String> props = new java.util.LinkedHashMap<String, String>();

        Coupling(String name, String scope) {
            this.name = name;
            this.scope = scope;
        }

        public String getName() { return name; }
        public String getString(String prop) { return props.get(prop); }
        public void set(Object prop, Object value) { props.put(String.valueOf(prop), String.valueOf(value)); }
        public String scopeDot() { return scope; }
        public String shortScopeDot() { return scope; }
    }
    /** The frame of the given type in the geometry of the feature's interface. */
    public static com.zentaria.applapi.util.FrameInfo getFrame(Object feature, Object frameType) { return (com.zentaria.applapi.util.FrameInfo) FrameUtil.getFrame(feature, frameType); }
    public static com.zentaria.applapi.util.FrameCoordinates getFrameCoordinates(Object a0, Object a1) { return null; }
    /** The symbol of a quantity's variable in the interface: its field name. */
    public static String getSymbol(Object appl, Object quantity, Object components) {
        return quantity instanceof com.zentaria.model.internal.physics.IPhysicalQuantity ? ((com.zentaria.model.internal.physics.IPhysicalQuantity) quantity).fieldName() : null;
    }
    /** Whether the interface's study is one of the analysis types. */
    public static boolean hasAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
    /** Whether the interface's study (as the context answers it) is one of the analysis types. */
    public static boolean isAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
    /** Whether the interface's study is one of the analysis types. */
    public static boolean isStudyOfType(Object context, Object study, Object entity, Object ids) { return StudyAnalysis.isAnalysis(context, study, entity, ids); }
    /** The name of a quantity's variable in the interface: its field name. */
    public static String quantityName(Object context, Object quantity) { return getSymbol(context, quantity, null); }
    public static void setSelection(Object a0, Object a1) { }
}
