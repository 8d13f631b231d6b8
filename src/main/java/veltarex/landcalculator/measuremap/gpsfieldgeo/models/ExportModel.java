package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

import annotations.Persisted;

public class ExportModel {

    @Persisted
    public String name, color, area, perimeter, description;

    @Persisted
    public PointsFigure pointsFigure;


    public String getSummary(){
        return description != null? description: "Area: "+area+", Perimeter: "+perimeter;
    }
}
