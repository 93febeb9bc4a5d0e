// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Settings receiver of the obfuscated callbacks: a declares, conditions and groups; b gives allowed values; c gives defaults. */
public interface v {
    void a(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput a(String name, String description);
    SettingsInput a(String name, com.zentaria.model.param.ParamSpec spec);
    SettingsGroup a(String name, String[] members);
    void a(String name, String[][] defaultValue);
    void a(String name, com.zentaria.model.applapi.IValidValueProvider[] providers);
    void a(String target, String control, String[] values, boolean flag);
    void a(com.zentaria.applapi.e context, String target, com.zentaria.applapi.util.d<?> dependency, boolean flag);
    /** Adds choices to the allowed values of a setting. */
    void a(String name, com.zentaria.model.applapi.ResourceDataBase[] choices);
    void b(String name, String[] defaultValue);
    void b(String name, String[][] valuesAndLabels);
    SettingsInput c(String name);
    void c(String name, String defaultValue);

    public interface e {
        Result annotate();
        e d();
    }
}
