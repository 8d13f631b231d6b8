/*
 * Plain holder for a user's uid and mobile fields, with no accessors.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class User {

    private String uid;
    private String mobile;
}
