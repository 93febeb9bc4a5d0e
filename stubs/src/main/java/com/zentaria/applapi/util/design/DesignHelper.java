// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

/** What a design-item provider hands the host for one link type: the items it publishes. */
public interface DesignHelper {
    /** The published items, the constants of the item enum the helper wraps. */
    Object[] getItems();

    /** The feature items of an enum: each constant is a published item. */
    public static class FeatureHelper<T> implements DesignHelper {
        private final Class<T> items;

        public FeatureHelper(Class<T> items) { this.items = items; }

        public T[] getItems() { return items.getEnumConstants(); }

        /** The container a feature item offers when it has no link constructor choices of its own. */
        public static com.zentaria.applapi.util.design.LnkConstrPropContainer defaultContainer() {
            return new LnkConstrPropContainer("default", "Default",
                new com.zentaria.nativeutil.properties.Property[0], new LnkConstrPropContainer.LnkConstrPropID[0]);
        }
    }

    /** The property items of an enum: each constant is a published item. */
    public static class PropertyHelper<T> implements DesignHelper {
        private final Class<T> items;

        public PropertyHelper(Class<T> items) { this.items = items; }

        public T[] getItems() { return items.getEnumConstants(); }
    }
}
