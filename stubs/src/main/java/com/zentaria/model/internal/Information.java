// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public class Information {
    private final String tag;
    private String body;

    public Information(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }
    public String getBody() { return body; }
    public void body(String body) { this.body = body; }
}
