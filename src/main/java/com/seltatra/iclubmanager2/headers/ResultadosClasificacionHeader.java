/*
 * Header view made of a titled section and a row named clasificacionHeader that can be shown or
 * hidden. Its three view fields stay null until ResultadosClasificacionHeader_ binds them after
 * inflation, so neither method can be called before that.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.helper.GradientHelper;

public class ResultadosClasificacionHeader extends LinearLayout {
    LinearLayout section;
    TextView sectionTitle;

    LinearLayout clasificacionHeader;

    public ResultadosClasificacionHeader(Context context) {
        super(context);
    }

    public ResultadosClasificacionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionTitle(String title) {
        // Passes the section's current width, which is 0 until the view has been laid out.
        section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), section.getWidth()));
        sectionTitle.setText(title);
    }


    public void setClasificacionHeaderVisible(boolean show) {
        // GONE also frees the row's space in the layout, unlike INVISIBLE.
        if (show)
            clasificacionHeader.setVisibility(VISIBLE);
        else this.clasificacionHeader.setVisibility(GONE);
    }
}
