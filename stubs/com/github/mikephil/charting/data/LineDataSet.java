// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineDataSet: the entries of one line and how it
// is drawn. Sizes and widths are in dp. The fill settings are kept only (the stand-in chart draws no filled area).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Holds one line's entries and drawing settings as plain fields; its setters store values as
 * given, without the library's dp-to-pixel conversion or range limits.
 */
public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private int color = Color.CYAN;
    private int circleColor = Color.CYAN;
    private int circleColorHole = Color.WHITE;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private float[] dashedLine = null;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private int fillAlpha = 85;
    private int fillColor = Color.CYAN;
    private ValueFormatter valueFormatter = null;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashedLine = new float[]{lineLength, spaceLength, phase};
    }

    /** null when the line is solid, otherwise {lineLength, spaceLength, phase}. */
    public float[] getDashedLine() {
        return dashedLine;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }

    public void setCircleColorHole(int circleColorHole) {
        this.circleColorHole = circleColorHole;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Gives null until a formatter is set, unlike the library, which then supplies its default
     * formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
