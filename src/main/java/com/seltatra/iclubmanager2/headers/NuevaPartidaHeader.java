/*
 * Base class that NuevaPartidaHeader_ extends. It adds nothing to LinearLayout except the two
 * standard view constructors, so its content comes from the layout inflated in the subclass.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NuevaPartidaHeader extends LinearLayout {

    public NuevaPartidaHeader(Context context) {
        super(context);
    }

    public NuevaPartidaHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
