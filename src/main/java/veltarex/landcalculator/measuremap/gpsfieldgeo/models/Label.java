/*
 * A CanvasButton extended with two public float coordinate pairs.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo.models;

public class Label extends CanvasButton {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
