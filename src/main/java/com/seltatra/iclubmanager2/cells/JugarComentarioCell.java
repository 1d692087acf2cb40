/*
 * Shows one line of match commentary. bind puts a Jugada's minute, an event icon and its full text
 * into the row, and setBackgroundColorForRow stripes the row by position as a separate call. The
 * icon is chosen from the numeric icono code and loaded as a drawable by name.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Jugada;

public class JugarComentarioCell extends LinearLayout {
    /**
     * Neither method checks these views for null, so they must be assigned before bind or
     * setBackgroundColorForRow is called.
     */
    TextView minuto;

    ImageView icono;

    TextView comentario;

    LinearLayout fondoCelda;

    public JugarComentarioCell(Context context) {
        super(context);
    }

    public JugarComentarioCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Jugada j) {
        if (j != null) {
            minuto.setText(Integer.toString(j.minuto));

            // Maps icon codes to drawable names. Codes 5 and 9 share one icon, and any code
            // outside 1 to 9 hides the icon.
            String id_icon = null;
            if (j.icono == 6) {
                id_icon = "gol";
            } else if (j.icono == 2) {
                id_icon = "tarjeta_amarilla";
            } else if (j.icono == 1) {
                id_icon = "tarjeta_roja";
            } else if (j.icono == 3) {
                id_icon = "tarjeta_doble_amarilla";
            } else if (j.icono == 4) {
                id_icon = "lesion";
            } else if (j.icono == 8) {
                id_icon = "tiempo";
            } else if (j.icono == 7) {
                id_icon = "cambio";
            } else if (j.icono == 5 || j.icono == 9) {
                id_icon = "silbato";
            }
            // If no drawable has that name, getIdentifier gives 0 and both the image and its
            // visibility are left unchanged.
            if (id_icon != null) {
                int iconId = getResources().getIdentifier(id_icon, "drawable", ActivityiClubManager.PACKAGE_NAME);
                if (iconId != 0) {
                    icono.setImageResource(iconId);
                    icono.setVisibility(VISIBLE);
                }
            } else {
                icono.setVisibility(GONE);
            }
            // The text is read through j.descripcion, which must be non-null.
            comentario.setText(j.descripcion.noticia_completa);
        }
    }

    /**
     * Parity decides the colour: position 4 gets COMMON_1 and position 5 gets COMMON_2.
     */
    public void setBackgroundColorForRow(int position) {
        if (position % 2 == 0) {
            int backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        } else {
            int backgroundDependingOn1or2 = getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2);
            fondoCelda.setBackgroundColor(backgroundDependingOn1or2);
        }
    }

}
