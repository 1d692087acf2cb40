/*
 * Header row that sits above a table section. init paints the section background with a header
 * gradient sized to the width passed in, sets the title from either the lineups or the substitutes
 * string, and then chooses which column labels are shown. All view fields start null. The
 * AlineacionHeader_ subclass fills them once its layout is inflated, so init must run only after
 * that. Mode 0 shows the nine columns headerDef through headerEav. Any other mode keeps headerEav
 * and shows headerAge, headerPj, headerGoals and the stars layout in place of the other eight.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.GradientHelper;

@SuppressWarnings("ALL")
public class AlineacionHeader extends LinearLayout {

    /**
     * Container whose background receives the gradient drawable built in init.
     */
    LinearLayout section;

    TextView sectionTitle;

    /**
     * Columns shown only in mode 0, except headerEav, which setForMode leaves visible in every
     * mode.
     */
    TextView headerDef;
    TextView headerPa;
    TextView headerSh;
    TextView headerSk;
    TextView headerEn;
    TextView headerFit;
    TextView headerMo;
    TextView headerAv;
    TextView headerEav;

    /**
     * Columns hidden in mode 0 and shown in any other mode; headerStars is a layout rather than a
     * text label.
     */
    TextView headerAge;
    TextView headerPj;
    TextView headerGoals;
    LinearLayout headerStars;

    public AlineacionHeader(Context context) {
        super(context);
    }

    public AlineacionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * sectionWidth is passed straight to GradientHelper, so the caller decides how wide the
     * gradient is laid out. It is not read from this view's own measured size.
     */
    public void init(boolean showLineups, int mode, int sectionWidth) {

        section.setBackground(GradientHelper.getHeaderGradientDrawable(getContext(), sectionWidth));

        if (showLineups) {
            sectionTitle.setText(getContext().getString(R.string.lineups));
        } else {
            sectionTitle.setText(getContext().getString(R.string.substitutes));
        }

        // Runs after the title is set. The two steps touch different views, so their order does
        // not change the result.
        setForMode(mode);

        // With clickable off, the header does not consume taps itself, so a touch it does not
        // handle passes on to its parent.
        setClickable(false);
    }

    // Mode 0 shows the attribute columns; any other mode shows the stats columns
    private void setForMode(int mode) {

        // Only 0 selects the first branch. Any other value, negatives included, takes the else
        // branch, so mode 2 or -1 looks the same as mode 1.
        if (mode == 0) {
            headerDef.setVisibility(View.VISIBLE);
            headerPa.setVisibility(View.VISIBLE);
            headerSh.setVisibility(View.VISIBLE);
            headerSk.setVisibility(View.VISIBLE);
            headerEn.setVisibility(View.VISIBLE);
            headerFit.setVisibility(View.VISIBLE);
            headerMo.setVisibility(View.VISIBLE);
            headerAv.setVisibility(View.VISIBLE);
            headerEav.setVisibility(View.VISIBLE);

            headerAge.setVisibility(View.GONE);
            headerPj.setVisibility(View.GONE);
            headerGoals.setVisibility(View.GONE);
            headerStars.setVisibility(View.GONE);
        } else {
            headerDef.setVisibility(View.GONE);
            headerPa.setVisibility(View.GONE);
            headerSh.setVisibility(View.GONE);
            headerSk.setVisibility(View.GONE);
            headerEn.setVisibility(View.GONE);
            headerFit.setVisibility(View.GONE);
            headerMo.setVisibility(View.GONE);
            headerAv.setVisibility(View.GONE);
            // The one column set VISIBLE in both branches, so switching modes never hides it.
            headerEav.setVisibility(View.VISIBLE);

            headerAge.setVisibility(View.VISIBLE);
            headerPj.setVisibility(View.VISIBLE);
            headerGoals.setVisibility(View.VISIBLE);
            headerStars.setVisibility(View.VISIBLE);
        }
    }
}
