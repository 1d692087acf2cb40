// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.XAxis: the x labels, drawn under or over
// the data, every (labelsToSkip + 1)th one.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int labelsToSkip = 0;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setLabelsToSkip(int count) {
        this.labelsToSkip = count < 0 ? 0 : count;
    }
}
