/*
 * Holds one shape's export data; @Expose marks fields Gson serializes.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import com.google.gson.annotations.Expose;

public class ExportModel {

    @Expose
    public String name, color, area, perimeter, description;

    @Expose
    public PointsFigure pointsFigure;


    /**
     * Uses description when set, else e.g. "Area: 5, Perimeter: 9".
     */
    public String getSummary(){
        return description != null? description: "Area: "+area+", Perimeter: "+perimeter;
    }
}
