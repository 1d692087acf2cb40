/*
 * Row view in the saved-game list that shows a stored name split into a title and a dateText part,
 * and colors itself by position or selection.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

public class CargaPartidaCell extends LinearLayout {

    LinearLayout fondoCelda;
    TextView textView;
    TextView dateText;

    public CargaPartidaCell(Context context) {
        super(context);
    }

    public void bind(String text) {

        if (null == text) {

            return;
        }

        // Only the part before the first "_" is used, which is then split on "#". "Liga#abc_x"
        // shows "Liga" and "abc". Without "#", the whole prefix is shown and dateText keeps its
        // old text.
        String nombre = text.split("_")[0];
        // SEPARAR NOMBRE DE LA FECHA
        String partida_iclub_proc[] = nombre.split("#");

        if (partida_iclub_proc.length > 1) {

            String nombre_partida = partida_iclub_proc[0];
            String fecha_partida = partida_iclub_proc[1];
            textView.setText(nombre_partida);
            dateText.setText(fecha_partida);

        } else {

            textView.setText(nombre);
        }
    }

    /**
     * COLOR POR FILA ALTERNACIÓN DE COLORES
     */
    public void setBackgroundColorForRow(int position) {

        if (position % 2 == 0) {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_EVEN));

        } else {

            fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_ODD));
        }
    }

    /**
     * MARK THE ROW AS SELECTED
     */
    public void setSelected() {

        // Only recolors the background and leaves the view's selected state alone; the next
        // setBackgroundColorForRow call undoes it.
        fondoCelda.setBackgroundColor(getResources().getColor(R.color.NEW_GAME_SELECTED));
    }
}
