package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class MyObjectBox {
}
