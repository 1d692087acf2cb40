/*
 * Row cell that shows a title on a background chosen by selection state and row parity.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;

public class CreaNuevaPartidaCell extends LinearLayout {

    LinearLayout fondoCelda;
    TextView textView;

    public CreaNuevaPartidaCell(Context context) {
        super(context);
    }

    /**
     * A null title keeps the current text, and isRounded is passed on as the selected flag.
     */
    public void bind(String title, boolean isRounded, int row) {

        if (title != null)
            textView.setText(title);

        setBackgroundColorForRow(row, isRounded);

    }

    private void setBackgroundColorForRow(int row, boolean isSelected) {

        // Selection wins over parity: a selected row 3 gets NEW_GAME_SELECTED, while an unselected
        // row 3 gets NEW_GAME_ODD.
        if (isSelected)
            fondoCelda.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NEW_GAME_SELECTED));

        else if (row % 2 == 0)
            fondoCelda.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NEW_GAME_EVEN));
        else fondoCelda.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NEW_GAME_ODD));


    }
}
