/*
 * Wraps an MPAndroidChart line chart to plot either one series on its own inverted axis or several
 * series scaled to a shared 0 to 1 range. Both public loaders first apply common styling. They
 * then turn each GraphDataDTO's raw values into chart entries and x labels, writing these back
 * into the DTO, build the data sets, set up the left axis with dashed limit lines and finally
 * redraw. gridColor carries the x axis grid colour from the styling step to the limit lines drawn
 * later.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.GraphDataDTO;
import com.seltatra.iclubmanager2.helper.GraficaClasificacionValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends LinearLayout {
    /**
     * Index codes for two chart families that reuse the same values 0 to 4, so a number alone does
     * not tell which family it belongs to.
     */
    public static int GraficaAsistenciaPrecio = 0;
    public static int GraficaAsistenciaAforo = 1;
    public static int GraficaAsistenciaAsistencia = 2;
    public static int GraficaAsistenciaIngresos = 3;
    public static int GraficaAsistenciaClasificacion = 4;
    public static int GraficaArticuloPrecio = 0;
    public static int GraficaArticuloUnidadesVendidas = 1;
    public static int GraficaArticuloStock = 2;
    public static int GraficaArticuloIngresos = 3;
    public static int GraficaArticuloClasificacion = 4;
    /**
     * Not assigned in this class; it must be set before either loader runs, since every method
     * here uses it.
     */
    LineChart chart;
    /**
     * Read from the x axis in configureChartView; while it is 0, limit lines keep the library's
     * default colour.
     */
    private int gridColor = 0;

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared styling applied at the start of each loader: grid background, no zoom, no legend or
     * description, borders, white x labels at the bottom with dashed grid lines, and no right
     * axis.
     */
    private void configureChartView() {
        boolean draw_grid = true;
        chart.setDrawGridBackground(draw_grid);
        chart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.graph_background));
        chart.setScaleEnabled(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        chart.setDescription("");
        chart.setDrawBorders(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        // 0 skips no labels, so every x position is labelled.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(true);
        float lineLength = 10;
        // Dashes 10 units long with 5 unit gaps and no phase offset; the same pattern is used for
        // every dashed line here.
        xAxis.enableGridDashedLine(lineLength, 5, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        gridColor = xAxis.getGridColor();

        YAxis yRightAxis = chart.getAxisRight();
        yRightAxis.setEnabled(false);

    }

    public void loadPositionGraph(GraphDataDTO graphData) {
        configureChartView();

        //Set the labels to set on the X Axis
        ArrayList<String> labels = new ArrayList<>();
        // Labels always run 1..colNumber and overwrite any xVals already in the DTO, unlike
        // loadMultipleGraph, which keeps existing ones.
        for (int i = 1; i <= graphData.colNumber; i++) {
            labels.add(Integer.toString(i));
        }
        graphData.xVals = labels;
        //Set the values to show on the graph
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < graphData.yRawVals.size(); i++) {
            final Float yRawVal = graphData.yRawVals.get(i);
            // Entry takes the y value first and the x index second, so point i sits at label i+1.
            yValues.add(new Entry(yRawVal, i));
        }
        graphData.yVals = yValues;

        loadPositionChartData(graphData);

        // Type 0: inverted axis from 1 to rowNumber so 1 is at the top, with a limit line every 5
        // below rowNumber, e.g. rowNumber 20 gives lines at 5, 10 and 15.
        if (graphData.type == 0) {
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setAxisMaxValue(graphData.rowNumber);
            yAxis.setAxisMinValue(1);
            yAxis.setInverted(true);
            yAxis.setShowOnlyMinMax(true);
            yAxis.setDrawGridLines(true);
            float lineLength = 10;
            yAxis.enableGridDashedLine(lineLength, 5, 0);
            yAxis.setTextColor(Color.WHITE);
            yAxis.setEnabled(false);
            yAxis.removeAllLimitLines();
            Float label = 5F;
            while (label < graphData.rowNumber) {
                LimitLine ll = new LimitLine(label, "");
                float lineSize = 10;
                ll.enableDashedLine(lineSize, 5, 0);
                ll.setLineWidth(0.5f);
                if (gridColor != 0) {
                    ll.setLineColor(gridColor);
                }
                ll.setTextColor(Color.WHITE);
                yAxis.addLimitLine(ll);
                label += 5f;
            }
        } else if (graphData.type == 1) {
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setAxisMaxValue(graphData.rowNumber);
            yAxis.setAxisMinValue(1f);
            yAxis.setInverted(true);
            yAxis.setShowOnlyMinMax(true);
            yAxis.setDrawGridLines(true);
            float lineLength = 10;
            yAxis.enableGridDashedLine(lineLength, 5, 0);
            yAxis.setTextColor(Color.WHITE);
            yAxis.setEnabled(false);
            yAxis.removeAllLimitLines();
            Float label = 20f;
            while (label < graphData.rowNumber) {
                LimitLine ll = new LimitLine(label, "");
                float lineSize = 10;
                ll.enableDashedLine(lineSize, 5, 0);
                ll.setLineWidth(0.5f);
                ll.setLineColor(Color.RED);
                ll.setTextColor(Color.WHITE);
                yAxis.addLimitLine(ll);
                label += 20f;
            }
        }

        // Equal minimum and maximum fix the window at 14 x positions.
        chart.setVisibleXRangeMaximum(14);
        chart.setVisibleXRangeMinimum(14);

        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Builds a single blue dashed series from the DTO's entries and labels; the formatter gets
     * false here and true in loadMultipleChartData.
     */
    private void loadPositionChartData(GraphDataDTO graphData) {

        LineDataSet set1 = new LineDataSet(graphData.yVals, this.getResources().getString(R.string.table));
        set1.enableDashedLine(10, 5, 0);
        set1.setColor(Color.BLUE);
        set1.setCircleColor(Color.BLUE);
        set1.setCircleColorHole(Color.BLUE);
        set1.setLineWidth(1f);
        set1.setCircleSize(5f);
        set1.setValueTextSize(9f);
        set1.setValueTextColor(Color.WHITE);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.WHITE);
        set1.setValueFormatter(new GraficaClasificacionValueFormatter(getContext(), graphData, false));

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(graphData.xVals, dataSets);
        chart.setData(data);
    }

    public void loadMultipleGraph(int option, List<GraphDataDTO> datas) {
        configureChartView();

        int maxRows = 0;
        for (GraphDataDTO data : datas) {
            if (data.xVals == null) {
                ArrayList<String> labels = new ArrayList<>();
                for (int i = 1; i <= data.colNumber; i++) {
                    labels.add(Integer.toString(i));
                }
                data.xVals = labels;
            }
            // The normalisation divisor is the series' largest value, fixed at 20 for type 0; if
            // the largest value is 0 (all zero, all negative or empty), it becomes 1 so the
            // division below stays finite.
            Float maxValue = 0f;
            for (Float value : data.yRawVals) {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
            if (data.type == 0) {
                maxValue = 20f;
            }
            if (maxValue == 0f) {
                maxValue = 1f;
            }
            data.normalization = maxValue;
            //Set the values to show on the graph, normalized to [0, 1]
            ArrayList<Entry> yValues = new ArrayList<>();
            for (int i = 0; i < data.yRawVals.size(); i++) {
                Float yRawVal = data.yRawVals.get(i);
                if (data.type == 0) {
                    // Type 0 values are flipped as 21 - v before scaling, so 1 maps to 20/20 = 1.0
                    // at the top and 20 maps to 1/20 = 0.05.
                    yRawVal = 21 - yRawVal;
                }
                yValues.add(new Entry(yRawVal / data.normalization, i));
            }
            data.yVals = yValues;
            if (data.rowNumber > maxRows) {
                maxRows = data.rowNumber;
            }
        }

        loadMultipleChartData(option, datas);

        YAxis yAxis = chart.getAxisLeft();
        // 1.05 leaves headroom above the highest normalised value of 1.0, so top points sit below
        // the chart's edge.
        yAxis.setAxisMaxValue(1.05f);
        yAxis.setAxisMinValue(0f);
        yAxis.setInverted(false);
        yAxis.setDrawGridLines(true);
        float lineLength = 10;
        yAxis.enableGridDashedLine(lineLength, 5, 0);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setEnabled(false);
        yAxis.removeAllLimitLines();
        // Limit lines every 0.2 of the normalised range, below 1.0.
        float label = 0.2f;
        while (label < 1.0) {
            LimitLine ll = new LimitLine(label, "");
            float lineSize = 10;
            ll.enableDashedLine(lineSize, 5, 0);
            ll.setLineWidth(0.5f);
            if (gridColor != 0) {
                ll.setLineColor(gridColor);
            }
            ll.setTextColor(Color.WHITE);
            yAxis.addLimitLine(ll);
            label += 0.2f;
        }

        chart.setVisibleXRangeMaximum(10F);
        chart.setVisibleXRangeMinimum(10F);

        // Fixed equal margins from the graph_margins dimension on all four sides replace the
        // chart's automatic offsets.
        float offset = this.getContext().getResources().getDimension(R.dimen.graph_margins);
        chart.setViewPortOffsets(offset, offset, offset, offset);
        chart.invalidate();
        chart.notifyDataSetChanged();

    }

    /**
     * One dashed series per DTO in its own colour; data is set only when the longest series has no
     * more points than the first DTO's label list. For example, 10 labels and a 12-point series
     * leave the chart's previous data in place, as does an empty list.
     */
    private void loadMultipleChartData(final int option, List<GraphDataDTO> allData) {

        ArrayList<LineDataSet> allLineDataSet = new ArrayList<>();

        for (GraphDataDTO currentDataData : allData) {
            LineDataSet lineDataSet = new LineDataSet(currentDataData.yVals, this.getResources().getString(R.string.table));
            lineDataSet.enableDashedLine(10, 5, 0);
            lineDataSet.setColor(currentDataData.color);
            lineDataSet.setCircleColor(currentDataData.color);
            lineDataSet.setCircleColorHole(currentDataData.color);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleSize(5f);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.WHITE);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(Color.WHITE);
            GraficaClasificacionValueFormatter valueFormatter = new GraficaClasificacionValueFormatter(getContext(), currentDataData, true);
            lineDataSet.setValueFormatter(valueFormatter);
            allLineDataSet.add(lineDataSet);
        }

        LineData data = null;
        if (allLineDataSet.size() > 0) {
            int maxLineColor = 0;
            for (LineDataSet lineDataSet : allLineDataSet) {
                if (maxLineColor < lineDataSet.getYVals().size()) {
                    maxLineColor = lineDataSet.getYVals().size();
                }
            }
            if (maxLineColor <= allData.get(0).xVals.size()) {
                data = new LineData(allData.get(0).xVals, allLineDataSet);
            }
        }

        if (data != null) {
            chart.setData(data);
        }
    }

}
