/*
 * Shows a player position as a pitch drawable together with its role text, using a numeric
 * position code passed in as a string. The views are assigned by the PosicionJugadorCell_
 * subclass.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Jugador;

public class PosicionJugadorCell extends LinearLayout {

    LinearLayout fondoCelda;
    ImageView positionImage;
    TextView positionDescription;

    public PosicionJugadorCell(Context context) {
        super(context);
    }

    public PosicionJugadorCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String id, int position) {
        // trim lets a padded code such as " 3" still resolve the drawable "campo_pos3".
        String campoPos = "campo_pos" + id.trim();
        int campoPosId = getResources().getIdentifier(campoPos, "drawable", ActivityiClubManager.PACKAGE_NAME);
        if (campoPosId != 0) {
            positionImage.setBackgroundResource(campoPosId);
        }
        // A code that is not numeric throws NumberFormatException here, after the image has
        // already been changed.
        int idp = Integer.valueOf(id.trim());
        positionDescription.setText(Jugador.devuelve_texto_rol_jugador(idp, getContext()));
    }
}
