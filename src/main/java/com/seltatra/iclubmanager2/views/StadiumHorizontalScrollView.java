package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class StadiumHorizontalScrollView extends HorizontalScrollView {

    public StadiumHorizontalScrollView(Context context) {
        super(context);
    }

    public StadiumHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The base layout has to run first so that both widths below are measured.
        super.onLayout(changed, l, t, r, b);

        // This runs on every layout pass, so any user scroll is reset to the centre whenever the
        // view lays out again.
        scrollToCenter();
    }

    /**
     * Scrolls so that the first child is centered horizontally.
     */
    private void scrollToCenter() {
        int screenWidth = this.getWidth();
        // The view must hold a child at index 0. For example, a 1600 px child in a 1000 px view
        // gives 600, so it scrolls to 300.
        int fullWidth = this.getChildAt(0).getWidth();

        // Calculate the difference and check if we have to scroll
        int distanceToScrollPixels = fullWidth - screenWidth;

        if (distanceToScrollPixels > 0) {
            // Scroll to the center of the image
            this.scrollTo(distanceToScrollPixels / 2, 0);
        }
    }
}
