/*
 * Immutable holder for a language's display name, secondary name and code.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class Language {
    private String code;
    private String name;
    private String subname;

    /**
     * Arguments come in name, subname, code order, which differs from the field order, so callers
     * must pass the code last.
     */
    public Language(String name, String subname, String code) {
        this.name = name;
        this.code = code;
        this.subname = subname;
    }


    public final String getCode() {
        return this.code;
    }


    public final String getName() {
        return this.name;
    }

    public final String getSubname() {
        return this.subname;
    }

}
