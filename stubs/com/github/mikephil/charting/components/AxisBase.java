// Stand-in for MPAndroidChart 2.x: what the X and Y axes share (grid lines). Dash lengths are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private float[] gridDashedLine = null;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashedLine = new float[]{lineLength, spaceLength, phase};
    }

    /** null when the grid lines are solid, otherwise {lineLength, spaceLength, phase}. */
    public float[] getGridDashedLine() {
        return gridDashedLine;
    }
}
