// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.SpecialAnalysisID;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.physics.c.d;
import com.zentaria.physics.circuit.CircuitDevice;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for one physics interface: features of the plug-in's registered types are
 * created through its registration, refused when they ask for a licence (the stand-in holds none),
 * given their settings, and built.
 */
public class StandInHost {

    /** The plug-in's registration: creates the feature object of a type with the host's context. */
    public interface Registration {
        Object create(String type, PhysicsApplication context);
    }

    private final StandInContext context;
    private final Appl2Model model;
    private final Map<PhysicsFeature, Object> definitions = new HashMap<PhysicsFeature, Object>();

    public StandInHost(StandInContext context, final Registration registration) {
        this.context = context;
        this.model = new Appl2Model(context.getModelApplMode());
        context.getModelApplMode().setFactory(new PhysicsFeatureList.Factory() {
            public PhysicsFeature create(String tag, String type, PrimitiveModelEntity parent) {
                return add(registration.create(type, StandInHost.this.context), tag, type, parent);
            }
        });
    }

    public StandInContext getContext() { return context; }

    public Appl2Model getModel() { return model; }

    /** The study the interface is solved in, by analysis name, e.g. "Frequency" or "Frequencylinearized". */
    public void setStudy(String study) {
        context.setStudy(study);
        model.setStudy(study.equals(SpecialAnalysisID.Frequencylinearized.name()) ? SpecialAnalysisID.Frequencylinearized : ComAnalysisID.valueOf(study));
    }

    /** Adds a feature of a registered type to the interface. */
    public PhysicsFeature add(String tag, String type) {
        return context.getModelApplMode().feature().create(tag, type);
    }

    private PhysicsFeature add(final Object definition, String tag, String type, PrimitiveModelEntity parent) {
        LicenseType[] required = licenseRequirements(definition);
        if (required.length > 0) {
            FlException e = new FlException("No_license_for_feature#" + type);
            e.addParameterPair("License", java.util.Arrays.toString(required));
            throw e;
        }
        final PhysicsFeature feature = new PhysicsFeature(tag, type, parent);
        feature.setApplfeature(definition instanceof FeatureDefinition ? definition : new ApplFeature() {
            public void update(Object app) {
                declareSettings(definition, feature);
            }
        });
        definitions.put(feature, definition);
        declareSettings(definition, feature);
        if (definition instanceof CircuitDevice) {
            ((CircuitDevice) definition).declareEvents(context, feature);
        } else if (definition instanceof d) {
            ((d) definition).declareEvents(context, feature);
        }
        return feature;
    }

    /** The object the registration created for a feature. */
    public Object getDefinition(PhysicsFeature feature) { return definitions.get(feature); }

    private void declareSettings(Object definition, PhysicsFeature feature) {
        if (definition instanceof CircuitDevice) {
            ((CircuitDevice) definition).declareSettings(context, feature);
        } else if (definition instanceof d) {
            ((d) definition).declareSettings(context, feature);
        }
    }

    /** Builds every feature of the interface, children after their parent; returns the model that recorded it. */
    public Appl2Model build() {
        build(context.getModelApplMode().feature());
        return model;
    }

    private void build(PhysicsFeatureList features) {
        for (PhysicsFeature feature : features) {
            build(feature);
            build(feature.feature());
        }
    }

    /** Builds one feature; a circuit device's component is recorded in the model's component table. */
    public Component build(PhysicsFeature feature) {
        model.setFeature(feature);
        Object definition = definitions.get(feature);
        if (definition instanceof CircuitDevice) {
            return ((CircuitDevice) definition).build(model, context, feature);
        } else if (definition instanceof d) {
            return ((d) definition).build(model, context, feature);
        }
        return null;
    }

    private static LicenseType[] licenseRequirements(Object definition) {
        try {
            Method method = definition.getClass().getMethod("licenseRequirements");
            LicenseType[] required = (LicenseType[]) method.invoke(definition);
            return required != null ? required : new LicenseType[0];
        } catch (NoSuchMethodException e) {
            return new LicenseType[0];
        } catch (ReflectiveOperationException e) {
            throw new FlException(e);
        }
    }
}
