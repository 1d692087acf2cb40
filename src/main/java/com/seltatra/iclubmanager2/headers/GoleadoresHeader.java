/*
 * Shows a header whose goals column label switches between a goals string and a coefficient
 * string; goals_text is assigned by a subclass after inflation, so setModo works only after that.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

public class GoleadoresHeader extends LinearLayout {
    TextView goals_text;



    public GoleadoresHeader(Context context) {
        super(context);
    }

    public GoleadoresHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only 0 selects goals_short; every other value, negatives included, selects
     * coefficient_short.
     */
    public void setModo(int modo){
        if(modo==0)
            goals_text.setText(getResources().getString(R.string.goals_short));
        else
            goals_text.setText(getResources().getString(R.string.coefficient_short));
    }

}
