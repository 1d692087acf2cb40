// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.YAxis: the value range (from the data
// unless set), its direction, its labels and its limit lines. The limit lines are drawn even when the axis is
// disabled; the labels and grid lines are not.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private Float axisMaxValue = null;
    private Float axisMinValue = null;
    private boolean inverted = false;
    private boolean showOnlyMinMax = false;
    private final List<LimitLine> limitLines = new ArrayList<>();

    /** null when taken from the data. */
    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /** null when taken from the data. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean enabled) {
        this.inverted = enabled;
    }

    public boolean isShowOnlyMinMaxEnabled() {
        return showOnlyMinMax;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        this.showOnlyMinMax = enabled;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
