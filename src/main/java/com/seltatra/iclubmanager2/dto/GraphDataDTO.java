/*
 * Describes one chart data set for the charting library's Entry type: an int type, raw y values,
 * column and row counts, and a color. Only those five fields are set by the constructor. yVals,
 * divisionVals and xVals start null, and normalization starts at 1.
 */
package com.seltatra.iclubmanager2.dto;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class GraphDataDTO {

    public int type;
    public ArrayList<Entry> yVals;
    public List<Float> yRawVals;
    public List<Integer> divisionVals;
    public ArrayList<String> xVals;
    public int colNumber;
    public int rowNumber;
    public float normalization = 1;
    public int color;

    public GraphDataDTO(int type, List<Float> yRawVals, int colNumber, int rowNumber, int color) {

        this.type = type;
        this.yRawVals = yRawVals;
        this.colNumber = colNumber;
        this.rowNumber = rowNumber;
        this.color = color;
    }

}
