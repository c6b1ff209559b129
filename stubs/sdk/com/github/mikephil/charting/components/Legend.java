// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a working replacement.
package com.github.mikephil.charting.components;

/** The chart's legend; only its on/off switch is supported, and it is not drawn. */
public class Legend extends ComponentBase {
}
