/*
 * Row view that shows a status message; a null message leaves the current text, and its views are
 * set by CalculandoResultadosCell_.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalculandoResultadosCell extends LinearLayout {

    LinearLayout fondoCelda;
    TextView textView;

    public CalculandoResultadosCell(Context context) {
        super(context);
    }

    public void bind(String message) {
        if (message != null) {
            textView.setText(message);
        }
    }
}
