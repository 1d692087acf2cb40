/*
 * Base class that RegistroTraspasosHeader_ extends. It has only the two standard view constructors
 * and no state, so its content comes from the layout the subclass inflates.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RegistroTraspasosHeader extends LinearLayout {
    public RegistroTraspasosHeader(Context context) {
        super(context);
    }

    public RegistroTraspasosHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
