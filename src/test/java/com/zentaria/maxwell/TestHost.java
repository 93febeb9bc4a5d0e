package com.zentaria.maxwell;

import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.maxwell.util.MaxwellFeatures;

import java.util.ArrayList;
import java.util.List;

/** The stand-in host with the plug-in's registration, as the example starts it. */
public class TestHost {

    public static StandInHost create(String interfaceId, int dim, String study) {
        return create(interfaceId, dim, study, false);
    }

    /** As above, in a 2D axisymmetric geometry when axisymmetric is true. */
    public static StandInHost create(String interfaceId, int dim, String study, boolean axisymmetric) {
        StandInHost host = new StandInHost(new StandInContext(interfaceId, "comp", dim, axisymmetric), new StandInHost.Registration() {
            public Object create(String type, PhysicsApplication context) {
                return MaxwellFeatures.valueOf(type).create(context);
            }
        });
        host.setStudy(study);
        return host;
    }

    /** The weak terms the model recorded, as expression text. */
    public static List<String> weak(Appl2Model model) {
        List<String> terms = new ArrayList<String>();
        for (Appl2Model.Entry e : model.getWeakTerms()) {
            terms.add(e.getExpression());
        }
        return terms;
    }

    /** The recorded items of a kind, as "name = expression" (or the name alone). */
    public static List<String> entries(Appl2Model model, String kind) {
        List<String> found = new ArrayList<String>();
        for (Appl2Model.Entry entry : model.getEntries()) {
            if (entry.getKind().equals(kind)) {
                found.add(entry.getName() + (entry.getExpression() != null ? " = " + entry.getExpression() : ""));
            }
        }
        return found;
    }
}
