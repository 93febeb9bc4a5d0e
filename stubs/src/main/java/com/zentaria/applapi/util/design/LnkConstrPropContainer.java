// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

import com.zentaria.nativeutil.properties.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A link constructor choice of a design item: a tag, a description and the properties the user
 * sets when linking the item. Each property is held under its name as tag, with the value the
 * user chose (its default until set).
 */
public class LnkConstrPropContainer {
    private final String tag;
    private final String description;
    private final Map<String, Value> properties = new LinkedHashMap<String, Value>();
    private final LnkConstrPropID[] ids;

    public LnkConstrPropContainer(String tag, String description, Property[] properties, LnkConstrPropID[] ids) {
        this.tag = tag;
        this.description = description;
        for (Property property : properties) {
            this.properties.put(property.getName(), new Value(property));
        }
        this.ids = ids.clone();
    }

    public String getTag() { return tag; }
    public String getDescription() { return description; }
    public LnkConstrPropID[] getIds() { return ids.clone(); }

    /** The tag the property of this name is held under, or null when the container has none. */
    public String getPropertyTag(String name) { return properties.containsKey(name) ? name : null; }

    public Value getProperty(String tag) { return properties.get(tag); }

    /** A property of the container with the value the user chose. */
    public static class Value {
        private final Property property;
        private String value;

        Value(Property property) {
            this.property = property;
            this.value = String.valueOf(property.getDefault());
        }

        public Property getProperty() { return property; }
        public String getString() { return value; }
        public void set(String value) { this.value = value; }
    }

    public enum LINK_TYPE {
        FEATURE, GEOMETRY, MATERIAL, PROPERTY;
    }
    public enum LnkConstrPropID {
        FLUX_SOURCE;
    }
}
