// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class MaterialModelList {
    private final Map<String, MaterialModel> models = new LinkedHashMap<String, MaterialModel>();

    public MaterialModel create(String tag, String label) {
        MaterialModel model = new MaterialModel(tag, label);
        models.put(tag, model);
        return model;
    }

    public MaterialModel get(String tag) { return models.get(tag); }
    public Map<String, MaterialModel> getModels() { return models; }
}
