/*
 * Section header that works like AlineacionHeader without columns. init paints a gradient sized to
 * the given width and titles the section lineups or substitutes. Its two fields must already be
 * bound by the inflating subclass before init runs.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.GradientHelper;

@SuppressWarnings("ALL")
public class EditarEquiposHeader extends LinearLayout {

    LinearLayout section;

    TextView sectionTitle;

    public EditarEquiposHeader(Context context) {
        super(context);
    }

    public EditarEquiposHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(boolean showLineups, int sectionWidth) {

        // Width comes from the caller, so the result does not depend on whether this view has been
        // laid out yet.
        section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), sectionWidth));

        if (showLineups) {
            sectionTitle.setText(getContext().getString(R.string.lineups));
        } else {
            sectionTitle.setText(getContext().getString(R.string.substitutes));
        }

        // The header does not consume taps, so a touch it does not handle passes on to its parent.
        setClickable(false);
    }
}
