/*
 * Draws a match field with a ball marker and, at the end, three zone statistics texts; the child
 * view fields are package-private and assigned by FieldResultView_ once its layout is inflated, so
 * neither method works before that.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.helper.PixelDpHelper;

public class FieldResultView extends LinearLayout {
    /**
     * Ball radius in dp; it is converted to pixels and subtracted so that an image two radii wide
     * is centred on the point.
     */
    private static final int BUTTON_RADIUS = 10;
    FrameLayout fieldLayout;
    ImageView ballImage;
    LinearLayout finalStatsLayout;
    TextView zoneAText;
    TextView zoneBText;
    TextView zoneCText;

    public FieldResultView(Context context) {
        super(context);
    }

    public FieldResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStats(String zoneA, String zoneB, String zoneC) {
        finalStatsLayout.setVisibility(VISIBLE);
        zoneAText.setText(zoneA);
        zoneBText.setText(zoneB);
        zoneCText.setText(zoneC);
        ballImage.setVisibility(GONE);
    }

    public void setBallPosition(int ball_x, int ball_y) {
        ballImage.setVisibility(VISIBLE);
        int width = FieldResultView.this.getWidth();
        int height = FieldResultView.this.getHeight();
        float radiusShift = PixelDpHelper.pxFromDp(getContext(), BUTTON_RADIUS);
        // The field is modelled as a 270 x 180 grid
        float x = ball_x * (width / 270F);
        // E.g. on a 540 x 360 px view, grid point (135, 90) maps to (270, 180) px, the middle.
        float y = ball_y * (height / 180F);
        ballImage.setX(x - radiusShift);
        ballImage.setY(y - radiusShift);
        invalidate();
    }
}
