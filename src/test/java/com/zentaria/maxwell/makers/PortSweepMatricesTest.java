/*
 * Checks the matrix definitions produced when the port sweep settings are built: S and SdB for
 * wave ports, and Z/Y, R/G and Cinv/C for terminals. Each test calls create to make a host with
 * the settings property, adds ports or terminals through BehindLicenseCheck, then calls build,
 * which builds the settings and turns each model entry into a string. create, port, terminal and
 * build share host and settings, so create must run first, and a second create replaces both. A
 * column whose port or terminal drives nothing is filled with nan+i*nan.
 */
package com.zentaria.maxwell.makers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zentaria.applapi.BehindLicenseCheck;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInHost;
import com.zentaria.maxwell.TestHost;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellFeatures;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.PhysicsDB;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The S-parameter matrices of the wave ports and the matrices of the terminals, as the port sweep defines them. */
class PortSweepMatricesTest {

    /**
     * Set by create and read by the other helpers; a later create in the same test replaces it, so
     * features added afterwards go to the new host.
     */
    private StandInHost host;
    private PhysicsProp settings;

    /** An interface with the port sweep settings; the ports ask for a licence, so they are added behind the check. */
    private void create(String interfaceId, String study, boolean wavePorts) {
        host = TestHost.create(interfaceId, 3, study);
        // The wavePorts flag is handed to the settings feature, so the same helper serves the
        // wave-port tests (true) and the terminal tests (false).
        settings = host.addProperty(MaxwellDB.Res.PortSweepSettings.name(), new PortSweepFeature(host.getContext(), wavePorts));
    }

    private PhysicsFeature port(String name, String excitation) {
        // The tag is "port" plus the name, so port("1", ...) gets the tag port1.
        PhysicsFeature port = BehindLicenseCheck.add(host, "port" + name, PhysicsDB.Res.aT.name(), MaxwellFeatures.aT.create(host.getContext()));
        port.set(PhysicsDB.Res.aR.name(), name);
        // The excitation decides whether the port fills its column: in the first test port 1 is
        // "on" and column 1 holds S1x and S2x, while port 2 is "off" and column 2 is NaN.
        port.set(MaxwellDB.Res.PortExcitation.name(), excitation);
        return port;
    }

