// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.components;

/**
 * One item of a legend: a colour swatch and its label.
 */
public class LegendEntry {

    public int formColor;
    public String label;
}
