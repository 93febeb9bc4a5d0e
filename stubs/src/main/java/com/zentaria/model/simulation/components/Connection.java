// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class Connection {
    private final String from;
    private final String to;

    public Connection() { this("", ""); }
    public Connection(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() { return from; }
    public String getTo() { return to; }
    public String toString() { return from + "-" + to; }
}
