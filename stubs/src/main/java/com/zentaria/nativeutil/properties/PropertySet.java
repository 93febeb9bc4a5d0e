// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

import com.zentaria.util.exceptions.FlException;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySet {
    private final String name;
    private final String description;
    private final Map<String, Property> props = new LinkedHashMap<String, Property>();
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public PropertySet(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public void registerProp(Property prop) {
        props.put(prop.getName(), prop);
        values.put(prop.getName(), prop.getDefault());
    }

    public Object get(String name) {
        if (!props.containsKey(name)) {
            throw new FlException("Unknown_property#" + name);
        }
        return values.get(name);
    }

    public String getString(String name) { return String.valueOf(get(name)); }

    public void set(String name, Object value) {
        get(name);
        Property prop = props.get(name);
        if (prop instanceof StringProp && ((StringProp) prop).getAllowedValues() != null
                && !java.util.Arrays.asList(((StringProp) prop).getAllowedValues().getValues()).contains(value)) {
            throw new FlException("Value_not_allowed#" + value);
        }
        values.put(name, value);
    }

    public Map<String, Property> getProps() { return props; }
}
