// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface IApplFeature {
    public enum SymbolType {
        NORMAL;
    }
    public enum Type {
        CONTRIBUTING, EXCLUSIVE;
    }
}
