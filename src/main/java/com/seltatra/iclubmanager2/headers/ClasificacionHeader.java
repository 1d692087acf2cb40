/*
 * Static header with no behaviour of its own. The ClasificacionHeader_ subclass inflates its
 * layout and binds the single container field.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClasificacionHeader extends LinearLayout {

    /**
     * Filled by ClasificacionHeader_ after inflation. Nothing in this class reads it.
     */
    LinearLayout clasificacionHeader;

    public ClasificacionHeader(Context context) {
        super(context);
    }

    public ClasificacionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
