/*
 * A command-line driver. It builds a host for one interface with the plug-in's registration, then
 * either imports a netlist or adds one feature and sets its inputs. It builds, then prints the
 * interface properties, the feature tree with inputs and equations, and every model entry. Options
 * are read in two passes: the interface ID and dimension must be known before the host exists,
 * while --field needs the host's context.
 */
package example;

import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.maxwell.util.NetlistFile;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.util.exceptions.FlException;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Plays the host's part: imports a SPICE netlist into a circuit interface, or adds one feature of a
 * registered type, builds it and prints what it defined.
 *   MaxwellExample circuit.cir
 *   MaxwellExample FeatureType [name=value ...] [--dim N] [--study S] [--interface ID] [--field name=c1,c2,...]
 */
public class MaxwellExample {

    public static void main(String[] args) throws Exception {
        // With no arguments it prints the usage and exits with status 2 before any host is made.
        if (args.length == 0) {
            System.err.println("usage: MaxwellExample circuit.cir | FeatureType [name=value ...] [--dim N] [--study S] [--interface ID]");
            System.exit(2);
        }
        int dim = 3;
        String study = "Stationary";
        // A first argument ending in .cir selects the circuit interface. Anything else is taken as
        // a feature type name and uses Maxwell, unless --interface overrides it.
        String interfaceId = args[0].endsWith(".cir") ? "ElectricalCircuit" : "Maxwell";
        // Options start after the first argument, and each needs a following value; hence i + 1 <
        // args.length. A last option without a value is ignored, a repeated option keeps its last
        // value, and a non-numeric --dim throws NumberFormatException.
        for (int i = 1; i + 1 < args.length; i++) {
            if (args[i].equals("--dim")) {
                dim = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--study")) {
                study = args[i + 1];
            } else if (args[i].equals("--interface")) {
                interfaceId = args[i + 1];
            }
        }
        // The context takes the interface ID and the dimension, so the first pass must finish
        // before this line. The component name comp and the non-axisymmetric geometry are fixed.
        StandInHost host = new StandInHost(new StandInContext(interfaceId, "comp", dim, false), registration());
        host.setStudy(study);
        // A second pass is needed because --field adds to the context's interface, which exists
        // only from here on. Splitting with limit 2 cuts only at the first = sign.
        for (int i = 1; i + 1 < args.length; i++) {
            if (args[i].equals("--field")) {
                // a dependent variable of the interface and its components, e.g. electricfield=Ex,Ey,Ez
                String[] field = args[i + 1].split("=", 2);
                host.getContext().getModelApplMode().addField(field[0], field[1].split(","));
            }
        }
        try {
            if (args[0].endsWith(".cir")) {
                NetlistFile netlist = new NetlistFile(args[0]);
                netlist.parse();
                netlist.createFeatures(host.getContext().getModelApplMode().feature(), new HashMap<String, String>());
            } else {
                // The feature is always tagged feature1, and its type goes through the
                // registration by name.
                PhysicsFeature feature = host.add("feature1", args[0]);
                for (int i = 1; i < args.length; i++) {
                    // Skipping the option's value means --field electricfield=Ex,Ey is not read as
                    // a setting. Other arguments with = become settings, and commas give an array:
                    // a=1,2 gives {1, 2}. Arguments with neither are ignored.
                    if (args[i].startsWith("--")) {
                        i++;
                    } else if (args[i].contains("=")) {
                        String[] pair = args[i].split("=", 2);
                        feature.set(pair[0], pair[1].contains(",") ? pair[1].split(",") : new String[] {pair[1]});
                    }
                }
            }
            // Builds only after every setting is made. A FlException ends the run with its message
            // and parameters, and nothing else is printed.
            host.build();
        } catch (FlException e) {
            System.out.println("Not built: " + e.getMessage() + " " + e.getParameters());
            return;
        }
        print(host, host.getContext().getModelApplMode().prop(), "");
        print(host, host.getContext().getModelApplMode().feature(), "");
        for (Object entry : host.getModel().getEntries()) {
            System.out.println(entry);
        }
    }

    /** Creates each feature type through the plug-in's registration. */
    static StandInHost.Registration registration() {
        return new StandInHost.Registration() {
            public Object create(String type, PhysicsApplication context) {
                // valueOf needs the exact constant name and throws IllegalArgumentException for
                // any other type.
                return MaxwellFeatures.valueOf(type).create(context);
            }
        };
    }

    /**
     * Prints a feature list depth first, indenting two more spaces per level. Features without a
     * component print only their inputs, their display equations and their children.
     */
    private static void print(StandInHost host, PhysicsFeatureList features, String indent) {
        for (PhysicsFeature feature : features) {
            System.out.println(indent + feature.tag() + " (" + feature.getApplfeatureID() + ")");
            for (String name : feature.getInputNames()) {
                System.out.println(indent + "  " + name + " = " + Arrays.toString(feature.getStringArray(name)));
            }
            Component component = host.getModel().components().getComponent(feature);
            if (component != null) {
                System.out.println(indent + "  pins " + component.getPins() + " inputs " + component.getMods());
                for (String equation : component.getEquations()) {
                    System.out.println(indent + "  " + equation);
                }
            }
            for (String equation : host.getDisplayEquations(feature)) {
                System.out.println(indent + "  display: " + equation);
            }
            print(host, feature.feature(), indent + "  ");
        }
    }
}