    private PhysicsFeature terminal(String name, String... values) {
        PhysicsFeature terminal = BehindLicenseCheck.add(host, "term" + name, MaxwellDB.Res.Terminal.name(), MaxwellFeatures.Terminal.create(host.getContext()));
        terminal.set(MaxwellDB.Res.TerminalName.name(), name);
        // values is read as name/value pairs. For example, terminal("1", "TerminalType",
        // "Voltage", "V0", "1") sets TerminalType=Voltage and V0=1. An odd count makes values[i +
        // 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i += 2) {
            terminal.set(values[i], values[i + 1]);
        }
        return terminal;
    }

    /** The definitions the sweep's post processors make, one "kind name = expression [element names] on level (info)" a line. */
    private List<String> build() {
        // Only the settings are built; the tests compare the resulting entries as whole lists, so
        // the order in which the post processors add them is part of what is checked.
        host.build(settings);
        List<String> lines = new ArrayList<String>();
        for (Appl2Model.Entry entry : host.getModel().getEntries()) {
            lines.add(entry.toString());
        }
        return lines;
    }

    @Test
    void twoWavePortsGiveTheSParameterMatrixAndItsDecibelForm() {
        create("ElectromagneticWaves", "Frequency", true);
        // Only port 1 gets Pin, yet the expected list holds the Pin variable twice. The dB matrix
        // applies 10*log10(S*conj(S)) to every entry, including the NaN column.
        port("1", "on").set(MaxwellDB.Var.Pin.name(), "2[W]");
        port("2", "off");
        assertEquals(List.of(
            // the power fed into the excited port, on both ports (on the boundaries)
            "variable comp.Pin = 2[W] on dim 2 [] (variable noplot)",
            "variable comp.Pin = 2[W] on dim 2 [] (variable noplot)",
            // column 1 is port 1 excited; port 2 is not, so its column is NaN
            "matrix comp.S = {{comp.S1x,nan+i*nan},{comp.S2x,nan+i*nan}} [{{S11,S12},{S21,S22}}]"
                + " on global (variable unit=1 descr=S-parameter)",
            "matrix comp.SdB = {{log10(comp.S1x*(conj(comp.S1x)))*10,log10((nan+i*nan)*(conj(nan+i*nan)))*10},"
                + "{log10(comp.S2x*(conj(comp.S2x)))*10,log10((nan+i*nan)*(conj(nan+i*nan)))*10}} [{{S11dB,S12dB},{S21dB,S22dB}}]"
                + " on global (variable unit=dB descr=S-parameter, dB)"), build());
    }

    @Test
    void inASweepTheSweptPortIsExcitedAndInactivePortsLeaveTheMatrix() {
        create("ElectromagneticWaves", "Frequency", true);
        port("1", "on");
        port("2", "off");
        // Port 3 is on but inactive, so the matrix stays 2 by 2.
        port("3", "on").setActive(false);
        // With useSweep at 1, the excitation flags no longer choose the column. The parameter
        // named by PortParamName (here PortName = 2) makes port 2 the excited one, so column 2
        // holds S1x and S2x and column 1 is NaN, although port 1 is on.
        settings.set(MaxwellDB.Res.useSweep.name(), "1");
        settings.set(MaxwellDB.Res.PortParamName.name(), "PortName");
        host.getContext().getModel().param().set("PortName", "2");
        // get(2) is the third entry, and this test expects it to be the S matrix.
        assertEquals("matrix comp.S = {{nan+i*nan,comp.S1x},{nan+i*nan,comp.S2x}} [{{S11,S12},{S21,S22}}]"
            + " on global (variable unit=1 descr=S-parameter)", build().get(2));
    }

    @Test
    void terminalsGiveImpedanceAndAdmittanceInFrequency() {
        // ConductiveMedia in a Frequency study gives Z and Y. With only voltage-driven terminals,
        // every entry of Z stays nan+i*nan, and Y21 is I0_2 divided by the driving V0_1.
        create("ConductiveMedia", "Frequency", false);
        terminal("1", "TerminalType", "Voltage", "V0", "1");
        terminal("2", "TerminalType", "Voltage", "V0", "0");
        // a voltage-driven terminal fills its column of Y; a terminal at 0 drives nothing
        assertEquals(List.of(
            "matrix comp.Z = {{nan+i*nan,nan+i*nan},{nan+i*nan,nan+i*nan}} [{{Z11,Z12},{Z21,Z22}}]"
                + " on global (variable unit=ohm descr=Impedance[Electrical])",
            "matrix comp.Y = {{comp.I0_1/(comp.V0_1),nan+i*nan},{comp.I0_2/(comp.V0_1),nan+i*nan}} [{{Y11,Y12},{Y21,Y22}}]"
                + " on global (variable unit=1 descr=Admittance)"), build());
    }

    @Test
    void stationaryTerminalsGiveResistanceAndConductanceOrInverseCapacitanceAndCapacitance() {
        // In a Stationary study the same interface gives R and G instead, plus one L variable per
        // terminal, computed as intWm/I0^2*2 with try_catch falling back to 0. Terminal 1 (I0=1)
        // fills column 1 of R with V0_k/I0_1, terminal 2 at I0=0 leaves column 2 NaN, and G stays
        // all NaN.
        create("ConductiveMedia", "Stationary", false);
        terminal("1", "TerminalType", "Current", "I0", "1");
        terminal("2", "TerminalType", "Current", "I0", "0");
        assertEquals(List.of(
            "variable comp.L11 = try_catch(comp.intWm/(comp.I0_1^2)*2,0) on global (variable)",
            "variable comp.L22 = try_catch(comp.intWm/(comp.I0_2^2)*2,0) on global (variable)",
            "matrix comp.R = {{comp.V0_1/(comp.I0_1),nan+i*nan},{comp.V0_2/(comp.I0_1),nan+i*nan}} [{{R11,R12},{R21,R22}}]"
                + " on global (variable unit=ohm descr=Resistance)",
            "matrix comp.G = {{nan+i*nan,nan+i*nan},{nan+i*nan,nan+i*nan}} [{{G11,G12},{G21,G22}}]"
                + " on global (variable unit=S descr=Conductance[Electrical])"), build());

        // terminals with a charge report Q0: a charge-driven column of Cinv, a voltage-driven one of C
        create("Electrostatics", "Stationary", false);
        // After the second create, these terminals and this build belong only to the
        // Electrostatics interface; both matrices carry noplot and the list has no L variables.
        terminal("1", "TerminalType", "Charge", "Q0", "1");
        terminal("2", "TerminalType", "Voltage", "V0", "1");
        assertEquals(List.of(
            "matrix comp.Cinv = {{comp.V0_1/(comp.Q0_1),nan+i*nan},{comp.V0_2/(comp.Q0_1),nan+i*nan}} [{{Cinv11,Cinv12},{Cinv21,Cinv22}}]"
                + " on global (variable noplot unit=1 descr=One over capacitance)",
            "matrix comp.C = {{nan+i*nan,comp.Q0_1/(comp.V0_2)},{nan+i*nan,comp.Q0_2/(comp.V0_2)}} [{{C11,C12},{C21,C22}}]"
                + " on global (variable noplot unit=F descr=Capacitance)"), build());
    }
}
