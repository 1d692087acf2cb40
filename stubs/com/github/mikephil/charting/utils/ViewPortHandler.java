// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.ViewPortHandler: the area of the chart view in
// which the data is drawn (the view minus its offsets).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
