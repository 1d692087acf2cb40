/*
 * Section header with only a title label and a gradient background. setSectionTitle updates both;
 * the CajaHeader_ subclass binds the two fields.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.helper.GradientHelper;

@SuppressWarnings("ALL")
public class CajaHeader extends LinearLayout {

    LinearLayout section;

    TextView sectionTitle;

    public CajaHeader(Context context) {
        super(context);
    }

    public CajaHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionTitle(String title) {
        // The gradient width is the section's current width. Before the first layout pass,
        // getWidth() returns 0.
        section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), section.getWidth()));
        sectionTitle.setText(title);
    }
}
