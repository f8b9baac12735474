// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting): only the members
// this app calls, enough for a small working line chart.
package com.github.mikephil.charting.components;

/** The chart's legend: one coloured square and label per data set. */
public class Legend extends ComponentBase {
}
