/*
 * Plain holder for update info: version, URL, mandatory flag, changelog.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class AutoUpdaterConfig {
    public String Version;
    public String Url;
    public Boolean Mandatory;
    public String Changelog;
}
