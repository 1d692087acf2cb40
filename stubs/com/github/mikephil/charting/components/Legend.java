// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.Legend. Only its enabled flag is kept: the
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
